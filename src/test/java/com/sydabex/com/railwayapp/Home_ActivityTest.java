package com.sydabex.com.railwayapp;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Starts the app at its launcher screen, under Robolectric, with the railway API stand-in.
public class Home_ActivityTest extends Rally_Test {

    Home_Activity home = start(Home_Activity.class, new Intent());

    @Test
    public void every_button_opens_its_screen() {
        click(home, R.id.live_status);
        Intent in = shadowOf(home).getNextStartedActivity();
        assertEquals(Rename_Live_status_date_input_Activity.class.getName(), in.getComponent().getClassName());
        assertEquals(2, in.getIntExtra("pagging_data", 0));
        click(home, R.id.route_map);
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("pagging_data", 0));
        click(home, R.id.live_station);
        assertEquals(Live_Station_Status_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.fare);
        assertEquals(Train_Fair_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    void search_between(String from, String to) {
        type(home, R.id.from, from);
        type(home, R.id.to, to);
        pick_date(home, 2026, 11, 17);
        assertEquals("17-12-2026", text(home, R.id.date));
        click(home, R.id.search_button);
    }

    @Test
    public void trains_between_two_stations_on_a_date() throws Exception {
        // 17-12-2026 is a Thursday: the Shatabdi does not run, the Karnataka Express does
        search_between("MTJ - MATHURA JN", "JHS");
        Train_Between_Station_Activity between = (Train_Between_Station_Activity) next(home);
        await_list(between.listView);
        assertEquals("Total 1 Train Found", text(between, R.id.total_trains_found));
        ListView list = between.listView;
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("KARNATAKA EXPRESS (12628)", text(row, R.id.train_name));
        assertEquals("MATHURA JN", text(row, R.id.source_city));
        assertEquals("JHANSI JN", text(row, R.id.destination_city));
        assertEquals("22:07 (Dep Time)", text(row, R.id.deptime));
        assertEquals("01:55 (Arr Time)", text(row, R.id.arrival_time));
        assertEquals("03:48", text(row, R.id.arrival_distance_time));
        assertEquals("Y", text(row, R.id.r4));
    }

    @Test
    public void no_train_the_other_way_shows_no_direct_train() throws Exception {
        search_between("BPL", "NDLS");
        next(home);
        assertEquals("No direct train found between these stations.", dialog_message());
    }

    @Test
    public void an_answer_that_is_not_json_shows_server_busy() throws Exception {
        answer("/between/source/ABC/", "<html>Service Unavailable</html>");
        search_between("ABC - NOT JSON", "NDLS");
        next(home);
        assertEquals("Server busy, please try again after some time.", dialog_message());
    }
}
