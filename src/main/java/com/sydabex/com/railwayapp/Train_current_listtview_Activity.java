/*
 * Shows the live running position of one train as a scrollable list of its route stations.
 * onCreate reads a train label and a date from the launching Intent and takes the part before the
 * first hyphen as the train number. It then calls train_live_status, which shows a spinner dialog
 * and queues a Volley GET. On a body response_code of 200, each route entry becomes a string map
 * in map_list, the arrived-but-not-departed stop is remembered in select_position, the search is
 * saved through RegistrationAdapter, and CustAdapMyOrder binds the maps to rows. Every failure
 * path dismisses the spinner and opens a blocking error dialog whose button finishes the activity.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sydabex.com.railwayapp.Data_base.RegistrationAdapter;
import com.timqi.sectorprogressview.SectorProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Train_current_listtview_Activity extends AppCompatActivity {
    /**
     * train_number keeps the full label as passed in, e.g. "12345 - Name"; train_numbers is the
     * trimmed part before the first hyphen, "12345".
     */
    String train_number,date,train_numbers;
    Intent in;
    ListView listview;
    List<String> station_name_list = new ArrayList<String>();
    /**
     * One map per route stop, in route order. The list is shared by reference with CustAdapMyOrder
     * and cleared at the start of each train_live_status call.
     */
    List<HashMap<String, String>> map_list = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> data_map;
    String current_station_name, current_station_code, current_position;
    /**
     * Index into map_list of the stop currently occupied by the train. It stays 0 when no stop
     * matches, so the list then opens at the first station.
     */
    int select_position = 0;


    RegistrationAdapter registrationAdapter;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if( id == android.R.id.home){
            finish();
            return false;
        }


        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_current_listtview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titel=(TextView)toolbar.findViewById(R.id.tool_bar_text);
        listview=(ListView)findViewById(R.id.listview);
        TextView t1=(TextView)findViewById(R.id.t1);
        TextView t2=(TextView)findViewById(R.id.t2);
        TextView t3=(TextView)findViewById(R.id.t3);


        // The same italic font from assets is applied to the three header texts and the toolbar
        // title.
        Typeface typeface = Typeface.createFromAsset(getApplication().getAssets(),"avenir_italic.otf");
        t1.setTypeface(typeface);
        t2.setTypeface(typeface);
        t3.setTypeface(typeface);

        titel.setTypeface(typeface);

        registrationAdapter=new RegistrationAdapter(this);



        try {
            in=getIntent();
            train_number=in.getStringExtra("train_data");
            date=in.getStringExtra("date");
            // Splitting "12345 - Name" on "-" gives ["12345 ", " Name"], so train_numbers becomes
            // "12345". A label with no hyphen gives a one-element array, so split[1] throws and
            // the request below is skipped. A null "train_data" extra throws on split in the same
            // way, and the catch only prints a message.
            String[] split = train_number.split("-");
            train_numbers = split[0].trim();
            split[1].trim();
            // The bare number goes into the URL, while the untouched label is passed on as the
            // search-history key.
            train_live_status(train_numbers, date,train_number);

        }catch(Exception e){
            System.out.println("error getting");
        }



    }

    /**
     * Builds and queues the request, then returns at once. Volley delivers both callbacks on the
     * main thread, so they can touch views and fields directly; the spinner stays up until one of
     * them runs.
     */
    private  void train_live_status(final String train_no, final String date,final String search_history){
        final AlertDialog diloge=diloge_box(this);
        diloge.show();
        // Clearing map_list first stops a repeated call from appending a second copy of the route
        // to the previous one.
        map_list.clear();
        // Only the train number is URL-encoded; the date is inserted exactly as it came in the
        // Intent.
        String url = Contant_methord.API_URL + "live/train/" + Uri.encode(train_no) + "/date/" + date + "/apikey/YOUR_API_KEY/";
        final StringRequest stringRequest=new StringRequest(com.android.volley.Request.Method.GET, url , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Responce", response);

                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(response);
                    int response_code=jsonObj.getInt("response_code");
                    // Success is decided by the response_code field inside the body, so a JSON
                    // body with any other code takes the error-dialog branch even when the HTTP
                    // call itself succeeded.
                    if (response_code==200) {

                        // The spinner is dismissed half a second later, while the list below is
                        // being built.
                        timmer(diloge);
                        JSONObject train_object=jsonObj.getJSONObject("train");
                        String name=train_object.getString("name");
                        String number=train_object.getString("number");

                        JSONArray route=jsonObj.getJSONArray("route");
                        // getJSONObject and getString throw when a key is missing, so an absent
                        // field here or in any route entry sends the whole response to the
                        // JSONException handler below.
                        JSONObject current_station=jsonObj.getJSONObject("current_station");
                        current_station_name=current_station.getString("name");
                        current_station_code=current_station.getString("code");
                        current_position=jsonObj.getString("position");

                        for(int i=0;i<route.length();i++) {
                            JSONObject jsonObject = route.getJSONObject(i);
                            JSONObject station = jsonObject.getJSONObject("station");
                            String fullname = station.getString("name");
                            String code=station.getString("code");
                            station_name_list.add(fullname);
                            // A fresh map per stop keeps every map_list element distinct; the
                            // clear on the new, empty map changes nothing.
                            data_map=new HashMap<String, String>();
                            data_map.clear();
                            String scharr_date= jsonObject.getString("scharr_date");
                            String day= jsonObject.getString("day");
                            String has_arrived= jsonObject.getString("has_arrived");
                            String scharr= jsonObject.getString("scharr");
                            String has_departed= jsonObject.getString("has_departed");
                            String status= jsonObject.getString("status");
                            String actarr= jsonObject.getString("actarr");
                            String actarr_date= jsonObject.getString("actarr_date");
                            String actdep= jsonObject.getString("actdep");
                            String schdep= jsonObject.getString("schdep");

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
                            // Combines name and code, e.g. "Central (CTL)". The rows and the
                            // history text read this key.
                            data_map.put("station_name",fullname+" ("+code+")");

                            map_list.add(data_map);
                            // Boolean.parseBoolean returns true only for "true", ignoring case;
                            // any other string, such as "1" or an empty string, counts as false.
                            boolean has_arrived_bool =Boolean.parseBoolean(has_arrived);
                            boolean has_departed_bool =Boolean.parseBoolean(has_departed);
                            // The station where the train has arrived but not yet departed is the current one
                            if(has_arrived_bool&&!has_departed_bool) {
                                // Later matches overwrite earlier ones, so if several stops
                                // qualify, the last one in route order wins.
                                select_position=i;
                            }
                        }


                        try {
                            // The history text joins the first and last station labels, e.g. "A
                            // (AA) --> B (BB)". With an empty route, map_list.get(0) throws
                            // IndexOutOfBoundsException. This catch swallows it, so the activity
                            // still sets an empty adapter.
                            long mycount_number = registrationAdapter.insert_Train_Searching_history(search_history, map_list.get(0).get("station_name") + " --> " + map_list.get(map_list.size() - 1).get("station_name"));
                            System.out.println("Mycount_number-->" + " " + mycount_number);
                        }catch(Exception e){



                        }



                        CustAdapMyOrder adapter = new CustAdapMyOrder(Train_current_listtview_Activity.this,map_list);
                        listview.setAdapter(adapter);
                        try {
                            // Scrolls the list so the current stop is the first visible row.
                            listview.setSelection(select_position);
                        }catch(Exception w){}


                    }else{
                        // The timer was never started on this branch, so the spinner is dismissed
                        // directly before the error dialog opens.
                        diloge.dismiss();
                        diloge_error();
                    }



                    Log.e("Responce", response);
                } catch (JSONException e) {
                    diloge.dismiss();
                    e.printStackTrace();
                    diloge_error();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                diloge.dismiss();
                diloge_error();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new Hashtable<String, String>();
                return params;
            }
        };
        RequestQueue requestQueue = Contant_methord.request_queue(Train_current_listtview_Activity.this);
        // Turning off the cache makes every lookup reach the server instead of replaying a stored
        // live-status reply.
        stringRequest.setShouldCache(false);
        // Uses a 20000 ms initial timeout together with the library's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * The dialog cannot be cancelled, so the close button is the only way out. Because that button
     * also finishes the activity, a failed lookup always ends on the previous screen.
     */
    public void diloge_error(){
        final Dialog d = new Dialog(Train_current_listtview_Activity.this);
        d.setContentView(R.layout.server_busy_error_diloge);
        d.setCancelable(false);
        Button close_button=(Button)d.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                finish();

            }
        });
        d.show();
    }

    /**
     * Builds an animated indeterminate loading dialog but does not show it; the caller shows it
     * and dismisses it. setPercent(25) draws a quarter sector in the given ARGB colours.
     */
    public AlertDialog diloge_box(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.application_diloge_box,null );
        SectorProgressView spv= (SectorProgressView)view.findViewById(R.id.spv);
        spv.setPercent(25);
        spv.setStartAngle(0);
        spv.setBgColor(0xffE5E5E5);
        spv.setFgColor(0xffff765c);
        spv.animateIndeterminate();

        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Non-cancelable, so the back key cannot close the spinner while the request is still
        // pending.
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Starts a plain background thread that sleeps 500 ms and then dismisses the dialog. If the
     * sleep is interrupted, the dismiss is skipped and the dialog stays up.
     */
    public void timmer(final AlertDialog diloge){

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        diloge.dismiss();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        catch(Exception e){
            System.out.println(e);
        }

    }


    /**
     * An inner, non-static class, so getView can reach the activity's getApplication for font
     * assets. Rows are recycled through a ViewHolder stored as each view's tag.
     */
    public class CustAdapMyOrder extends BaseAdapter {
        private Context context;
        LayoutInflater inflater;
        public List<HashMap<String, String>> maps;

        public CustAdapMyOrder(Context context, List<HashMap<String, String>> maps) {
            this.context = context;
            this.maps = maps;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One row per stop map, so the row count follows map_list directly because the list is
            // shared by reference.
            return maps.size();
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
            // Declare Variables
            ViewHolder holder;
            final String station_name=maps.get(position).get("station_name");
            final String scharr_date=maps.get(position).get("scharr_date");
            final String day=maps.get(position).get("day");
            final String has_arrived=maps.get(position).get("has_arrived");
            final String scharr=maps.get(position).get("scharr");
            final String has_departed=maps.get(position).get("has_departed");
            final String status=maps.get(position).get("status");
            final String actarr=maps.get(position).get("actarr");
            final String actarr_date=maps.get(position).get("actarr_date");
            final String actdep=maps.get(position).get("actdep");
            final String schdep=maps.get(position).get("schdep");


            // A view is inflated only when no recycled one is offered; the holder caches the
            // findViewById lookups for later reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_tracker_view_list_item, parent, false);

                holder = new ViewHolder();
                holder.train_name = (TextView) convertView.findViewById(R.id.station_name);
                holder.act_arrival = (TextView) convertView.findViewById(R.id.act_arrival);
                holder.act_deperture = (TextView) convertView.findViewById(R.id.act_deperture);
                holder.schudel_depture = (TextView) convertView.findViewById(R.id.schudel_depture);
                holder.schudel_arrival = (TextView) convertView.findViewById(R.id.schudel_arrival);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.circle=(ImageView) convertView.findViewById(R.id.cricle);
                holder.line=(TextView) convertView.findViewById(R.id.line);

                // Both typefaces are loaded from assets once per newly inflated row, not on every
                // bind.
                Typeface type = Typeface.createFromAsset(getApplication().getAssets(),"avenir_italic.otf");
                holder.train_name.setTypeface(type);
                holder.status.setTypeface(type);

                Typeface type2 = Typeface.createFromAsset(getApplication().getAssets(),"Roboto-Medium.ttf");
                holder.schudel_depture.setTypeface(type2);
                holder.schudel_arrival.setTypeface(type2);
                holder.act_arrival.setTypeface(type2);
                holder.act_deperture.setTypeface(type2);
                // status was given the italic face above, but this later call wins, so status ends
                // up in Roboto-Medium.
                holder.status.setTypeface(type2);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            // Any exception during binding is swallowed, leaving the row with whatever fields were
            // set before it.
            try {

                holder.act_arrival.setText(actarr);
                holder.act_deperture.setText(actdep);
                holder.train_name.setText(station_name);
                // A scheduled time such as "10:30" is shown as "10:30 Sch.".
                holder.schudel_depture.setText(schdep+" Sch.");
                holder.schudel_arrival.setText(scharr+" Sch.");
                holder.status.setText(status);



                // The four arrived/departed combinations are mutually exclusive, so exactly one
                // branch below sets the icon. This replaces the stale icon on a recycled row.
                boolean has_arrived_bool =Boolean.parseBoolean(has_arrived);
                boolean has_departed_bool =Boolean.parseBoolean(has_departed);
                if(has_arrived_bool&&has_departed_bool){
                    try {
                        holder.circle.setImageResource(R.drawable.ic_offline_pin_black_24dp);
                    }catch (Exception e){}
                }

                if(has_arrived_bool&&!has_departed_bool){
                    try {
                        holder.circle.setImageResource(R.drawable.circle_pending);
                    }catch (Exception e){}
                }

                if(!has_arrived_bool&&!has_departed_bool){
                    try {
                        holder.circle.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                    }catch (Exception e){}
                }

                if(!has_arrived_bool&&has_departed_bool){
                    holder.circle.setImageResource(R.drawable.new_right);
                }

            }catch(Exception e){}



            return convertView;
        }

        /**
         * Holds per-row view references; only the fields assigned when a row is inflated are read
         * back in getView.
         */
        public class ViewHolder {

            TextView train_name,status,sch_arr_header,sch_dep_header,hasarried_running_statud_header,hasarried_running_statud,late_header,late,train_info,station_name,schudel_depture,schudel_arrival,line;
            TextView act_arr, sch_dep, sch_arr, act_dep,act_arrival, act_deperture;
            ImageView circle;


        }

    }

}
