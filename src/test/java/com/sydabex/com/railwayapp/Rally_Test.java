package com.sydabex.com.railwayapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import railwayapi.RailwayApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

// Starts the railway API stand-in on 127.0.0.1, once for each of Robolectric's sandboxes, and points the
// app's address setting at it.
@RunWith(RobolectricTestRunner.class)
public abstract class Rally_Test {
    static HttpServer server;

    static {
        try {
            server = RailwayApiServer.start(Paths.get("stubs/timetable.txt"), 0);
            System.setProperty("railwayapi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // THE STAND-IN'S ADDRESS ANSWERS THE PATHS THAT START WITH THIS ONE WITH THE GIVEN BODY, AS A BROKEN SERVER WOULD
    static void answer(String path, final String body) {
        server.createContext(path, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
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
    static void await_list(ListView list) throws Exception {
        await_list(list, null);
    }

    // LET THE NEXT ANSWER FILL THE LIST IN PLACE OF THE GIVEN ONE
    static void await_list(final ListView list, final ListAdapter shown) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter() != shown;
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
