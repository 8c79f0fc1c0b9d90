package com.sydabex.com.railwayapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Home_Activity extends AppCompatActivity {
    Button live_status, route_map, live_station, fare, search_button;
    EditText from, to, date;
    Contant_methord mehords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        live_status = (Button) findViewById(R.id.live_status);
        route_map = (Button) findViewById(R.id.route_map);
        live_station = (Button) findViewById(R.id.live_station);
        fare = (Button) findViewById(R.id.fare);
        search_button = (Button) findViewById(R.id.search_button);
        from = (EditText) findViewById(R.id.from);
        to = (EditText) findViewById(R.id.to);
        date = (EditText) findViewById(R.id.date);
        mehords = new Contant_methord(this, date);

        // LIVE STATUS, OR ROUTE LIST AND MAP OF A RUNNING TRAIN
        live_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_train_input(2);
            }
        });
        route_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_train_input(1);
            }
        });
        live_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Live_Station_Status_Activity.class));
            }
        });
        fare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Train_Fair_Activity.class));
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mehords.SetDateOfBirth().show();
            }
        });
        // TRAINS BETWEEN TWO STATIONS
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Home_Activity.this, Train_Between_Station_Activity.class);
                in.putExtra("Source", from.getText().toString());
                in.putExtra("destination", to.getText().toString());
                in.putExtra("date", date.getText().toString());
                startActivity(in);
            }
        });
    }

    public void open_train_input(int pagging_data) {
        Intent in = new Intent(Home_Activity.this, Rename_Live_status_date_input_Activity.class);
        in.putExtra("pagging_data", pagging_data);
        startActivity(in);
    }
}
