package com.sydabex.com.railwayapp;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;


import static org.junit.Assert.assertEquals;

public class Live_Station_Status_ActivityTest extends Rally_Test {

    Live_Station_Status_Activity search(String station) {
        Live_Station_Status_Activity screen = start(Live_Station_Status_Activity.class, new Intent());
        type(screen, R.id.station_name, station);
        click(screen, R.id.search_button);
        return screen;
    }

    @Test
    public void trains_arriving_within_the_hours_open_the_live_status_input() throws Exception {
        // Monday 07:00: within 2 hours the Shatabdi reaches Agra Cantt at 07:50
        clock("14-12-2026 07:00");
        Live_Station_Status_Activity screen = search("AGC - AGRA CANTT");
        await_list(screen.listView);
        assertEquals("Total 1 train found", text(screen, R.id.total_train_found));
        ListView trains = screen.listView;
        View row = trains.getAdapter().getView(0, null, trains);
        assertEquals("BHOPAL SHATABDI (12002)", text(row, R.id.train_name));
        assertEquals("07:50", text(row, R.id.schudel_arrival));
        assertEquals("07:55", text(row, R.id.schudel_dep));

        // a second search while the list shows the first one's trains
        ListAdapter shown = trains.getAdapter();
        screen.findViewById(R.id.search_button).performClick();
        assertEquals(trains.getCount(), shown.getCount());
        await_list(screen.listView, shown);

        trains.performItemClick(row, 0, 0);
        Rename_Live_status_date_input_Activity input = (Rename_Live_status_date_input_Activity) next(screen);
        assertEquals(2, input.paggind_data);
        assertEquals("12002-BHOPAL SHATABDI", text(input, R.id.train_number));

        // the station goes into history; a tap refills the field
        Live_Station_Status_Activity again = start(Live_Station_Status_Activity.class, new Intent());
        ListView history = again.history_listview;
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertEquals("AGC - AGRA CANTT", text(again, R.id.station_name));
    }

    @Test
    public void no_train_due_shows_no_record() throws Exception {
        clock("14-12-2026 12:00");
        search("AGC - AGRA CANTT");
        assertEquals("No record found.", dialog_message());
    }

    @Test
    public void a_station_not_picked_from_the_list_is_refused() {
        Live_Station_Status_Activity screen = search("AGRA");
        assertEquals("Please Select the Station name", toast());
        assertEquals("", text(screen, R.id.station_name));
    }
}
