/*
 * Fetches live running data for one train on one date and plots its route stops and current
 * position on a map. onCreate reads the train and date from the launching intent and calls
 * train_live_status. Its Volley callback parses each route stop into map_list and fills the
 * current_* fields, saves a search-history entry, and only then requests the map. onMapReady calls
 * ShowTrainOnMap, which reads that shared state, so plotting always runs after a successful parse.
 * Every failure path ends in a non-cancellable error dialog whose button closes the activity.
 */
package com.sydabex.com.railwayapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydabex.com.railwayapp.Data_base.RegistrationAdapter;
import com.sydabex.com.railwayapp.Extra_Class.CustomInfoWindowAdapter;
import com.timqi.sectorprogressview.SectorProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Train_on_google_map_Activity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * A new map is created for each route stop before it is added to map_list, so each list entry
     * is a distinct object even though this field is reused.
     */
    HashMap<String, String> data_map;
    GoogleMap gMap;
    /**
     * train_number keeps the raw extra, which is stored in history; train_numbers is the trimmed
     * text before its first hyphen and goes into the request URL.
     */
    String train_number, train_numbers, date, current_station_code;
    /**
     * The current-station fields are set in the response callback and read by ShowTrainOnMap;
     * coordinates stay strings until they are parsed for plotting.
     */
    String current_station_name, cureent_latitude, current_longitude, current_position;
    /**
     * Holds one map per route stop in response order; the first and last entries supply the
     * history label, and each entry supplies one marker.
     */
    List<HashMap<String, String>> map_list=new ArrayList<>();
    List<String> station_name_list=new ArrayList<>();
    RegistrationAdapter registrationAdapter;

    Intent in;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes this screen instead of using parent navigation.
        if (id == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_on_google_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        registrationAdapter=new RegistrationAdapter(this);

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface myTypeface;
        myTypeface = Typeface.createFromAsset(getApplication().getAssets(), "avenir_italic.otf");
        mTitle.setTypeface(myTypeface);

        // A missing extra (NPE on split) or an extra with no hyphen (split_array[1] out of bounds)
        // is only logged, so no request is sent and the layout stays empty. Example: "12345 -
        // Express" gives train_numbers "12345".
        try {
            in = getIntent();
            train_number = in.getStringExtra("train_data");
            date = in.getStringExtra("date");
            String split_array[] = train_number.split("-");
            train_numbers = split_array[0].trim();
            split_array[1].trim();
            train_live_status(train_numbers, date,train_number);
        } catch (Exception e) {
            System.out.println("error getting");
        }


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        try {
            ShowTrainOnMap();
        } catch (Exception e) {
            System.out.println(e);
        }
    }




    /**
     * Shows the progress dialog, then queues one GET request; Train_searching_history is passed
     * through so the callback can store it with the route label.
     */
    private void train_live_status(String train_numbers,String date,final String Train_searching_history) {

        final AlertDialog diloge = diloge_box(this);
        diloge.show();


        // Only the train number is URL-encoded; the date is inserted into the path exactly as
        // received.
        String train_live_url=Contant_methord.API_URL + "live/train/"+
                Uri.encode(train_numbers)+"/date/"+date+"/apikey/YOUR_API_KEY/";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, train_live_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String responce) {
                Log.d("Responce", responce);
                try {

                    // On every received response, the progress dialog is set to close about two
                    // seconds later, before parsing starts. The error branches below also dismiss
                    // it at once.
                    timmer(diloge);

                    JSONObject mainobject = new JSONObject(responce);
                    int response_code=mainobject.getInt("response_code");


                    // Success is decided by response_code inside the JSON body, so an HTTP-level
                    // success whose body carries another code still shows the error dialog.
                    if(response_code==200) {


                        JSONObject trainobject = mainobject.getJSONObject("train");
                        trainobject.getString("name");
                        trainobject.getString("number");

                        JSONArray route_array = mainobject.getJSONArray("route");

                        JSONObject curent_station_Object = mainobject.getJSONObject("current_station");
                        current_station_name = curent_station_Object.getString("name");
                        current_station_code = curent_station_Object.getString("code");
                        cureent_latitude = curent_station_Object.getString("lat");
                        current_longitude = curent_station_Object.getString("lng");
                        current_position = mainobject.getString("position");


                        // Each route element needs a station object and all of the keys read
                        // below. getString throws JSONException on a missing key, which ends the
                        // loop and shows the error dialog, but stops already added remain in the
                        // lists.
                        for (int j = 0; j < route_array.length(); j++) {

                            JSONObject arrayobject = route_array.getJSONObject(j);

                            JSONObject stationobject = arrayobject.getJSONObject("station");


                            String station_name = stationobject.getString("name");
                            String station_code = stationobject.getString("code");
                            String latitude = stationobject.getString("lat");
                            String longitude = stationobject.getString("lng");


                            station_name_list.add(station_name);

                            data_map = new HashMap<String, String>();

                            data_map.clear();


                            String scharr_date=arrayobject.getString("scharr_date");

                            String day=arrayobject.getString("day");
                            String has_arrived=arrayobject.getString("has_arrived");
                            String scharr=arrayobject.getString("scharr");

                            String has_departed=arrayobject.getString("has_departed");
                            String status=arrayobject.getString("status");
                            String actarr=arrayobject.getString("actarr");
                            String actarr_date=arrayobject.getString("actarr_date");
                            String actdep=arrayobject.getString("actdep");
                            String schdep=arrayobject.getString("schdep");


                            data_map.put("scharr_date", scharr_date);
                            data_map.put("day", day);
                            data_map.put("has_arrived", has_arrived);
                            data_map.put("scharr", scharr);
                            data_map.put("has_departed", has_departed);
                            data_map.put("status", status);
                            data_map.put("actarr", actarr);
                            data_map.put("actarr_date", actarr_date);
                            data_map.put("actdep", actdep);
                            data_map.put("schdep", schdep);

                            // Combines name and code, for example "Central (CEN)"; this string is
                            // both the marker title and part of the history label.
                            data_map.put("station_name", station_name+" ("+station_code+")");
                            data_map.put("lat", latitude);
                            data_map.put("lng", longitude);


                            map_list.add(data_map);




                        }

                        try {
                            // Stored label is "first stop --> last stop". An empty route makes
                            // get(0) throw, and that exception is swallowed here, so the map is
                            // still requested.
                            long Mycount_number=  registrationAdapter.insert_Train_Searching_history(Train_searching_history, map_list.get(0).get("station_name") + " --> " + map_list.get(map_list.size() - 1).get("station_name"));
                            System.out.println("Mycount_number--> "+Mycount_number);

                        }catch (Exception e){


                        }



                        try {
                            // Registers this activity as the callback, so onMapReady runs once the
                            // map is available.
                            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                            mapFragment.getMapAsync(Train_on_google_map_Activity.this);
                        }catch (Exception e){
                            Log.e("error",e.toString());
                        }
                    }else {
                        diloge.dismiss();
                        diloge_error();

                    }

                    Log.e("Responce",responce);

                } catch (JSONException e) {
                    diloge.dismiss();
                    e.printStackTrace();
                    diloge_error();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error",error.toString());
                diloge.dismiss();
                diloge_error();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return new Hashtable<String, String>();
            }


        };
        RequestQueue requestQueue = Contant_methord.request_queue(this);
        // Caching is off so every visit fetches fresh live data; each attempt waits up to 20000
        // ms, with Volley's default retry count and backoff.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }


    public void diloge_error() {

        // Cannot be cancelled by the back key or an outside touch; the close button is the only
        // way out, and it also finishes the activity.
        final Dialog d = new Dialog(this);
        d.setContentView(R.layout.server_busy_error_diloge);
        d.setCancelable(false);

        Button close_button = (Button) d.findViewById(R.id.close_button);

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                finish();
            }
        });

        d.show();

    }
    public void ShowTrainOnMap() {
        // Clears earlier markers, adds a green marker per stop and a red one for the current
        // station, then centres the camera on the current station.
        gMap.clear();


        for(int i=0;i<map_list.size();i++){

            String latitude=map_list.get(i).get("lat").trim();
            String longitude=map_list.get(i).get("lng").trim();

            System.out.println("Store list lat long :  " +latitude+"  ::  "+longitude);
            // Only the per-stop work is guarded, so a stop with non-numeric coordinates is skipped
            // while the remaining stops are still plotted.
            try {

            // Produces text such as " Actual Arr: 10:05 Actual Dep: 10:10 \nStatus: 5 mins late",
            // which the custom info-window adapter displays.
            String snippet = " Actual Arr: " + map_list.get(i).get("actarr") + (" Actual Dep: " + map_list.get(i).get("actdep"))+" \nStatus: "+map_list.get(i).get("status") ;

            final String title = map_list.get(i).get("station_name").trim();

                MarkerOptions m = new MarkerOptions();
                m.position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))).icon(BitmapDescriptorFactory.fromResource(R.drawable.green_colour)).title(title).snippet(snippet);
                final CustomInfoWindowAdapter customInfoWindow = new CustomInfoWindowAdapter(this);
                // Each call replaces the previous adapter, so one adapter instance ends up
                // rendering all markers.
                gMap.setInfoWindowAdapter(customInfoWindow);
                Marker marker = gMap.addMarker(m);
                // The map keeps only one info window open at a time, so each call closes the
                // window of the previous marker.
                marker.showInfoWindow();
            gMap.setTrafficEnabled(true);

            }catch (Exception e){
                e.printStackTrace();

            }

        }

        // The current-station marker is added last, so its info window is the one left open. A
        // parse failure here is not caught locally: it skips the camera move and UI settings and
        // is logged by onMapReady.
        final CustomInfoWindowAdapter customInfoWindow = new CustomInfoWindowAdapter(this);
        gMap.setInfoWindowAdapter(customInfoWindow);
        MarkerOptions m = new MarkerOptions();
        m.position(new LatLng(Double.parseDouble(cureent_latitude), Double.parseDouble(current_longitude))).icon(BitmapDescriptorFactory.fromResource(R.drawable.red_colour)).title(current_station_name).snippet("Current Running position: "+current_position);
        Marker marker = gMap.addMarker(m);
        marker.showInfoWindow();

        // Zoom level 8 frames the area around the current station rather than the whole route.
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(cureent_latitude), Double.parseDouble(current_longitude)), 8));

        // Enables the map's compass, tilt, rotate, scroll and zoom gestures, and its zoom buttons.
        gMap.getUiSettings().setCompassEnabled(true);
        gMap.getUiSettings().setTiltGesturesEnabled(true);
        gMap.getUiSettings().setRotateGesturesEnabled(true);
        gMap.getUiSettings().setScrollGesturesEnabled(true);
        gMap.getUiSettings().setZoomControlsEnabled(true);
        gMap.getUiSettings().setZoomGesturesEnabled(true);


    }


    /**
     * Builds, but does not show, a non-cancellable dialog with an endlessly animating sector
     * progress view; the caller decides when to show and dismiss it.
     */
    public AlertDialog diloge_box(Context c){

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.application_diloge_box, null);

        final SectorProgressView spvIndeterminate = (SectorProgressView) dialogView.findViewById(R.id.spv);
        spvIndeterminate.setPercent(25f);
        spvIndeterminate.setStartAngle(0);
        spvIndeterminate.setBgColor(0xffe5e5e5);
        spvIndeterminate.setFgColor(0xffff765c);
        spvIndeterminate.animateIndeterminate();

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Returns at once; a background thread sleeps 2000 ms and then dismisses the dialog. If the
     * thread is interrupted, the dismissal is skipped.
     */
    public void timmer(final AlertDialog diloge){
        try {
            Thread timer = new Thread() {
                public void run() {
                    try {
                        sleep(2000);

                        diloge.dismiss();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            timer.start();
        }catch (Exception e){
            System.out.println(e);
        }

    }


}
