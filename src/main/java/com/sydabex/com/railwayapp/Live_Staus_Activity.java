/*
 * Shows the live running status of one train, named by the "train_data" and "date" intent extras.
 * onCreate takes the train number from the part of "train_data" before the first dash and calls
 * train_live_status. That method sends a Volley GET; on a response code of 200 it fills the header
 * views, builds one map per route stop into map_list, saves a search-history row through
 * RegistrationAdapter and binds CustAdapMyOrder to the list. The filter box narrows the rows by
 * station name through the adapter's filter. The refresh button repeats the same request, and any
 * non-200 code, parse failure or network error opens a dialog whose close button finishes the
 * activity.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.circulardialog.CDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydabex.com.railwayapp.Data_base.RegistrationAdapter;
import com.sydabex.com.railwayapp.Extra_Class.Utility;
import com.timqi.sectorprogressview.SectorProgressView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Live_Staus_Activity extends AppCompatActivity {
    Intent in;
    private FirebaseAnalytics mFirebaseAnalytics;
    LinearLayout drop,parent_layout,list_parent_layout,linear_gone;
    Spinner select_station;
    TextView current_status,train_source_name,train_destination_name,title_toolbar,
            Train_title,current_station_running;
    /**
     * train_number keeps the whole "train_data" extra, which is saved as history, while
     * train_numbers holds only the part before the dash, which goes into the URL; both are reused
     * unchanged by the refresh button.
     */
    String current_station_code,current_station_name,current_position,
            train_information,train_number,train_numbers,date;// Date pass in this activity
    List<String>station_name_list=new ArrayList<>();
    HashMap<String,String>hashmap=new HashMap<>();
    ListView listview;
    HashMap<String, String> data_map;
    /**
     * Replaced by a new list at the start of every request; each entry is one route stop keyed by
     * the JSON field names, plus a combined "station_name".
     */
    List<HashMap<String, String>> map_list = new ArrayList<HashMap<String, String>>();
    /**
     * Stays null until the first successful response, so filtering depends on myFilter being
     * hidden until then.
     */
    CustAdapMyOrder adapter;
    EditText myFilter;
    RegistrationAdapter registrationAdapter;
    /**
     * The Up arrow finishes this activity outright; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                success = super.onOptionsItemSelected(item);
        }
        return success;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Returns true only when every character is a letter or a space, so "north jn" passes and
     * "ndls1" fails; an empty string returns true because the loop never runs, and null throws.
     */
    public static boolean containsOnlycharacter(String text){
        for(int i = 0; i < text.length(); i++){
            if(!Character.isLetter(text.charAt(i)) && text.charAt(i) != ' ') {
                return false;
            }
        }
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__staus);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title_toolbar=(TextView)toolbar.findViewById(R.id.title_toolbar);
        // Refresh Button
        ImageView refresh_button=(ImageView)toolbar.findViewById(R.id.refresh_button);
        Train_title=(TextView)findViewById(R.id.train_title);
        current_station_running=(TextView)findViewById(R.id.current_station_name);
        train_source_name=(TextView)findViewById(R.id.train_source_name);
        train_destination_name=(TextView)findViewById(R.id.train_destination_name);
        current_status=(TextView)findViewById(R.id.current_status);
        select_station=(Spinner)findViewById(R.id.spinner);
        drop=(LinearLayout)findViewById(R.id.drop);
        parent_layout=(LinearLayout)findViewById(R.id.parent_layout);
        list_parent_layout=(LinearLayout)findViewById(R.id.list_parent_layout);
        linear_gone=(LinearLayout)findViewById(R.id.linear_gone);
        myFilter=(EditText)findViewById(R.id.myFilter);
        Typeface avenir_italic = Typeface.createFromAsset(getApplication().getAssets(), "avenir_italic.otf");
        Train_title.setTypeface(avenir_italic);
        title_toolbar.setTypeface(avenir_italic);
        train_source_name.setTypeface(avenir_italic);
        train_destination_name.setTypeface(avenir_italic);
        Typeface roboto_medium = Typeface.createFromAsset(getApplication().getAssets(), "Roboto-Medium.ttf");
        current_station_running.setTypeface(roboto_medium);
        current_status.setTypeface(roboto_medium);
        listview =(ListView)findViewById(R.id.listview);
        listview.setTextFilterEnabled(true);

        //text editing listener
        myFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The linear_gone block is shown while the box is empty and hidden as soon as any
                // text is typed.
                if (charSequence.length() == 0)
                {
                    linear_gone.setVisibility(View.VISIBLE);
                }
                else
                {
                    linear_gone.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String text = myFilter.getText().toString().toLowerCase(Locale.getDefault());

                // Only letter-and-space queries reach the adapter, so typing a digit or a bracket
                // leaves the rows as they were last filtered; an empty query passes and restores
                // every stop.
                if (containsOnlycharacter(text))
                {
                    adapter.filter(text);
                    }
                    try
                    {
                        // Hides the keyboard once the query is longer than five characters, that
                        // is from the sixth character on.
                        if(text.length()>5)
                        {
                            View view = Live_Staus_Activity.this.getCurrentFocus();
                            if (view != null)
                            {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                if (imm != null)
                                {
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                            }
                        }
                    }
                    catch (NullPointerException e)
                    {
                    }
                    catch (Exception e)
                    {
                    }



            }

        });
        // Created before any request so the success callback can write the search-history row.
        registrationAdapter=new RegistrationAdapter(Live_Staus_Activity.this);
     // Tapping the wider drop layout opens the spinner as if the spinner itself were tapped.
     drop.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             select_station.performClick();
         }
     });
        refresh_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Both panels stay hidden until the new response makes them visible again.
                    Live_Staus_Activity.this.parent_layout.setVisibility(View.INVISIBLE);
                    Live_Staus_Activity.this.list_parent_layout.setVisibility(View.INVISIBLE);
                    Live_Staus_Activity.this.train_live_status(train_numbers, date,train_number);
                } catch (Exception e) {
                }
            }
        });
        try {
            // Kept hidden until a 200 response arrives, so the filter cannot run before the
            // adapter exists.
            parent_layout.setVisibility(View.INVISIBLE);
            myFilter.setVisibility(View.INVISIBLE);
            in=getIntent();
            train_number = in.getStringExtra("train_data");
            date=in.getStringExtra("date");
            // With "12345-Some Express" the split gives "12345" as the train number; a null extra
            // throws here and is caught, so no request is sent.
            String[]train_number_data=train_number.split("-");
            train_numbers=train_number_data[0].trim();
            // The result is discarded, but the index access throws when the extra has no dash, and
            // the catch below then skips the request.
            train_number_data[1].trim();
            train_live_status(train_numbers, date,train_number);
        }
        catch (Exception e)
        {
            System.out.println("error getting");
        }
    }

   @Override
    protected void onPostResume() {
        super.onPostResume();

    }
    /**
     * The train number is URL-encoded and the date is inserted as received;
     * Train_searching_history is the full intent string that gets stored in search history.
     */
    private void train_live_status(String train_number,String date,final String Train_searching_history) {
        // The progress dialog cannot be cancelled, so it stays up until the success path, an error
        // or a parse failure dismisses it.
        final AlertDialog diloge=diloge_box(Live_Staus_Activity.this);
        diloge.show();
        // A fresh list keeps a refresh from adding stops to the previous ones; the old adapter
        // keeps its reference until it is replaced below.
        map_list = new ArrayList<HashMap<String, String>>();
        String url = Contant_methord.API_URL + "live/train/" + Uri.encode(train_number) + "/date/" + date + "/apikey/YOUR_API_KEY/";
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("Responce", s);
                try {
                    JSONObject jObjectResponce=new JSONObject(s);
                    // A missing or non-numeric "response_code" throws a JSONException, which leads
                    // to the error dialog.
                    int response_code=jObjectResponce.getInt("response_code");
                    if (response_code==200)
                    {
                        // Starts a half-second delayed dismissal of the progress dialog on another
                        // thread while parsing goes on here.
                        timmer(diloge);
                        JSONObject jObject=jObjectResponce.getJSONObject("train");
                        String name=jObject.getString("name");
                        String number=jObject.getString("number");
                        Train_title.setText(name + " ("+number+")");
                        JSONArray route=jObjectResponce.getJSONArray("route");
                        JSONObject current_station=jObjectResponce.getJSONObject("current_station");
                        current_station_name=current_station.getString("name");
                        current_station_code=current_station.getString("code");
                        current_position=jObjectResponce.getString("position");

                        // Each route element becomes one map; a stop that lacks any of the read
                        // keys throws, and the whole response then goes to the error path.
                        for (int i=0; i<route.length();i++)
                        {

                            JSONObject jObject_route=route.getJSONObject(i);
                            JSONObject station=jObject_route.getJSONObject("station");
                            String station_name=station.getString("name");
                            String station_code=station.getString("code");

                                station_name_list.add(station_name);

                                data_map= new HashMap<>();
                            data_map.clear();

                                String scharr_date=jObject_route.getString("scharr_date");
                                String day=jObject_route.getString("day");
                                String has_arrived=jObject_route.getString("has_arrived");

                                String scharr=jObject_route.getString("scharr");
                                String has_departed=jObject_route.getString("has_departed");
                                String status=jObject_route.getString("status");
                                String actarr=jObject_route.getString("actarr");

                                String actarr_date=jObject_route.getString("actarr_date");
                                String actdep=jObject_route.getString("actdep");
                                String schdep=jObject_route.getString("schdep");
                                data_map.put("scharr_date" , scharr_date);
                                data_map.put("day" , day);
                                data_map.put("has_arrived" , has_arrived);

                                data_map.put("scharr" , scharr);
                                data_map.put("has_departed" , has_departed);
                                data_map.put("status" , status);

                                data_map.put("actarr" , actarr);
                                data_map.put("actarr_date" , actarr_date);
                                data_map.put("actdep" , actdep);
                                data_map.put("schdep" , schdep);
                                // A stop named "Alpha" with code "ALP" is stored as "Alpha (ALP)",
                                // and the filter matches against this string, so station codes can
                                // be searched too.
                                data_map.put("station_name" , station_name + " ("+station_code+")");

                                map_list.add(data_map);
                           }
                        parent_layout.setVisibility(View.VISIBLE);
                        linear_gone.setVisibility(View.VISIBLE);
                        myFilter.setVisibility(View.VISIBLE);
                        list_parent_layout.setVisibility(View.VISIBLE);
                        current_status.setText(current_position);
                        current_station_running.setText(current_station_name + " <"+current_station_code+"> ");
                        // Guards an empty route: the source line uses the first stop's scheduled
                        // departure and the destination line the last stop's scheduled arrival.
                        if (map_list.size() > 0) {
                            train_source_name.setText(map_list.get(0).get("station_name")+" (Sch dep "+map_list.get(0).get("schdep")+")");
                            train_destination_name.setText(map_list.get(map_list.size() - 1).get("station_name")+" (Sch Arr "+map_list.get(map_list.size() - 1).get("scharr")+")");
                        }
                        try
                        {
                            // Stores a "first --> last" route label; with an empty route get(0)
                            // throws and is caught here, so no history row is saved but the list
                            // is still bound.
                            long Mycount_number=  registrationAdapter.insert_Train_Searching_history(Train_searching_history,map_list.get(0).get("station_name") + " --> " + map_list.get(map_list.size() - 1).get("station_name"));
                            System.out.println("Mycount_number--> "+Mycount_number);
                        }
                        catch (Exception e)
                        {

                        }

                        // The adapter uses map_list itself as its visible list, so filtering later
                        // changes map_list's contents, while its own copy keeps every stop.
                        adapter = new CustAdapMyOrder(Live_Staus_Activity.this, map_list);
                        listview.setAdapter(adapter);

                        // Called after setAdapter so that it works from the newly bound rows.
                        Utility.setListViewHeightBasedOnChildren(listview);
                    }
                    else {
                        // Any response code other than 200 hides the content, closes the progress
                        // dialog and opens the close-to-finish error dialog.
                        parent_layout.setVisibility(View.INVISIBLE);
                        myFilter.setVisibility(View.INVISIBLE);
                        diloge.dismiss();
                        diloge_error();
                    }
                        // Logged on both the success and the non-200 branch.
                        Log.e("Responce", s);
                    } catch (JSONException e) {
                    diloge.dismiss();
                    e.printStackTrace();
                    diloge_error();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Reached for network failures and timeouts once the retries set below are used
                // up.
                Log.e("error",volleyError.toString());
                diloge.dismiss();
                parent_layout.setVisibility(View.INVISIBLE);
                myFilter.setVisibility(View.INVISIBLE);
                diloge_error();
            }
        }){

            // No form parameters are sent; the train number, the date and the key all travel in
            // the URL path.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new Hashtable<String, String>();
                return params;
            }

        };

        // Adding request to request queue

        RequestQueue requestQueue= Contant_methord.request_queue(Live_Staus_Activity.this);
        // Caching is off so each refresh contacts the server instead of reusing an earlier live
        // status.
        strReq.setShouldCache(false);

        // Waits 20000 ms at first, then retries with Volley's default count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strReq);



    }


    /**
     * Parses day, short month name and year ("dd MMM yyyy", month names in the default locale) and
     * reformats the result as "dd-MM-yyyy"; on a parse failure the input string is returned
     * unchanged.
     */
    public String convertStringToDate(String dateInString) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        String date="";
        Date ToDate = null;
        try {
            ToDate = formatter.parse(dateInString);
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
            date=formatter1.format(ToDate);
            System.out.println("Converted date is : " + date);
        }
        catch (ParseException e)
        {
            date = dateInString;
            e.printStackTrace();
        }
        return date;
    }





    /**
     * The dialog cannot be cancelled, so its close button is the only way out, and it also
     * finishes the activity, returning the user to the previous screen.
     */
    public  void diloge_error()
    {
        final Dialog dialog = new Dialog(Live_Staus_Activity.this);
        dialog.setContentView(R.layout.server_busy_error_diloge);
        dialog.setCancelable(false);
        Button close = (Button)  dialog.findViewById(R.id.close_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Live_Staus_Activity.this.finish();
            }
        });
        dialog.show();
    }

    // Diloge progress Bar
    public AlertDialog diloge_box(Context c) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(c);
        View filterView = getLayoutInflater().inflate(R.layout.application_diloge_box, null);
        SectorProgressView spv = (SectorProgressView) filterView.findViewById(R.id.spv);
        spv.setPercent(25);
        spv.setStartAngle(0);
        spv.setBgColor(0xffe5e5e5);
        spv.setFgColor(0xffff765c);
        spv.animateIndeterminate();
        mBuilder.setView(filterView);
        AlertDialog dialog = mBuilder.create();
        dialog.setCancelable(false);
        return dialog;
    }



    /**
     * Binds one row per route stop, reading values straight from the maps by position.
     */
    public class CustAdapMyOrder extends BaseAdapter {

        LayoutInflater inflater;
        public List<HashMap<String, String>> maps;
        /**
         * Full copy of the stops taken at construction; filter always rebuilds the visible list
         * from this copy, so earlier filtering never loses rows.
         */
        public List<HashMap<String, String>> map2;

        private Context context;


        public CustAdapMyOrder(Context c, List<HashMap<String, String>> maps) {
            context = c;
            this.maps = maps;
            map2 = new ArrayList<HashMap<String, String>>();
            map2.addAll(maps);
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return maps.size();
        }

        /**
         * Rows are not looked up through getItem or getItemId; getView reads maps by position
         * instead.
         */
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

            // Values are read before the view is inflated or reused so that each bind uses the
            // current row's map.
            final String station_name = maps.get(position).get("station_name");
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
            ViewHolder holder;
            // A new row inflates the layout, looks up its views once, sets their typefaces and
            // keeps the holder as the view tag; a recycled row only fetches that holder.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.live_statu_train_item, parent, false);

                 holder = new ViewHolder();
                holder.train_name=(TextView)convertView.findViewById(R.id.train_name);
                holder.sch_arr=(TextView)convertView.findViewById(R.id.src_arr);
                holder.sch_dep=(TextView)convertView.findViewById(R.id.src_dep);
                holder.act_arr=(TextView)convertView.findViewById(R.id.atc_arr);
                holder.act_dep=(TextView)convertView.findViewById(R.id.atc_dep);
                holder.late=(TextView)convertView.findViewById(R.id.late);
                holder.hasarried_running_statud=(TextView)convertView.findViewById(R.id.running);

                holder.sch_arr_header=(TextView)convertView.findViewById(R.id.src_arr_header);
                holder.sch_dep_header=(TextView)convertView.findViewById(R.id.src_dep_header);
                holder.act_arr_header=(TextView)convertView.findViewById(R.id.atc_arr_header);
                holder.act_dep_header=(TextView)convertView.findViewById(R.id.atc_dep_header);
                holder.late_header=(TextView)convertView.findViewById(R.id.late_header);
                holder.hasarried_running_statud_header=(TextView)convertView.findViewById(R.id.running_header);
                holder.train_info=(TextView)convertView.findViewById(R.id.train_info);
                holder.train_running_status=(TextView)convertView.findViewById(R.id.train_running_status);
                holder.background_color=(LinearLayout)convertView.findViewById(R.id.background);
                Typeface avenir_italic = Typeface.createFromAsset(getApplication().getAssets(), "avenir_italic.otf");
                holder.train_name.setTypeface(avenir_italic);
                holder.train_info.setTypeface(avenir_italic);
                holder.train_running_status.setTypeface(avenir_italic);

                Typeface roboto_medium = Typeface.createFromAsset(getApplication().getAssets(), "Roboto-Medium.ttf");
                holder.sch_arr.setTypeface(roboto_medium);
                holder.sch_dep.setTypeface(roboto_medium);
                holder.act_arr.setTypeface(roboto_medium);
                holder.act_dep.setTypeface(roboto_medium);
                holder.late.setTypeface(roboto_medium);
                holder.hasarried_running_statud.setTypeface(roboto_medium);
                holder.sch_arr_header.setTypeface(roboto_medium);
                holder.sch_dep_header.setTypeface(roboto_medium);
                holder.act_arr_header.setTypeface(roboto_medium);
                holder.act_dep_header.setTypeface(roboto_medium);
                holder.late_header.setTypeface(roboto_medium);
                holder.hasarried_running_statud_header.setTypeface(roboto_medium);
                convertView.setTag(holder);
            }

            else {

                holder = (ViewHolder) convertView.getTag();
                 }
            try
            {
                // parseBoolean gives true only for "true" in any letter case; any other text, or
                // null, counts as not arrived or not departed.
                boolean train_arrived = Boolean.parseBoolean(has_arrived);
                boolean train_departed = Boolean.parseBoolean(has_departed);

                holder.sch_arr.setText(scharr);
                holder.sch_dep.setText(schdep);
                holder.act_arr.setText(actarr);
                holder.act_dep.setText(actdep);
                holder.late.setText(status);
                holder.train_name.setText(station_name+" ("+actarr_date+")");
                // Each of the four arrived/departed combinations sets the status line; when
                // neither has happened the row shows the train-wide current_position text.
                if (train_arrived && train_departed == true)
                    {
                        holder.hasarried_running_statud.setText("Train departed from " + station_name + " at " + actdep + " by " + status);
                    }
                if (train_arrived && !train_departed)
                {
                    holder.hasarried_running_statud.setText("Train Arrived from " + station_name + " at " + actarr + " by " + status);
                }
                if (!train_arrived && !train_departed) {
                    holder.hasarried_running_statud.setText(current_position);
                }
                // Covers a stop with a departure but no arrival, such as a train's starting
                // station.
                if (!train_arrived && train_departed)
                {
                    holder.hasarried_running_statud.setText("Train departed from " + station_name + " by " + status);
                }

            }
            catch (Exception e)
            {
            }

            return convertView;
        }


        /**
         * Caches a row's views in its tag so recycled rows skip the findViewById lookups.
         */
        public class ViewHolder {
            TextView train_name,sch_arr,sch_dep,act_arr,act_dep,late,hasarried_running_statud
            ,sch_arr_header,sch_dep_header,act_arr_header,act_dep_header,late_header,
                    hasarried_running_statud_header,train_running_status,train_info;
            LinearLayout background_color;

        }

        // Filter Class
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
           // This clears the activity's map_list as well, because maps is that same list.
           maps.clear();
            if (charText.length() == 0)
            {
                maps.addAll(map2);
            }


            else
            {
                for (int i = 0; i < map2.size(); i++) {

                    if (map2.get(i).get("station_name").toLowerCase(Locale.getDefault()).contains(charText)) {
                        maps.add(map2.get(i));
                    }
                }
            }
            // Makes the ListView ask getCount and getView again for the rebuilt list.
            notifyDataSetChanged();
        }


    }
    //**************Timmer***************//
    public void timmer(final AlertDialog diloge)
    {
        try {
            Thread background = new Thread(new Runnable() {
                public void run() {
                    try {
                        // Thread will sleep for half a second
                        Thread.sleep(500);

                        diloge.dismiss();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            // start thread
            background.start();
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }
    // System busy
    public  void ball()
    {
        new CDialog(Live_Staus_Activity.this)
                .createAlert("Server Busy Please try after Some times..", 12, 19)
                .setAnimation(26)
                .setDuration(5000)
                .setTextSize(50)
                .show();

    }

    /**
     * Prints every stop map, then prints the index of the first stop that has neither arrived nor
     * departed and stops there; when every stop has arrived or departed, no index is printed.
     */
    public void get_comming_station()
    {
        // Works on map_list, which holds only the filtered rows while a filter is active.
        for (HashMap<String, String> map : map_list)
        {

            System.out.println(map);
        }

        for (int i=0;i<map_list.size();i++)
        {
            boolean train_arrived = Boolean.parseBoolean(map_list.get(i).get("has_arrived"));
            boolean train_departed = Boolean.parseBoolean(map_list.get(i).get("has_departed"));
            if (train_arrived==false && train_departed==false)
            {
                System.out.println(i);
                break;

            }
        }
    }
}
