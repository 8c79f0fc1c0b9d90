/*
 * Shows a message in a long-duration toast built from the app's custom_toast layout instead of the
 * default toast view; both methods run the same steps: inflate the layout, set its message text
 * and show it.
 */
package com.sydabex.com.railwayapp.Extra_Class;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sydabex.com.railwayapp.R;

public class CustomeToast {
    public static void toast(Context context, String message) {
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // fails here with a ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) ((Activity) context).findViewById(R.id.custom_toast_layout));

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.custom_toast_message);
        text.setText(message);


        // Toast...
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        // A custom view replaces the toast's standard text view, so the message appears only
        // through the TextView filled in above.
        toast.setView(layout);
        toast.show();
    }

    public static void confirm_toast(Context context, String message) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        final View layout = inflater.inflate(R.layout.custom_toast,
                (ViewGroup) ((Activity) context).findViewById(R.id.custom_toast_layout));

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.custom_toast_message);
        text.setText(message);


        // Toast...
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

}
