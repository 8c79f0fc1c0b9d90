/*
 * Lets the user pick a station from suggestions read out of a bundled JSON asset, choose a window
 * of 2, 4, 6 or 8 hours, and fetch the trains due there with a Volley GET request. onCreate wires
 * the views, ads and listeners and fills the past-searches list from RegistrationAdapter. The
 * search button checks the "code-name" text and the connection, then calls getAll_Train_data,
 * which shows a blocking progress dialog, parses the reply into listmap, binds it through
 * CustAdapMyOrder and stores the station in history. Tapping a result row opens
 * Rename_Live_status_date_input_Activity with that train's "number-name" text.
 */
package com.sydabex.com.railwayapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydabex.com.railwayapp.Data_base.RegistrationAdapter;
import com.sydabex.com.railwayapp.Extra_Class.CustomeToast;
import com.sydabex.com.railwayapp.Extra_Class.Custome_Adapter_for_station;
import com.sydabex.com.railwayapp.Extra_Class.Group;
import com.sydabex.com.railwayapp.Extra_Class.SuggestGetSet;
import com.sydabex.com.railwayapp.Extra_Class.Utility;
import com.timqi.sectorprogressview.SectorProgressView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by the listeners below: listmap holds the rows of the latest
 * successful search and map_list holds the history rows, and the click listeners index both lists
 * by list position.
 */
public class Live_Station_Status_Activity extends AppCompatActivity {
    ListView listView, history_listview;
    CustAdapMyOrder adapter;
    Spinner hours;
    List<String> list_for_spinner = new ArrayList<String>();
    List<HashMap<String, String>> listmap = new ArrayList<HashMap<String, String>>();
    List<HashMap<String, String>> map_list = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> map;
    String total_train;
    TextView total_train_found;
    LinearLayout cross, drop_button;
    AutoCompleteTextView station_name;
    Button search_button;
    RegistrationAdapter registeradapter;
    LinearLayout history_view;
    FirebaseAnalytics mFirebaseAnalytics;
    TextView tool_bar_text, previous_title;
    /**
     * Logs a SELECT_CONTENT analytics event with item id "104", then creates one interstitial and
     * starts loading it. The listener counts loads in the static flag_add and shows the ad only
     * once the count reaches the integer in R.string.flage_counter; for example, if that resource
     * held 3, the third load in the process would show the ad and reset the count to 0.
     * Integer.parseInt throws if that resource is not a plain integer.
     */
    public void add_methord() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "104");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Station live Status");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.mInterstitialAd_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // flag_add is static, so the count carries over every time this activity is opened
                // again in the same process, not just within one screen.
                flag_add++;
                if (mInterstitialAd != null) {
                    // The count is checked before isLoaded, so reaching the threshold without a
                    // loaded ad leaves flag_add above the limit and the next load shows the ad.
                    if (flag_add >= Integer.parseInt(getString(R.string.flage_counter))) {
                        if (mInterstitialAd.isLoaded()) {
                            flag_add = 0;
                            mInterstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                }
            }
        });
    }

    private InterstitialAd mInterstitialAd;
    AdView mAdView;
    /**
     * Starts at 0 when the class loads and is shared by all instances of this activity.
     */
    static int flag_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__station__status);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here; the up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = findViewById(R.id.listview);
        history_listview = findViewById(R.id.history_listview);
        hours = findViewById(R.id.date);
        total_train_found = findViewById(R.id.total_train_found);
        cross = findViewById(R.id.cross);
        station_name = findViewById(R.id.station_name);
        drop_button = findViewById(R.id.drop);
        search_button = findViewById(R.id.search_button);
        // The train count stays hidden until a search returns response_code 200.
        total_train_found.setVisibility(View.GONE);
        // Must be created before get_the_Searching_history_data runs below, because that method
        // reads history through this adapter.
        registeradapter = new RegistrationAdapter(this);
        history_view = findViewById(R.id.history_view);
        tool_bar_text = (TextView) toolbar.findViewById(R.id.tool_bar_text);
        previous_title = findViewById(R.id.previous_title);
        add_methord();
        mAdView = (AdView) findViewById(R.id.adView);
        // The banner request registers one test device id, so that device gets test ads while
        // others get normal ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // Every banner callback is empty except onAdOpened, which only calls the superclass, so ad
        // events change nothing on this screen.
        mAdView.setAdListener(new AdListener() {
            public void onAdClosed() {
            }

            public void onAdFailedToLoad(int arg0) {
            }

            public void onAdLeftApplication() {
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            public void onAdLoaded() {
            }
        });
        mAdView.loadAd(adRequest);
        // createFromAsset throws if the font file is not in assets, which would stop onCreate
        // here.
        Typeface custom_font = Typeface.createFromAsset(getApplication().getAssets(), "avenir_italic.otf");
        tool_bar_text.setTypeface(custom_font);
        previous_title.setTypeface(custom_font);
        // Filled once at startup; searches made later in the same session are stored but do not
        // appear in this list until the activity is created again.
        get_the_Searching_history_data();
        // The spinner holds hour counts as strings, and the selected one goes into the request URL
        // unchanged.
        list_for_spinner.add("2");
        list_for_spinner.add("4");
        list_for_spinner.add("6");
        list_for_spinner.add("8");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_design_layout, list_for_spinner);
        dataAdapter.setDropDownViewResource(R.layout.spinner_layout_for_live_station);
        hours.setAdapter(dataAdapter);
        ///customized adapter for suggesstion starts
        try {
            // loadJSONFromAsset returns null if the asset cannot be read. Any exception while
            // building the suggestion adapter is only printed, which leaves the field with no
            // suggestions.
            ArrayList<SuggestGetSet> station_list = loadJSONFromAsset();
            Custome_Adapter_for_station adapter = new Custome_Adapter_for_station(this, station_list);
            station_name.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        station_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Hides the soft keyboard once a suggestion is chosen, using the window token
                    // of whatever view has focus; any failure is ignored because it only affects
                    // the keyboard.
                    View view1 = getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                }
            }
        });
        history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only copies the saved station text into the field and does not start a search.
                // position indexes map_list, the same list object the history adapter shows, so
                // rows and entries line up.
                String stationname = map_list.get(position).get("station_name");
                station_name.setText(stationname);
            }
        });
        drop_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow layout opens the hours spinner's dropdown as if the spinner itself
                // were tapped.
                hours.performClick();
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                station_name.setText("");
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text is expected as "code - name". For "ABC - Central", checkTrain
                // passes, split("-")[0] is "ABC " and trim gives the code "ABC". If the name
                // contains more hyphens, only the part before the first one is used.
                String station_name_get = station_name.getText().toString().trim();
                // getSelectedItem is not null because the spinner always holds four entries.
                String hours_get = hours.getSelectedItem().toString().trim();
                if (checkTrain(station_name_get)) {
                    String stationcode = null;
                    try {
                        String[] station_name_separated = station_name_get.split("-");
                        stationcode = station_name_separated[0];
                        stationcode = stationcode.trim();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                    if (station_name_get.length() == 0) {
                        CustomeToast.toast(Live_Station_Status_Activity.this, "Please enter the Station name");
                    } else if (hours_get.length() == 0) {
                        CustomeToast.toast(Live_Station_Status_Activity.this, "Please enter the Hours");
                    } else {
                        if (isConnectingToInternet()) {
                            // The code goes into the URL, and the full "code - name" text is what
                            // gets saved to history.
                            getAll_Train_data(stationcode, hours_get, station_name_get);
                        } else {
                            CustomeToast.toast(Live_Station_Status_Activity.this, "Please Check Your Internet Connection..");
                        }
                    }
                } else {
                    // Text with no usable part after the hyphen is cleared so the user must pick
                    // again.
                    station_name.setText("");
                    CustomeToast.toast(Live_Station_Status_Activity.this, "Please Select the Station name");
                }
                // The row listener is replaced on every press of Search, even a failed one. It
                // reads listmap when a row is clicked, so it always uses the latest results.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String train_name_and_code_data;
                        String train_code = listmap.get(position).get("number");
                        String train_name = listmap.get(position).get("name");
                        // Joins the number and name with a hyphen; for example, number "12345" and
                        // name "Express" give "12345-Express" for the next screen.
                        train_name_and_code_data = train_code + "-" + train_name;
                        Intent intent = new Intent(Live_Station_Status_Activity.this, Rename_Live_status_date_input_Activity.class);
                        intent.putExtra("pagging_data", 2);
                        intent.putExtra("Train_bind_intent_data", train_name_and_code_data);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen instead of moving to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true as soon as any network the ConnectivityManager lists is CONNECTED. It returns
     * false when the service or its list is null, or when none are connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Runs one arrivals lookup for the given code and hour window. It shows results or one of two
     * dialogs, and it records history only on success.
     */
    private void getAll_Train_data(String stationcode, String hours_get, final String station_name_get) {
        // The progress dialog cannot be cancelled, so it blocks the screen until a response or
        // error handler dismisses it.
        final AlertDialog diloge = diloge_box(Live_Station_Status_Activity.this);
        diloge.show();
        // A new list replaces listmap, so rows from an earlier search are not mixed with the new
        // ones.
        listmap = new ArrayList<HashMap<String, String>>();
        // Only the station code is URL-encoded. The hours value comes from the fixed spinner
        // entries and is inserted as it is.
        String url = Contant_methord.API_URL + "arrivals/station/" + Uri.encode(stationcode) + "/hours/" + hours_get + "/apikey/YOUR_API_KEY/";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Volley calls both listeners on the main thread, so the view updates
                        // below run there.
                        Log.d("Responce", response);
                        try {
                            // close the loading dialog after a short delay
                            Thread progressBarThread1 = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(500);
                                        diloge.dismiss();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            progressBarThread1.start();
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                        try {
                            // The reply must be a JSON object with an integer "response_code". Any
                            // missing key, including one of the seven train fields, throws
                            // JSONException and leads to the error dialog. Rows parsed before that
                            // point stay in listmap but are never bound.
                            JSONObject object = new JSONObject(response);
                            int responce_code = object.getInt("response_code");
                            if (responce_code == 200) {
                                // The count shown to the user is the server's "total" string as it
                                // is, not the length of the trains array.
                                total_train = object.getString("total");
                                JSONArray trains = object.getJSONArray("trains");
                                for (int i = 0; i < trains.length(); i++) {
                                    JSONObject train = trains.getJSONObject(i);


                                    // A new map is created for each train, so each entry in
                                    // listmap holds its own values even though the field map is
                                    // reused.
                                    map = new HashMap<>();
                                    String schdep = train.getString("schdep");
                                    String actdep = train.getString("actdep");

                                    String delayarr = train.getString("delayarr");
                                    String number = train.getString("number");

                                    String scharr = train.getString("scharr");
                                    String name = train.getString("name");
                                    String actarr = train.getString("actarr");
                                    map.put("schdep", schdep);
                                    map.put("actdep", actdep);
                                    map.put("delayarr", delayarr);
                                    map.put("number", number);
                                    map.put("scharr", scharr);
                                    map.put("name", name);
                                    map.put("actarr", actarr);
                                    listmap.add(map);
                                }
                                // On success the history section is hidden for the rest of this
                                // screen's life and the result list takes its place.
                                history_view.setVisibility(View.GONE);
                                total_train_found.setVisibility(View.VISIBLE);
                                total_train_found.setText("Total " + total_train + " train found");
                                adapter = new CustAdapMyOrder(Live_Station_Status_Activity.this, listmap);
                                listView.setAdapter(adapter);
                                Utility.setListViewHeightBasedOnChildren(listView);
                                try {
                                    // Saves the station only after a successful lookup; failures
                                    // here are ignored so the results still show.
                                    registeradapter.insert_Station_history(station_name_get);
                                } catch (Exception e) {
                                }

                            } else if (responce_code == 405) {
                                // For code 405, a "total" of "0" means no trains in the window and
                                // opens the no-record dialog; any other 405, or any other code,
                                // opens the server error dialog.
                                total_train = object.getString("total");
                                if (total_train.equals("0")) {
                                    no_record_found();
                                } else {
                                    diloge_error();
                                }
                            } else {
                                diloge_error();
                            }
                            Log.e("Responce", response);
                        } catch (JSONException e) {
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
                        diloge_error();


                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns an empty map, so the request sends no form parameters; everything
                // travels in the URL.
                Map<String, String> params = new Hashtable<String, String>();

                return params;
            }
        };
        // Instantiate the RequestQueue.
        RequestQueue requestQueue = Contant_methord.request_queue(Live_Station_Status_Activity.this);
        // Turns off Volley's response cache so every search goes to the network.
        stringRequest.setShouldCache(false);
        // Allows 50,000 ms for the first attempt, with Volley's default single retry and backoff
        // multiplier of 1. The retry timeout therefore grows to 50,000 + 50,000 × 1 = 100,000 ms,
        // so the dialog can stay up for about 150 seconds in total.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Shows one row per result map. The activity's row click handler reads listmap directly, so
     * getItem and getItemId returning placeholders does not affect clicks.
     */
    public class CustAdapMyOrder extends BaseAdapter {
        public List<HashMap<String, String>> maps, maps2;
        List<Group> list_group;
        private Context context;
        LayoutInflater inflater;

        public CustAdapMyOrder(Context context, List<HashMap<String, String>> maps) {
            this.context = context;
            this.maps = maps;
            inflater = (LayoutInflater)
                    context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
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
            ViewHolder holder = null;
            String schudel_deperture = maps.get(position).get("schdep");
            String actual_departure = maps.get(position).get("actdep");
            String late = maps.get(position).get("delayarr");
            String train_code = maps.get(position).get("number");
            String schudel_arrival_time = maps.get(position).get("scharr");
            String train_name_here = maps.get(position).get("name");
            String actual_arrival_time = maps.get(position).get("actarr");

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.train_live_statas_item, parent, false);
                holder = new ViewHolder();
                holder.train_name = (TextView) convertView.findViewById(R.id.train_name);
                holder.schudel_arrival = (TextView) convertView.findViewById(R.id.schudel_arrival);
                holder.schudel_dep = (TextView) convertView.findViewById(R.id.schudel_dep);
                holder.actual_arrival_time = (TextView) convertView.findViewById(R.id.actual_arrival_time);
                holder.actual_departure = (TextView) convertView.findViewById(R.id.actual_departure);
                holder.late = (TextView) convertView.findViewById(R.id.late);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // The title is shown as "name (number)"; for example, "Express (12345)". The other
                // fields are shown as the server's strings without change.
                holder.train_name.setText(train_name_here + " (" + train_code + ")");
                holder.schudel_arrival.setText(schudel_arrival_time);
                holder.schudel_dep.setText(schudel_deperture);
                holder.actual_arrival_time.setText(actual_arrival_time);
                holder.actual_departure.setText(actual_departure);
                holder.late.setText(late);

            } catch (Exception e) {
            }

            return convertView;
        }

        public class ViewHolder {
            TextView train_name;
            TextView schudel_arrival;
            TextView schudel_dep;
            TextView actual_arrival_time;
            TextView actual_departure;
            TextView late;
        }
    }

    ///application diloge box ///started
    public AlertDialog diloge_box(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.application_diloge_box, null);
        SectorProgressView progresss = (SectorProgressView) view.findViewById(R.id.spv);
        progresss.setPercent(25f);
        progresss.setStartAngle(0);
        progresss.setBgColor(0xffe5e5e5);
        progresss.setFgColor(0xffff765c);
        progresss.animateIndeterminate();
        builder.setView(view);
        final AlertDialog diloge = builder.create();
        diloge.setCancelable(false);

        return diloge;
    }

    /**
     * Returns true only when the text contains "-" and splitting on it leaves at least two parts.
     * String.split drops trailing empty strings, so "ABC-" gives ["ABC"], index 1 throws and the
     * result is false. "-Central" gives ["", "Central"] and passes with an empty code, and a null
     * argument is caught and returns false.
     */
    public boolean checkTrain(String station_name) {
        boolean valid = false;

        try {
            // valid only when there is a part after the "-"
            if (station_name.contains("-")) {
                String[] station_name_separated = station_name.split("-");
                station_name_separated[1].trim();
                valid = true;
            }
        } catch (Exception e) {

        }
        return valid;

    }

    /**
     * Shows a modal dialog that only its close button can dismiss; it is used when the server
     * reports zero trains.
     */
    public void no_record_found() {
        final Dialog dialog = new Dialog(Live_Station_Status_Activity.this);
        dialog.setContentView(R.layout.no_record_found);
        dialog.setCancelable(false);
        Button close_button = dialog.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Same pattern as no_record_found but with the server-busy layout. It is used for network
     * errors, non-200 codes and unreadable replies.
     */
    public void diloge_error() {
        final Dialog dialog = new Dialog(Live_Station_Status_Activity.this);
        dialog.setContentView(R.layout.server_busy_error_diloge);
        dialog.setCancelable(false);
        Button close_button = dialog.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Rebuilds map_list from the cursor with one map per row, keyed by "station_name". If the
     * cursor is null or empty, the history section is hidden instead; a non-null cursor is always
     * closed.
     */
    public void get_the_Searching_history_data() {
        map_list.clear();
        Cursor c = registeradapter.getStation_name();
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        String station_name = c.getString(c.getColumnIndex("station_name"));
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.clear();
                        map.put("station_name", station_name);
                        map_list.add(map);
                    }
                    while (c.moveToNext());
                }

                // The adapter keeps the same map_list reference the history click listener reads,
                // so both see the same entries.
                CustAdapMyOrder_history adapter = new CustAdapMyOrder_history(this, map_list);
                history_listview.setAdapter(adapter);
                Utility.setListViewHeightBasedOnChildren(history_listview);
            } else {
                history_view.setVisibility(View.GONE);
            }
            c.close();
        } else {
            history_view.setVisibility(View.GONE);
        }


    }

    /**
     * Adapter for the history list. Each row shows one saved "code - name" string from map_list.
     */
    public class CustAdapMyOrder_history extends BaseAdapter {
        public List<HashMap<String, String>> maps;
        private Context context;
        LayoutInflater inflater;

        public CustAdapMyOrder_history(Context context, List<HashMap<String, String>> maps) {
            this.context = context;
            this.maps = maps;
            inflater = (LayoutInflater)
                    context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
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
            ViewHolder holder = null;
            String station_name = maps.get(position).get("station_name");

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.station_name_searching_history_data, parent, false);
                holder = new ViewHolder();
                holder.station_name = (TextView) convertView.findViewById(R.id.station_name);
                // The italic font is loaded again for each newly inflated row and then kept with
                // that row through its ViewHolder.
                Typeface custom_font = Typeface.createFromAsset(getApplication().getAssets(), "avenir_italic.otf");
                holder.station_name.setTypeface(custom_font);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                holder.station_name.setText(station_name);

            } catch (Exception e) {
            }

            return convertView;
        }

        public class ViewHolder {
            TextView station_name;
        }
    }

    /////getting the json file
    public ArrayList<SuggestGetSet> loadJSONFromAsset() {
        String json = null;
        ArrayList<SuggestGetSet> station_list = new ArrayList<SuggestGetSet>();
        SuggestGetSet add_models;
        try {
            InputStream is = getAssets().open("jsonstation.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("features");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                JSONObject model = jsonObject1.getJSONObject("properties");
                String station_code = model.getString("code");
                String station_name = model.getString("name");
                // For example, properties {"code":"ABC","name":"Central"} become one SuggestGetSet
                // built from ("ABC", "Central"), in the file's order.
                add_models = new SuggestGetSet(station_code, station_name);
                station_list.add(add_models);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return station_list;
    }

}
