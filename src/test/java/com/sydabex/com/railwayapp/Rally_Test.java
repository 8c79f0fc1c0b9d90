package com.sydabex.com.railwayapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import railwayapi.RailwayApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

// Starts the railway API stand-in once on 127.0.0.1 and points the app's address setting at it.
@RunWith(RobolectricTestRunner.class)
public abstract class Rally_Test {
    static {
        if (System.getProperty("railwayapi.url") == null) {
            try {
                HttpServer server = RailwayApiServer.start(Paths.get("stubs/timetable.txt"), 0);
                System.setProperty("railwayapi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // THE STAND-IN'S CLOCK: TODAY (AS THE APP SEES IT) AT THE GIVEN TIME, OR A GIVEN "dd-MM-yyyy HH:mm"
    static void clock_today(String time) {
        clock(new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + " " + time);
    }

    static void clock(String date_time) {
        System.setProperty("railwayapi.clock", date_time);
    }

    static <T extends Activity> T start(Class<T> screen, Intent in) {
        return Robolectric.buildActivity(screen, in).setup().get();
    }

    // THE SCREEN THAT THE GIVEN ONE STARTED, STARTED WITH ITS INTENT
    static Activity next(Activity from) throws Exception {
        Intent in = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in);
    }

    // LET THE ANSWER ARRIVE ON THE MAIN LOOPER
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the screen showed no answer");
    }

    // LET THE ANSWER FILL THE LIST
    static void await_list(final ListView list) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // THE DATE FIELD'S PICKER, PICKED AND SET
    static void pick_date(Activity activity, int year, int month, int day) {
        click(activity, R.id.date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    // THE MESSAGE OF THE LATEST DIALOG WITH A CLOSE BUTTON, ONCE ONE SHOWS
    static String dialog_message() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.close_button) != null;
            }
        });
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.close_button);
        return ((TextView) ((ViewGroup) close.getParent()).getChildAt(0)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message)).getText().toString();
    }
}
