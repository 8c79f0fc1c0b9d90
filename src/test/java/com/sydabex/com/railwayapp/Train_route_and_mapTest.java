package com.sydabex.com.railwayapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class Train_route_and_mapTest extends Rally_Test {

    // THE INPUT SCREEN OPENED FOR ROUTE OR MAP, ITS DIALOG ANSWERED WITH THE GIVEN BUTTON
    Activity open(String train, int button) throws Exception {
        // 20:45 falls between Vadodara's 20:40 arrival and 20:50 departure, so both the route test
        // and the map test find the train standing there.
        clock_today("20:45");
        Rename_Live_status_date_input_Activity input = start(Rename_Live_status_date_input_Activity.class,
                new Intent().putExtra("pagging_data", 1));
        type(input, R.id.train_number, train);
        click(input, R.id.search_button);
        // The search opens a choice dialog. R.id.route_map leads to the route list and
        // R.id.map_view to the map, as the casts in the tests expect.
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice.findViewById(button));
        return next(input);
    }

    @Test
    public void route_list_scrolled_to_the_current_stop() throws Exception {
        Train_current_listtview_Activity route = (Train_current_listtview_Activity) open("12951 - MUMBAI RAJDHANI", R.id.route_map);
        await_list(route.listview);
        assertEquals(4, route.listview.getAdapter().getCount());
        // the train stands at Vadodara: arrived at 20:40, leaves at 20:50
        assertEquals(1, route.select_position);
        // The list's own selection must match select_position, not just the field.
        assertEquals(1, route.listview.getSelectedItemPosition());
        assertEquals("VADODARA JN (BRC)", text(route.listview.getAdapter().getView(1, null, route.listview), R.id.station_name));
    }

    @Test
    public void an_answer_that_is_not_json_shows_server_busy() throws Exception {
        // An HTML page in place of JSON must still end in the busy message.
        answer("/live/train/33333/", "<html>Service Unavailable</html>");
        open("33333 - NOT JSON", R.id.route_map);
        assertEquals("Server busy, please try again after some time.", dialog_message());
    }

    @Test
    public void train_on_the_map_with_its_current_position() throws Exception {
        final Train_on_google_map_Activity map = (Train_on_google_map_Activity) open("12951 - MUMBAI RAJDHANI", R.id.map_view);
        // The map is handed over through a callback, so the test waits until gMap is set before
        // reading it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return map.gMap != null;
            }
        });
        // These are the four route stops plus one more marker. The fifth, added last, marks the
        // current position.
        assertEquals(5, map.gMap.markers.size());
        Marker current = map.gMap.markers.get(4);
        assertEquals("VADODARA JN", current.getTitle());
        // Red marks the current stop, and the first stop is green.
        assertEquals(R.drawable.red_colour, current.getIcon().resource);
        assertEquals(R.drawable.green_colour, map.gMap.markers.get(0).getIcon().resource);
        assertEquals(22.3107, map.gMap.camera.target.latitude, 1e-6);
        assertEquals(73.1812, map.gMap.camera.target.longitude, 1e-6);
        // The second line is the position sentence the route server writes for a train standing at
        // a stop.
        assertEquals("VADODARA JN\nCurrent Running position: Train is at VADODARA JN (BRC), departing at 20:50.",
                ((TextView) map.gMap.info_window).getText().toString());
    }
}
