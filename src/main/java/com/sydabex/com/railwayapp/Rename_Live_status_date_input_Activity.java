/*
 * Collects a train and a start date from the user and opens a live-tracking screen for them. On
 * create it reads optional caller extras, fills the autocomplete field from a raw resource of
 * number/name pairs, builds five start-date choices mapped to dd-MM-yyyy strings, shows past
 * searches from the local database and starts loading banner and interstitial ads. The search
 * button validates the typed text and selected date and checks connectivity. It then either opens
 * a dialog offering route list or map view, or opens the live status screen directly, passing the
 * "train_data" and "date" extras in every case. Spinner labels and map_data use the same strings
 * as keys, so the date sent on is found by the label the user picked.
 */
package com.sydabex.com.railwayapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydabex.com.railwayapp.Data_base.RegistrationAdapter;
import com.sydabex.com.railwayapp.Extra_Class.CustomeToast;
import com.sydabex.com.railwayapp.Extra_Class.CustomerAdapter;
import com.sydabex.com.railwayapp.Extra_Class.Train_number_class;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Rename_Live_status_date_input_Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView toolbar_text, previous_title, title1, title2;
    ListView listView;
    /**
     * Holds the spinner labels in display order; map_data maps each label to its dd-MM-yyyy date
     * string, and save_data fills both once.
     */
    List<String> list_for_spinner = new ArrayList<>();
    HashMap<String, String> map_data = new HashMap<>();
    Spinner date_diloge;
    Button search_button;
    Contant_methord mehords;
    AutoCompleteTextView train_number;
    /**
     * Rows read from the search history, each with the keys "name" and "station_name"; the history
     * adapter receives this same list object, and list clicks index into it by position.
     */
    List<HashMap<String, String>> map_list = new ArrayList<>();
    RegistrationAdapter register_adapter;

    LinearLayout cross;
    LinearLayout drop;
    LinearLayout visible_view;
    Intent in;
    /**
     * Starts as "" so the equals check before binding the field works when no train was passed in.
     */
    String match="";
    int paggind_data;   //  IF PAGGIND DATA==1 THEN ASK FOR ROUTE LIST OR MAP VIEW, IF PAGGIND DATA==2 THEN OPEN LIVE STATUS

    // GETTING THE ALL TRAIN NUMBER AND TRAIN NAME IN THE RAW FOLDER
    ArrayList<Train_number_class> ListData = new ArrayList<Train_number_class>();

    /**
     * Each raw line is split on "<": the part before it, trimmed, is the number, and the rest with
     * ">" replaced by a space and trimmed is the name, so "12345<Some Express>" gives "12345" and
     * "Some Express". Entries are appended to ListData without clearing it, so a second call would
     * duplicate them.
     */
    private StringBuilder load_train_data(Context context) throws IOException {
        InputStream is = context.getResources().openRawResource(R.raw.data);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder builder = new StringBuilder();
        String train_no = "";
        String train_name = "";
        try {
            while ((line = reader.readLine()) != null) {
                String[] Data = line.split("<");
                train_no = Data[0].trim();
                train_name = Data[1].replace(">", " ");
                train_name = train_name.trim();
                ListData.add(new Train_number_class(train_no, train_name));
            }
        } finally {
            // Closing in finally releases the resource stream even when reading a line throws;
            // closing the BufferedReader also closes the wrapped InputStream.
            reader.close();
        }
        return builder;
    }


    private InterstitialAd mInterstitialAd;
    /**
     * Static, so the count of interstitial loads carries over between instances of this activity
     * within the same process.
     */
    static int flag_add;
    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename__live_status_date_input);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enabling home-as-up makes the toolbar's back arrow reach onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs before the views are bound; it only logs the analytics event and starts the
        // interstitial request.
        add_methord();


        // TO CHECK THE ACTIVITY OR FRAGMENT PASSES THE DATA
        try {
            in = getIntent();
            // Defaults to 0 when the caller sets nothing, and then a valid search matches neither
            // the 1 nor the 2 branch and opens no screen.
            paggind_data = in.getIntExtra("pagging_data", 0);

            // TRAIN PASSED IN BY THE CALLER, IF ANY
            if (!in.getStringExtra("Train_bind_intent_data").isEmpty()) {
                // When the extra is absent, getStringExtra returns null and isEmpty throws, which
                // the empty catch absorbs, so match stays "" and the log line is skipped.
                match = in.getStringExtra("Train_bind_intent_data");
            }
            Log.e("tags", match);

        } catch (Exception w) {
        }
        toolbar_text = (TextView) toolbar.findViewById(R.id.toolbar_text);
        previous_title = (TextView) findViewById(R.id.previous_title);
        listView = (ListView) findViewById(R.id.listview);
        search_button = (Button) findViewById(R.id.search_button);
        date_diloge = (Spinner) findViewById(R.id.date);
        train_number = (AutoCompleteTextView) findViewById(R.id.train_number);
        cross = (LinearLayout) findViewById(R.id.cross);
        drop = (LinearLayout) findViewById(R.id.drop);
        visible_view = (LinearLayout) findViewById(R.id.visible_view);
        title2 = (TextView) findViewById(R.id.title2);
        title1 = (TextView) findViewById(R.id.title1);


        // BIND THE PASSED TRAIN NUMBER TO THE INPUT FIELD
        try {
            // match is non-empty only when a train was passed in, so the field is prefilled only
            // in that case.
            if (!match.equals("")) {
                train_number.setText(in.getStringExtra("Train_bind_intent_data"));
            }
        } catch (NullPointerException n) {
        }
        // SETTING TYPE FACE TO THE TEXTVIEW
        String custom_font = "avenir_italic.otf";
        // createFromAsset loads the font file from the app's assets and builds a new Typeface on
        // each call.
        Typeface custom_font_face = Typeface.createFromAsset(getApplication().getAssets(), custom_font);
        toolbar_text.setTypeface(custom_font_face);
        previous_title.setTypeface(custom_font_face);
        // SETTING TYPE FACE TO THE TITLES
        String custom_font_title_name = "Roboto-Medium.ttf";
        Typeface custom_font_face_for_title = Typeface.createFromAsset(getApplication().getAssets(), custom_font_title_name);
        title1.setTypeface(custom_font_face_for_title);
        title2.setTypeface(custom_font_face_for_title);
//       GETTING TRAIN NAME AND TRAIN NUMBER
        try {
            // Must finish before the adapter is built, because CustomerAdapter is given ListData
            // as the suggestion source.
            load_train_data(this);
            CustomerAdapter adapter = new CustomerAdapter(this, ListData);
            train_number.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //  FILL THE DATE OPTIONS
        save_data();
        // BINDING DATA TO THE SPINNER
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_design_layout, list_for_spinner);
        // The same row layout is used for the closed spinner and its drop-down entries.
        adapter2.setDropDownViewResource(R.layout.spinner_design_layout);
        date_diloge.setAdapter(adapter2);
        // Must exist before get_the_Searching_history_data, which queries the database through it.
        register_adapter = new RegistrationAdapter(this);
        get_the_Searching_history_data();
        mAdView = (AdView) findViewById(R.id.adView);
// Create an ad request. Check logcat output for the hashed device ID to
// get test ads on a physical device
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // Every callback is empty or only calls super, so the banner keeps its default behaviour.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // Tapping a history row copies that row's "name" value into the train field; the position
        // matches map_list because the adapter shows that list in order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String train_no = map_list.get(position).get("name");
                    train_number.setText(train_no);
                } catch (Exception e) {
                }
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the train field so a new train can be typed.
                train_number.setText("");
            }
        });
        drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick opens the spinner's drop-down, so the surrounding drop area works
                // as a second trigger for picking the date.
                date_diloge.performClick();
            }
        });
        train_number.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Hides the soft keyboard after a suggestion is chosen;
                            // getCurrentFocus can be null, so the keyboard is only hidden when a
                            // view has focus.
                            View v = getCurrentFocus();
                            if (v != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
        );
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: checkTrain clears the field when the text has no second "-"
                // part, so empty text already fails here with the "select" message.
                if (!checkTrain(train_number.getText().toString())) {
                    CustomeToast.toast(Rename_Live_status_date_input_Activity.this, "Please select the Train number ");
                } else if (train_number.getText().toString().length() == 0) {
                    CustomeToast.toast(Rename_Live_status_date_input_Activity.this, "Please enter the train no or name first");
                } else if (date_diloge.getSelectedItem().toString().length() == 0) {
                    CustomeToast.toast(Rename_Live_status_date_input_Activity.this, "Please select the date ");
                } else if (isConnectingToInternet()) {
                    if (paggind_data == 1) {
                        Live_diloge_box();
                    } else if (paggind_data == 2) {
                        Intent in = new Intent(Rename_Live_status_date_input_Activity.this, Live_Staus_Activity.class);
                        in.putExtra("train_data", train_number.getText().toString());
                        // The selected label is turned into its date string through map_data, for
                        // example "Start Date - Yesterday" into the day before today.
                        in.putExtra("date", map_data.get(date_diloge.getSelectedItem().toString()));
                        startActivity(in);
                    }
                } else {
                    CustomeToast.toast(Rename_Live_status_date_input_Activity.this, "Please Check your Internet Connection.. ");
                }
            }
        });
    }

    public void save_data() {
        // The add order is the spinner order, and each label must match its map_data key exactly,
        // because the date is later looked up by the label text.
        list_for_spinner.add("Start Date - Today");
        list_for_spinner.add("Start Date - Yesterday");
        list_for_spinner.add("2 Day Ago");
        list_for_spinner.add("3 Day Ago");
        list_for_spinner.add("4 Day Ago");
        map_data.put("Start Date - Today", current_date_methord());
        // Each offset recomputes today and steps back by Calendar days, so one day back from the
        // first of a month becomes the last day of the previous month.
        map_data.put("Start Date - Yesterday", get_previous_date(current_date_methord(), 1));
        map_data.put("2 Day Ago", get_previous_date(current_date_methord(), 2));
        map_data.put("3 Day Ago", get_previous_date(current_date_methord(), 3));
        map_data.put("4 Day Ago", get_previous_date(current_date_methord(), 4));
    }

    /**
     * Returns null if formatting throws, because date1 starts as null and the catch leaves it
     * unchanged.
     */
    public String current_date_methord() {
        String date1 = null;
        // TODAY'S DATE
        try {
            // The dd-MM-yyyy pattern must match the one get_previous_date parses, or passing
            // today's string into it would fail.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Calendar calobj = Calendar.getInstance();
            date1 = df.format(calobj.getTime());
        } catch (Exception e) {
        }
        return date1;
    }

    public String get_previous_date(String previous_date, int past_date_2_3_4) {
        // PREVIOUS DATE
        Date date = null;
        try {
            // Parses with the same pattern that current_date_methord formats with, so its output
            // can be passed in directly.
            date = new SimpleDateFormat("dd-MM-yyyy").parse(previous_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Subtract x days from the given date
        cal.add(Calendar.DATE, -(past_date_2_3_4));

        // Formats the shifted date with the same pattern, so every map_data value has one shape.
        return new SimpleDateFormat("dd-MM-yyyy").format(cal.getTime());
    }

    // VALID ONLY WHEN THE TEXT HAS A "-" BETWEEN TRAIN NUMBER AND NAME
    public boolean checkTrain(String train_Name) {
        // The text must split on "-" into at least two non-trailing parts: "12345 - Some Express"
        // gives "12345" and "Some Express" and returns true, while "12345", "12345-" or "" leave
        // one element, so index 1 throws, the field is cleared and false is returned.
        try {
            String[] TName = train_Name.split("-");
            String TrainName = TName[0].trim();
            String TrainKey = TName[1].trim();
            return true;
        } catch (Exception e) {
            train_number.setText("");
            return false;
        }
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state,
     * and false if the service or the array is null or none is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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

    public void get_the_Searching_history_data() {
        // Cleared first so that calling this again does not duplicate rows already shown.
        map_list.clear();
        Cursor cursor8 = register_adapter.getSearching_data();
        HashMap<String, String> map;
        if (cursor8 != null) {
            // The history section is hidden when the cursor is null or has no rows; the adapter is
            // set only when there is at least one row.
            if (cursor8.getCount() > 0) {
                if (cursor8.moveToFirst()) {
                    do {
                        // Column indexes are looked up by name for every row, so the query's
                        // column order does not matter.
                        String train_number = cursor8.getString(cursor8.getColumnIndex("name"));
                        String station_name = cursor8.getString(cursor8.getColumnIndex("station_name"));
                        // A fresh map is made for each row so that the list entries do not share
                        // one object.
                        map = new HashMap<String, String>();
                        map.clear();
                        map.put("name", train_number);
                        map.put("station_name", station_name);
                        map_list.add(map);
                    } while (cursor8.moveToNext());
                }
                CustAdapMyOrder cust = new CustAdapMyOrder(this, map_list);
                listView.setAdapter(cust);
            } else {
                visible_view.setVisibility(View.GONE);
            }
            // Closed after all rows are copied into maps, since the adapter reads only map_list.
            cursor8.close();
        } else {
            visible_view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one history row per map in the list it is given; getItem returns null and getItemId
     * returns 0, so click handling relies on the position alone.
     */
    public class CustAdapMyOrder extends BaseAdapter {
        public List<HashMap<String, String>> maps;
        private Context context;
        LayoutInflater inflater;

        public CustAdapMyOrder(Context context, List<HashMap<String, String>> map) {
            this.context = context;
            this.maps = map;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Follows the size of the list it was given, which is the activity's map_list.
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
            View view1 = null;
            String train_number = maps.get(position).get("name");
            final String station_name = maps.get(position).get("station_name");
            ViewHolder holder;
            // A row view and its holder are created only when no recycled view is offered, so the
            // fonts are loaded once per inflated row; recycled rows get their holder back from the
            // tag.
            if (convertView == null) {
                view1 = inflater.inflate(R.layout.live_status_searching_history_data, parent, false);
                holder = new ViewHolder();
                holder.train_number = (TextView) view1.findViewById(R.id.train_number);
                holder.station_name = (TextView) view1.findViewById(R.id.station_name);
                view1.setTag(holder);
                String custom_font = "avenir_italic.otf";
                Typeface custom_font_face = Typeface.createFromAsset(getApplication().getAssets(), custom_font);
                holder.train_number.setTypeface(custom_font_face);
                String custom_font_station_name = "Roboto-Medium.ttf";
                Typeface custom_font_statin = Typeface.createFromAsset(getApplication().getAssets(), custom_font_station_name);
                holder.station_name.setTypeface(custom_font_statin);
            } else {
                view1 = convertView;
                holder = (ViewHolder) view1.getTag();
            }
            try {
                holder.train_number.setText(train_number);
                holder.station_name.setText(station_name);
            } catch (Exception e) {
            }
            return view1;
        }

        /**
         * Caches the two text views of a row so that recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView train_number, station_name;
        }
    }

    public void Live_diloge_box() {
        // Offers two destinations, and both pass the same "train_data" and "date" extras as the
        // direct live status path.
        final Dialog d = new Dialog(this);
        d.setContentView(R.layout.enter_train_no_diloge);

        Button route_map = (Button) d.findViewById(R.id.route_map);
        Button map_view = (Button) d.findViewById(R.id.map_view);
        route_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Rename_Live_status_date_input_Activity.this, Train_current_listtview_Activity.class);
                intent.putExtra("train_data", train_number.getText().toString());
                intent.putExtra("date", map_data.get(date_diloge.getSelectedItem().toString()));
                startActivity(intent);
                // Dismissed after starting the chosen screen so the dialog is not left open when
                // the user comes back.
                d.dismiss();
            }
        });
        map_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Rename_Live_status_date_input_Activity.this, Train_on_google_map_Activity.class);
                intent.putExtra("train_data", train_number.getText().toString());
                intent.putExtra("date", map_data.get(date_diloge.getSelectedItem().toString()));
                startActivity(intent);
                d.dismiss();
            }
        });
        d.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Setting the interstitial to null makes the onAdLoaded null check skip showing an ad
            // that finishes loading after the user leaves.
            mInterstitialAd=null;
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    // ADD MOB AND FIRE BASE
    public void add_methord() {
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Logs a SELECT_CONTENT event naming this screen each time the activity is created.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(101));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Live Running Train Status");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from string resources.
        mInterstitialAd.setAdUnitId(getString(R.string.mInterstitialAd_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // SHOW THE INTERSTITIAL ONLY AFTER ENOUGH LOADS
                flag_add = flag_add + 1;
                if (!(mInterstitialAd == null)) {
                    if (flag_add >= (Integer.parseInt(getString(R.string.flage_counter)))) {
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


}
