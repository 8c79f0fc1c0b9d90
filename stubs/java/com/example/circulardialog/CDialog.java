// Stand-in for the circulardialog library (not served by any registry here): a dialog that shows
// its alert text and dismisses itself after its duration.
package com.example.circulardialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

public class CDialog {
    private final Dialog dialog;
    private final TextView text;
    private long duration;

    public CDialog(Context context) {
        dialog = new Dialog(context);
        text = new TextView(context);
        dialog.setContentView(text);
    }

    public CDialog createAlert(String message, int type, int size) {
        text.setText(message);
        return this;
    }

    public CDialog setAnimation(int animation) {
        return this;
    }

    public CDialog setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CDialog setTextSize(float size) {
        text.setTextSize(size);
        return this;
    }

    public void show() {
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, duration);
    }
}
