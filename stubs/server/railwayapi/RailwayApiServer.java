/*
 * Stand-in for the railway API v2 (api.railwayapi.com/v2), a server that can't be had here.
 * It computes every answer from a timetable file (stubs/timetable.txt), on the JDK's own HTTP server.
 * Start it by itself: java stubs/server/railwayapi/RailwayApiServer.java stubs/timetable.txt 8080
 * Its clock is the real time, or the one set by -Drailwayapi.clock="dd-MM-yyyy HH:mm".
 */
package railwayapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RailwayApiServer {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    static final String[] WEEK = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    static class Station {
        String code, name, lat, lng;
    }

    static class Stop {
        Station station;
        int day, km;
        String arr, dep;

        // when the train reaches (leaves) this stop on a run that starts on the given date
        LocalDateTime arrival(LocalDate start) {
            return start.plusDays(day - 1).atTime(LocalTime.parse(arr.equals("--") ? dep : arr));
        }

        LocalDateTime departure(LocalDate start) {
            return dep.equals("--") ? null : start.plusDays(day - 1).atTime(LocalTime.parse(dep));
        }

        // the scheduled times as the API writes them, at the source and the destination too
        String scharr() {
            return arr.equals("--") ? "SOURCE" : arr;
        }

        String schdep() {
            return dep.equals("--") ? "DEST" : dep;
        }
    }

    static class Train {
        String number, name, runs;
        List<String[]> classes = new ArrayList<>();
        List<Stop> stops = new ArrayList<>();

        boolean runs_on(LocalDate start) {
            return runs.charAt(start.getDayOfWeek().getValue() - 1) == '1';
        }

        int index(String code) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).station.code.equalsIgnoreCase(code)) {
                    return i;
                }
            }
            return -1;
        }
    }

    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, Train> trains = new LinkedHashMap<>();

    public RailwayApiServer(Path timetable) throws IOException {
        Train train = null;
        for (String line : Files.readAllLines(timetable, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("S")) {
                Station s = new Station();
                s.code = f[1];
                s.name = f[2];
                s.lat = f[3];
                s.lng = f[4];
                stations.put(s.code, s);
            } else if (f[0].equals("T")) {
                train = new Train();
                train.number = f[1];
                train.name = f[2];
                train.runs = f[3];
                for (String c : f[4].split(",")) {
                    train.classes.add(c.split(":"));
                }
                trains.put(train.number, train);
            } else if (f[0].equals("P")) {
                Stop p = new Stop();
                p.station = stations.get(f[1]);
                p.day = Integer.parseInt(f[2]);
                p.arr = f[3];
                p.dep = f[4];
                p.km = Integer.parseInt(f[5]);
                train.stops.add(p);
            }
        }
    }

    public static HttpServer start(Path timetable, int port) throws IOException {
        final RailwayApiServer api = new RailwayApiServer(timetable);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer = api.answer(exchange.getRequestURI().getPath());
            byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Railway API stand-in on http://127.0.0.1:" + args[1] + "/");
    }

    static LocalDateTime now() {
        String clock = System.getProperty("railwayapi.clock");
        return clock == null ? LocalDateTime.now() : LocalDateTime.parse(clock, DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
    }

    // the answer to a path such as /live/train/12951/date/10-12-2026/apikey/KEY/, null for none
    String answer(String path) {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        try {
            switch (p[0]) {
                case "live":
                    return live(p[2], LocalDate.parse(p[4], DATE));
                case "between":
                    return between(p[2], p[4], LocalDate.parse(p[6], DATE));
                case "arrivals":
                    return arrivals(p[2], Integer.parseInt(p[4]));
                case "fare":
                    return fare(p[2], p[4], p[6], p[10]);
                case "suggest-station":
                    return suggest(p[2]);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return "{\"response_code\":404}";
        }
    }

    static String q(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String station(Station s) {
        return "{\"name\":" + q(s.name) + ",\"code\":" + q(s.code) + ",\"lat\":" + s.lat + ",\"lng\":" + s.lng + "}";
    }

    static String hhmm(LocalDateTime t) {
        return t.toLocalTime().toString();
    }

    String live(String number, LocalDate start) {
        Train t = trains.get(number);
        if (t == null) {
            return "{\"response_code\":404}";
        }
        if (!t.runs_on(start)) {
            return "{\"response_code\":210}";
        }
        LocalDateTime now = now();
        StringBuilder route = new StringBuilder();
        int reached = -1;
        for (int i = 0; i < t.stops.size(); i++) {
            Stop s = t.stops.get(i);
            LocalDateTime arr = s.arrival(start), dep = s.departure(start);
            boolean arrived = !now.isBefore(arr), departed = dep != null && !now.isBefore(dep);
            if (arrived) {
                reached = i;
            }
            // In this stub the actual times always equal the scheduled ones and every stop reads 0
            // mins late, whereas the real service reports each train's live running and delays.
            route.append(i == 0 ? "" : ",").append("{\"station\":").append(station(s.station))
                    .append(",\"day\":").append(s.day).append(",\"distance\":").append(s.km)
                    .append(",\"scharr\":").append(q(s.scharr())).append(",\"schdep\":").append(q(s.schdep()))
                    .append(",\"actarr\":").append(q(s.scharr())).append(",\"actdep\":").append(q(s.schdep()))
                    .append(",\"scharr_date\":").append(q(arr.format(DAY))).append(",\"actarr_date\":").append(q(arr.format(DAY)))
                    .append(",\"has_arrived\":").append(arrived).append(",\"has_departed\":").append(departed)
                    .append(",\"status\":\"0 mins late\"}");
        }
        Stop at = t.stops.get(Math.max(reached, 0));
        String where = at.station.name + " (" + at.station.code + ")";
        String position;
        if (reached < 0) {
            position = "Train is yet to start from " + where + " at " + at.dep + ".";
        } else if (reached == t.stops.size() - 1) {
            position = "Train has reached Destination " + where + " at " + at.arr + ".";
        } else if (now.isBefore(at.departure(start))) {
            position = "Train is at " + where + ", departing at " + at.dep + ".";
        } else {
            Station next = t.stops.get(reached + 1).station;
            position = "Train departed from " + where + " at " + at.dep + " and is on the way to " + next.name + " (" + next.code + ").";
        }
        return "{\"response_code\":200,\"train\":{\"name\":" + q(t.name) + ",\"number\":" + q(t.number) + "},\"route\":[" + route
                + "],\"current_station\":" + station(at.station) + ",\"position\":" + q(position) + "}";
    }

    String between(String source, String dest, LocalDate date) {
        StringBuilder found = new StringBuilder();
        int total = 0;
        for (Train t : trains.values()) {
            int i = t.index(source), j = t.index(dest);
            if (i < 0 || j <= i || !t.runs_on(date.minusDays(t.stops.get(i).day - 1))) {
                continue;
            }
            Stop from = t.stops.get(i), to = t.stops.get(j);
            LocalDate start = date.minusDays(from.day - 1);
            long minutes = Duration.between(from.departure(start), to.arrival(start)).toMinutes();
            StringBuilder days = new StringBuilder();
            for (int d = 0; d < 7; d++) {
                // the train leaves this source on weekday d when its run started (day - 1) days before
                boolean runs = t.runs.charAt(Math.floorMod(d - (from.day - 1), 7)) == '1';
                days.append(d == 0 ? "" : ",").append("{\"code\":\"").append(WEEK[d]).append("\",\"runs\":\"").append(runs ? "Y" : "N").append("\"}");
            }
            found.append(total++ == 0 ? "" : ",").append("{\"name\":").append(q(t.name)).append(",\"number\":").append(q(t.number))
                    .append(",\"from_station\":").append(station(from.station)).append(",\"to_station\":").append(station(to.station))
                    .append(",\"src_departure_time\":").append(q(from.dep)).append(",\"dest_arrival_time\":").append(q(to.arr))
                    .append(",\"travel_time\":").append(q(String.format("%02d:%02d", minutes / 60, minutes % 60)))
                    .append(",\"days\":[").append(days).append("]}");
        }
        if (total == 0) {
            return "{\"response_code\":405,\"total\":null,\"trains\":[]}";
        }
        return "{\"response_code\":200,\"total\":" + total + ",\"trains\":[" + found + "]}";
    }

    String arrivals(String code, int hours) {
        LocalDateTime now = now(), until = now.plusHours(hours);
        TreeMap<String, String> due = new TreeMap<>();
        for (Train t : trains.values()) {
            int i = t.index(code);
            if (i < 0) {
                continue;
            }
            Stop s = t.stops.get(i);
            // a run reaching this stop today or tomorrow started (day - 1) days before
            for (int d = 0; d <= 1; d++) {
                LocalDate start = now.toLocalDate().plusDays(d - (s.day - 1));
                LocalDateTime at = s.arrival(start);
                if (t.runs_on(start) && !at.isBefore(now) && !at.isAfter(until)) {
                    // Here delayarr is always 00:00 and the actual times echo the scheduled ones,
                    // unlike the real service, which gives each arriving train's live delay at the
                    // station.
                    due.put(at + t.number, "{\"number\":" + q(t.number) + ",\"name\":" + q(t.name) + ",\"scharr\":" + q(s.scharr())
                            + ",\"schdep\":" + q(s.schdep()) + ",\"actarr\":" + q(s.scharr()) + ",\"actdep\":" + q(s.schdep()) + ",\"delayarr\":\"00:00\"}");
                }
            }
        }
        if (due.isEmpty()) {
            return "{\"response_code\":405,\"total\":0,\"trains\":[]}";
        }
        return "{\"response_code\":200,\"total\":" + due.size() + ",\"trains\":[" + String.join(",", due.values()) + "]}";
    }

    String fare(String number, String source, String dest, String pref) {
        Train t = trains.get(number);
        int i = t == null ? -1 : t.index(source), j = t == null ? -1 : t.index(dest);
        if (i < 0 || j <= i) {
            return "{\"response_code\":404}";
        }
        StringBuilder classes = new StringBuilder();
        for (String[] c : t.classes) {
            if (c[0].equalsIgnoreCase(pref) && c[2].equals("Y")) {
                long fare = Math.round((t.stops.get(j).km - t.stops.get(i).km) * Double.parseDouble(c[3]));
                return "{\"response_code\":200,\"fare\":" + fare + "}";
            }
            classes.append(classes.length() == 0 ? "" : ",").append("{\"code\":").append(q(c[0])).append(",\"name\":").append(q(c[1]))
                    .append(",\"available\":").append(q(c[2])).append("}");
        }
        return "{\"response_code\":405,\"fare\":null,\"train\":{\"number\":" + q(t.number) + ",\"name\":" + q(t.name)
                + ",\"classes\":[" + classes + "]}}";
    }

    String suggest(String text) {
        StringBuilder found = new StringBuilder();
        for (Station s : stations.values()) {
            if (s.name.toLowerCase().contains(text.toLowerCase())) {
                found.append(found.length() == 0 ? "" : ",").append("{\"code\":").append(q(s.code)).append(",\"name\":").append(q(s.name)).append("}");
            }
        }
        return "{\"response_code\":200,\"stations\":[" + found + "]}";
    }
}
