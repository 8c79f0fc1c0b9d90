package com.sydabex.com.railwayapp;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class Live_Staus_ActivityTest extends Rally_Test {

    Rename_Live_status_date_input_Activity input() {
        return start(Rename_Live_status_date_input_Activity.class, new Intent().putExtra("pagging_data", 2));
    }

    Live_Staus_Activity search(String train) throws Exception {
        Rename_Live_status_date_input_Activity input = input();
        type(input, R.id.train_number, train);
        click(input, R.id.search_button);
        return (Live_Staus_Activity) next(input);
    }

    @Test
    public void live_status_of_a_train_started_today() throws Exception {
        clock_today("22:00");
        Live_Staus_Activity live = search("12951 - MUMBAI RAJDHANI");
        await_list(live.listview);
        assertEquals("MUMBAI RAJDHANI (12951)", text(live, R.id.train_title));
        assertEquals("VADODARA JN <BRC> ", text(live, R.id.current_station_name));
        assertEquals("Train departed from VADODARA JN (BRC) at 20:50 and is on the way to KOTA JN (KOTA).", text(live, R.id.current_status));
        assertEquals("MUMBAI CENTRAL (BCT) (Sch dep 17:00)", text(live, R.id.train_source_name));
        assertEquals("NEW DELHI (NDLS) (Sch Arr 08:32)", text(live, R.id.train_destination_name));
        ListView stops = live.listview;
        assertEquals(4, stops.getAdapter().getCount());
        View brc = stops.getAdapter().getView(1, null, stops);
        assertEquals("Train departed from VADODARA JN (BRC) at 20:50 by 0 mins late", text(brc, R.id.running));
        View kota = stops.getAdapter().getView(2, null, stops);
        assertEquals(text(live, R.id.current_status), text(kota, R.id.running));

        // refresh asks again, on the clock as it is now, while the list still shows the stops
        clock_today("23:00");
        ListAdapter shown = stops.getAdapter();
        live.findViewById(R.id.refresh_button).performClick();
        // the list and its adapter agree while the answer is awaited
        assertEquals(stops.getCount(), shown.getCount());
        await_list(live.listview, shown);
        assertEquals(4, live.listview.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void every_stop_fits_in_the_list_at_its_width() throws Exception {
        clock_today("22:00");
        Live_Staus_Activity live = search("12951 - MUMBAI RAJDHANI");
        await_list(live.listview);
        ListView stops = live.listview;
        int rows = stops.getDividerHeight() * (stops.getCount() - 1);
        for (int i = 0; i < stops.getCount(); i++) {
            View row = stops.getAdapter().getView(i, null, stops);
            row.measure(View.MeasureSpec.makeMeasureSpec(stops.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            rows += row.getMeasuredHeight();
        }
        assertEquals(rows, stops.getLayoutParams().height);
    }

    @Test
    public void the_stops_filter_by_name() throws Exception {
        clock_today("22:00");
        Live_Staus_Activity live = search("12951 - MUMBAI RAJDHANI");
        await_list(live.listview);
        type(live, R.id.myFilter, "kota");
        assertEquals(1, live.listview.getAdapter().getCount());
        assertEquals(View.GONE, live.findViewById(R.id.linear_gone).getVisibility());
        type(live, R.id.myFilter, "");
        assertEquals(4, live.listview.getAdapter().getCount());
        assertEquals(View.VISIBLE, live.findViewById(R.id.linear_gone).getVisibility());
        // a name of two words
        type(live, R.id.myFilter, "vadodara jn");
        assertEquals(1, live.listview.getAdapter().getCount());
    }

    @Test
    public void the_search_goes_into_history_and_a_tap_refills_the_field() throws Exception {
        clock_today("22:00");
        Rename_Live_status_date_input_Activity input = input();
        assertEquals(View.GONE, input.findViewById(R.id.visible_view).getVisibility());
        await_list(search("12951 - MUMBAI RAJDHANI").listview);

        input = input();
        ListView history = input.listView;
        assertEquals(1, history.getAdapter().getCount());
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("MUMBAI CENTRAL (BCT) --> NEW DELHI (NDLS)", text(row, R.id.station_name));
        history.performItemClick(row, 0, 0);
        assertEquals("12951 - MUMBAI RAJDHANI", text(input, R.id.train_number));
    }

    @Test
    public void a_train_not_picked_from_the_list_is_refused() {
        Rename_Live_status_date_input_Activity input = input();
        type(input, R.id.train_number, "12951");
        click(input, R.id.search_button);
        assertEquals("Please select the Train number ", toast());
        assertEquals("", text(input, R.id.train_number));
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void a_train_the_api_does_not_know_or_an_answer_that_is_not_json_shows_server_busy() throws Exception {
        search("99999 - NO SUCH TRAIN");
        assertEquals("Server busy, please try again after some time.", dialog_message());
        answer("/live/train/11111/", "<html>Service Unavailable</html>");
        search("11111 - NOT JSON");
        assertEquals("Server busy, please try again after some time.", dialog_message());
    }

    @Test
    public void a_train_with_no_stops_shows_where_it_is() throws Exception {
        answer("/live/train/22222/", "{\"response_code\":200,\"train\":{\"name\":\"NO STOPS\",\"number\":\"22222\"},\"route\":[],"
                + "\"current_station\":{\"name\":\"KOTA JN\",\"code\":\"KOTA\"},\"position\":\"Train is at KOTA JN (KOTA).\"}");
        Live_Staus_Activity live = search("22222 - NO STOPS");
        await_list(live.listview);
        assertEquals("NO STOPS (22222)", text(live, R.id.train_title));
        assertEquals("Train is at KOTA JN (KOTA).", text(live, R.id.current_status));
        assertEquals(0, live.listview.getAdapter().getCount());
    }
}
