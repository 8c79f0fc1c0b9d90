/*
 * Fetches the trains running between two stations on a given date from a web API and shows them in
 * a list. onCreate reads the station names and date from the launching Intent, shows them, and
 * passes the trimmed station codes to getAll_Train_data. That method shows a progress dialog and
 * queues a Volley GET. On a 200 response it parses each train into a Group, appends it to listmap
 * and binds CustAdapMyOrder to the ListView. Any other code, a JSON failure or a network error
 * dismisses the progress dialog and opens a dialog whose button closes the activity. parent_layout
 * stays invisible until a 200 response has been parsed.
 */
package com.sydabex.com.railwayapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sydabex.com.railwayapp.Extra_Class.Group;
import com.timqi.sectorprogressview.SectorProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Train_Between_Station_Activity extends AppCompatActivity {

    /**
     * Headings filled from the Intent extras and from the "total" field of the response.
     */
    TextView source_station, destination_station,total_trains_found;
    ListView listView;
    /**
     * Wraps the result area; it is hidden in onCreate and made visible only after a 200 response
     * has been parsed.
     */
    LinearLayout parent_layout;
    /**
     * source and destination hold only the station code taken from before the first hyphen of each
     * extra, and date is passed into the URL as given.
     */
    String source, destination, date;
Intent in;
    /**
     * Filled by the response callback and handed by reference to the adapter, so the adapter reads
     * the same list the callback appends to.
     */
    List<Group> listmap = new ArrayList<>();
    CustAdapMyOrder adapter;
    /**
     * Kept as the raw string from the response, so the heading shows whatever the server sent.
     */
    String total_train;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen instead of going to a parent activity;
        // returning false after finish() does not stop the activity from closing.
        if (id == android.R.id.home) {
            finish();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_train__between__station);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        source_station = (TextView) findViewById(R.id.source_station);
        destination_station = (TextView) findViewById(R.id.destination_station);
        total_trains_found = (TextView) findViewById(R.id.total_trains_found);
        listView = (ListView) findViewById(R.id.listview);
        parent_layout = (LinearLayout) findViewById(R.id.parent_layout);

        // A missing extra makes getStringExtra return null, and the toString() call then throws;
        // the catch only prints it, so the screen stays with the list hidden and no request is
        // sent.
        try {

            parent_layout.setVisibility(View.INVISIBLE);
            in = getIntent();

            String source_name = in.getStringExtra("Source").toString();
            String destination_name = in.getStringExtra("destination").toString();
            source_station.setText(source_name);
            destination_station.setText(destination_name);
            // For an extra such as "ABC - Some Station", split("-")[0] gives "ABC " and trim()
            // leaves "ABC", which is the part sent to the API. A name with no hyphen is used
            // whole.
            source = source_name.split("-")[0].trim();
            destination = destination_name.split("-")[0].trim();

            date = in.getStringExtra("date").toString();


            getAll_Train_data(source, destination, date);

        } catch (Exception e) {
            System.out.println(e);
        }


    }


    /**
     * Shows a progress dialog and sends a single GET built from the station codes and date; the
     * listeners below handle the answer on the main thread and are the only place the list is
     * filled.
     */
    private void getAll_Train_data(String source, String destination, String date) {

        // The progress dialog is not cancelable, so only the code paths below can remove it.
        final AlertDialog diloge = diloge_box(Train_Between_Station_Activity.this);
        diloge.show();


        // The station codes are percent-encoded with Uri.encode because they form path segments,
        // while date is put in as given, so it must already fit in a URL path.
        String urlonline = Contant_methord.API_URL + "between/source/" + Uri.encode(source) + "/dest/" + Uri.encode(destination) + "/date/" + date + "/apikey/YOUR_API_KEY/";

        // the API key is left out of the log
        System.out.println("url " + urlonline.substring(0, urlonline.indexOf("/apikey/")));
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, urlonline,
                new Response.Listener<String>() {
                    @Override

                    public void onResponse(String response) {
                        //This code is executed if the server responds, whether or not the response contains data.
                        //The String 'response' contains the server's response.

                        Log.d("Responce", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // The status is read from the JSON body, not from the HTTP status;
                            // getInt throws JSONException if the field is missing, and that falls
                            // into the catch below.
                            int responce_code = jsonObject.getInt("response_code");

                            if (responce_code == 200) {

                                // On success the progress dialog is not dismissed at once: timmer
                                // removes it about two seconds later while the list is built and
                                // shown.
                                timmer(diloge);
                                total_train = jsonObject.getString("total");
                                total_trains_found.setText("Total " + total_train + " Train Found");
                                JSONArray jsonArray = jsonObject.getJSONArray("trains");
                                // Each train object must contain every field read below; getString
                                // and getJSONObject throw on a missing key, which stops the loop
                                // and shows the error dialog. Groups added before the failing
                                // entry stay in listmap.
                                for (int x = 0; x < jsonArray.length(); x++) {


                                    JSONObject jsonObject1 = jsonArray.getJSONObject(x);


                                    Group group = new Group();

                                    String To_Station_name = jsonObject1.getJSONObject("to_station").getString("name");
                                    String From_Station_name = jsonObject1.getJSONObject("from_station").getString("name");
                                    String src_departure_time = jsonObject1.getString("src_departure_time");
                                    String dest_arrival_time = jsonObject1.getString("dest_arrival_time");
                                    String travel_time = jsonObject1.getString("travel_time");
                                    String train_name = jsonObject1.getString("name");
                                    String train_Number = jsonObject1.getString("number");


                                    // Each day entry is stored as "code,runs". For code "MON" and
                                    // runs "Y" the string is "MON,Y", and getView later splits on
                                    // the comma and shows only the part after it.
                                    JSONArray days_jsonArray = jsonObject1.getJSONArray("days");
                                    ArrayList<String> days = new ArrayList<>();
                                    for (int z = 0; z < days_jsonArray.length(); z++) {
                                        JSONObject days_json_obj = days_jsonArray.getJSONObject(z);
                                        String codes = days_json_obj.getString("code");
                                        String Runs = days_json_obj.getString("runs");
                                        String codes_run = codes + "," + Runs;
                                        days.add(codes_run);
                                    }

                                    group.setDays(days);
                                    group.setDes_Arrival_time(dest_arrival_time);
                                    group.setFrom_station(From_Station_name);
                                    group.setScr_dep_time(src_departure_time);
                                    group.setTo_Station(To_Station_name);
                                    group.setTrain_number(train_Number);
                                    group.setTrain_name(train_name);
                                    group.setTravel_time(travel_time);


                                    listmap.add(group);


                                }

                                parent_layout.setVisibility(View.VISIBLE);
                                // A new adapter is created over the whole list once every train
                                // has been parsed, so nothing is shown while parsing is still
                                // running.
                                adapter = new CustAdapMyOrder(Train_Between_Station_Activity.this, listmap);
                                listView.setAdapter(adapter);

                            } else if (responce_code == 405) {
                                diloge.dismiss();
                                parent_layout.setVisibility(View.INVISIBLE);

                                if (jsonObject.has("total") && jsonObject.isNull("total")){

                                    diloge_norcord();

                                }else {
                                    diloge_error();
                                }

                            } else {
                                diloge.dismiss();
                                parent_layout.setVisibility(View.INVISIBLE);

                                diloge_error();
                            }
                        } catch (JSONException e) {
                            diloge.dismiss();
                            e.printStackTrace();
                            diloge_error();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("error", error.toString());
                        diloge.dismiss();
                        parent_layout.setVisibility(View.INVISIBLE);
                        diloge_error();
                    }
                }
        ) {
            // Returns an empty table, so no parameters are added beyond those already in the URL
            // path.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new Hashtable<String, String>();


                return params;
            }


        };

        RequestQueue MyRequestQueue = Contant_methord.request_queue(Train_Between_Station_Activity.this);
        // With caching off, every launch of this screen asks the server again instead of reusing
        // an earlier answer.
        MyStringRequest.setShouldCache(false);
        // Allows up to 50000 ms per attempt, with Volley's default retry count and backoff
        // multiplier, before onErrorResponse is called.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyRequestQueue.add(MyStringRequest);

    }


    /**
     * Binds each Group in list_group to one row of R.layout.train_between_startion_item and reuses
     * row views through the ViewHolder stored in the view tag.
     */
    public class CustAdapMyOrder extends BaseAdapter {

        private Context context;
        LayoutInflater inflater;
        public List<HashMap<String, String>> maps;
        public List<HashMap<String, String>> maps2;
        List<Group> list_group;

        public CustAdapMyOrder(Context context, List<Group> list_group) {
            this.context = context;
            this.list_group = list_group;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The row count follows the shared list's size each time the ListView asks.
            return list_group.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The holder is built once per inflated row and then read back from the tag when the
            // row is recycled, which avoids repeating the findViewById calls.
            final ViewHolder holder1;

            Group group = list_group.get(position);
            final String train_name = group.getTrain_name();
            final String train_number = group.getTrain_number();
            final String from_station_name = group.getFrom_station();
            final String to_station_name = group.getTo_Station();
            final String scr_departure_time = group.getScr_dep_time();
            final String dest_arrival_time = group.getDes_Arrival_time();
            final String travel_time = group.getTravel_time();
            final List<String> days_list = group.getDays();


            if (convertView == null) {

                convertView = inflater.inflate(R.layout.train_between_startion_item, parent, false);
                holder1 = new ViewHolder();

                holder1.train_name = (TextView) convertView.findViewById(R.id.train_name);
                holder1.source_city = (TextView) convertView.findViewById(R.id.source_city);
                holder1.deptime = (TextView) convertView.findViewById(R.id.deptime);
                holder1.destination_city = (TextView) convertView.findViewById(R.id.destination_city);
                holder1.arrival_time = (TextView) convertView.findViewById(R.id.arrival_time);
                holder1.arrival_distance_time = (TextView) convertView.findViewById(R.id.arrival_distance_time);
                holder1.mon = (TextView) convertView.findViewById(R.id.mon);
                holder1.tue = (TextView) convertView.findViewById(R.id.tue);
                holder1.wed = (TextView) convertView.findViewById(R.id.wed);
                holder1.thu = (TextView) convertView.findViewById(R.id.thus);
                holder1.fri = (TextView) convertView.findViewById(R.id.fri);
                holder1.sat = (TextView) convertView.findViewById(R.id.sat);
                holder1.sun = (TextView) convertView.findViewById(R.id.sun);
                holder1.r1 = (TextView) convertView.findViewById(R.id.r1);
                holder1.r2 = (TextView) convertView.findViewById(R.id.r2);
                holder1.r3 = (TextView) convertView.findViewById(R.id.r3);
                holder1.r4 = (TextView) convertView.findViewById(R.id.r4);
                holder1.r5 = (TextView) convertView.findViewById(R.id.r5);
                holder1.r6 = (TextView) convertView.findViewById(R.id.r6);
                holder1.r7 = (TextView) convertView.findViewById(R.id.r7);

                convertView.setTag(holder1);
            } else {
                // A recycled row keeps the holder created when it was first inflated, so every
                // field set below overwrites the text left by the earlier position.
                holder1 = (ViewHolder) convertView.getTag();

            }


            try {

                holder1.train_name.setText(train_name + " (" + train_number + ")");
                holder1.source_city.setText(from_station_name);
                holder1.deptime.setText(scr_departure_time + " (Dep Time)");
                holder1.destination_city.setText(to_station_name);
                holder1.arrival_time.setText(dest_arrival_time + " (Arr Time)");
                holder1.arrival_distance_time.setText(travel_time);

                // Exactly seven day entries are read by index. If a train has fewer, get throws,
                // the catch below swallows it and the later day fields keep the text from the
                // row's earlier use.
                String day1 = days_list.get(0);
                String day2 = days_list.get(1);
                String day3 = days_list.get(2);
                String day4 = days_list.get(3);
                String day5 = days_list.get(4);
                String day6 = days_list.get(5);
                String day7 = days_list.get(6);

                String[] day1arr = day1.split(",");
                String[] day2arr = day2.split(",");
                String[] day3arr = day3.split(",");
                String[] day4arr = day4.split(",");
                String[] day5arr = day5.split(",");
                String[] day6arr = day6.split(",");
                String[] day7arr = day7.split(",");


                // index 1 is the "runs" half of each "code,runs" string built in the response
                // callback, so r1 to r7 show the runs value for the first seven days in the order
                // the server sent them.
                holder1.r1.setText(day1arr[1]);
                holder1.r2.setText(day2arr[1]);
                holder1.r3.setText(day3arr[1]);
                holder1.r4.setText(day4arr[1]);
                holder1.r5.setText(day5arr[1]);
                holder1.r6.setText(day6arr[1]);
                holder1.r7.setText(day7arr[1]);


            } catch (Exception e) {

            }


            return convertView;
        }


        /**
         * Caches the row's TextViews so a recycled row needs no new lookups.
         */
        public class ViewHolder {
            TextView train_name;
            TextView source_city;
            TextView destination_city;
            TextView deptime;
            TextView arrival_time;
            TextView arrival_distance_time;
            TextView mon;
            TextView tue;
            TextView wed;
            TextView thu;
            TextView fri;
            TextView sat;
            TextView sun;
            TextView r1;
            TextView r2;
            TextView r3;
            TextView r4;
            TextView r5;
            TextView r6;
            TextView r7;
        }

    }


    /**
     * Shown for every failure except the no-record case; it is not cancelable, so the only way out
     * is the close button, which also finishes the activity.
     */
    public void diloge_error() {
        final Dialog dialog = new Dialog(Train_Between_Station_Activity.this);
        dialog.setContentView(R.layout.server_busy_error_diloge);
        dialog.setCancelable(false);
        Button dilogeButton = (Button) dialog.findViewById(R.id.close_button);
        dilogeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Same behaviour as diloge_error with a different layout, used only when a 405 response
     * carries a null "total".
     */
    public void diloge_norcord() {
        final Dialog dialog = new Dialog(Train_Between_Station_Activity.this);
        dialog.setContentView(R.layout.no_direct_train_diloge);
        dialog.setCancelable(false);
        Button dilogeButton = (Button) dialog.findViewById(R.id.close_button);
        dilogeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Builds the progress dialog but does not show it; the caller shows it and must later dismiss
     * it. The sector view covers 25 percent of the circle from angle 0 and is set to animate
     * without a fixed end.
     */
    public AlertDialog diloge_box(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);


        View dialogview = getLayoutInflater().inflate(R.layout.application_diloge_box, null);
        SectorProgressView spv = (SectorProgressView) dialogview.findViewById(R.id.spv);

        spv.setPercent(25.00f);
        spv.setStartAngle(0);
        spv.setBgColor(0xFFe5e5e5);
        spv.setFgColor(0xFFff765c);

        spv.animateIndeterminate();


        builder.setView(dialogview);


        AlertDialog diloge = builder.create();
        diloge.setCancelable(false);
        return diloge;
    }

    /**
     * Dismisses the given dialog from a new background thread after sleeping 2000 ms; the caller
     * goes on at once, so the list can be filled while the dialog is still open.
     */
    public void timmer(final AlertDialog diloge) {

        try {
            Thread background = new Thread() {
                public void run() {

                    try {
                        // Thread will sleep for 2 seconds
                        sleep(2 * 1000);
                        // If the thread is interrupted during the sleep, this line is skipped and
                        // the dialog stays open.
                        diloge.dismiss();
                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }


                }
            };

            // start thread
            background.start();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
