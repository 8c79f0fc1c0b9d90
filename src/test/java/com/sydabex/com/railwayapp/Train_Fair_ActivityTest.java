package com.sydabex.com.railwayapp;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class Train_Fair_ActivityTest extends Rally_Test {

    Train_Fair_Activity fare = start(Train_Fair_Activity.class, new Intent());

    void fill(int class_position) {
        type(fare, R.id.train_number, "12951 - MUMBAI RAJDHANI");
        type(fare, R.id.from, "BRC - VADODARA JN");
        type(fare, R.id.to, "NDLS - NEW DELHI");
        pick_date(fare, 2026, 11, 20);
        fare.class_name.setSelection(class_position);
        click(fare, R.id.search_button);
    }

    @Test
    public void fare_of_a_journey_in_a_class() throws Exception {
        // THIRD AC: (1386 - 392) km at 1.8 a km
        fill(0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d.isShowing() && d.findViewById(R.id.inr) != null;
            }
        });
        Dialog price = ShadowDialog.getLatestDialog();
        assertEquals("INR 1789", text(price.getWindow().getDecorView(), R.id.inr));
        assertEquals("BRC - VADODARA JN", text(price.getWindow().getDecorView(), R.id.s));
        assertEquals("INR 1789", text(fare, R.id.fair_text));
    }

    @Test
    public void a_class_the_train_lacks_lists_the_available_classes() throws Exception {
        fill(1);
        assertEquals("This class is not available on this train.", dialog_message());
        assertEquals("Available Class :     FIRST AC    SECOND AC    THIRD AC",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.avalable));
    }

    @Test
    public void an_answer_that_is_not_json_shows_server_busy() throws Exception {
        answer("/fare/train/12951/source/BRC/dest/NDLS/age/5/pref/CC/", "<html>Service Unavailable</html>");
        // AC CHAIR CAR
        fill(6);
        assertEquals("Server busy, please try again after some time.", dialog_message());
    }

    @Test
    public void unpicked_or_empty_fields_are_refused() {
        click(fare, R.id.search_button);
        assertEquals("Please select the train no or name first", toast());
        type(fare, R.id.train_number, "12951 - MUMBAI RAJDHANI");
        type(fare, R.id.from, "BRC");
        click(fare, R.id.search_button);
        assertEquals("Please select the Station name first", toast());
        assertEquals("", text(fare, R.id.from));
        type(fare, R.id.from, "BRC - VADODARA JN");
        type(fare, R.id.to, "NDLS - NEW DELHI");
        click(fare, R.id.search_button);
        assertEquals("Please Enter the Date", toast());
    }
}
