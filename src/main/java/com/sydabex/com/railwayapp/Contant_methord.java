package com.sydabex.com.railwayapp;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Contant_methord {
    // THE RAILWAY API'S ADDRESS, -Drailwayapi.url POINTS IT ELSEWHERE
    public static final String API_URL = System.getProperty("railwayapi.url", "https://api.railwayapi.com/v2/");

    // ONE REQUEST QUEUE FOR THE WHOLE APP, SO THAT NO SEARCH LEAVES A QUEUE OF ITS OWN RUNNING
    static RequestQueue request_queue;

    public static RequestQueue request_queue(Context context) {
        if (request_queue == null) {
            request_queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return request_queue;
    }

    Context context;
    EditText date;

    public Contant_methord(Context context, EditText date) {
        this.context = context;
        this.date = date;
    }

    // DATE PICKER THAT WRITES THE PICKED DATE AS dd-MM-yyyy
    public DatePickerDialog SetDateOfBirth() {
        Calendar calendar = Calendar.getInstance();
        return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                date.setText(new SimpleDateFormat("dd-MM-yyyy").format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
