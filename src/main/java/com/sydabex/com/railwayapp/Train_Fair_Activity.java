/*
 * Lets the user choose a train, a source and destination station, an age, a class, a quota and a
 * date, then fetches and shows the fare for that trip from a remote fare endpoint. onCreate binds
 * the views, fills the train suggestions from a raw resource and the station suggestions from a
 * JSON asset, fills the three spinners and wires the search button. The search handler validates
 * the fields in order, cuts each code out of its "code - name" text and passes everything to
 * getAll_Train_data. That method shows a progress dialog, sends a Volley GET and, depending on the
 * JSON reply, shows a price dialog, a list of available classes or an error dialog. The fromtext
 * and pre_destination fields are set in the click handler and read later in the response callback,
 * while class_hash_map and quata_list turn spinner labels into the codes placed in the URL.
 */
package com.sydabex.com.railwayapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydabex.com.railwayapp.Extra_Class.CustomeToast;
import com.sydabex.com.railwayapp.Extra_Class.Custome_Adapter_for_station;
import com.sydabex.com.railwayapp.Extra_Class.CustomerAdapter;
import com.sydabex.com.railwayapp.Extra_Class.SuggestGetSet;
import com.sydabex.com.railwayapp.Extra_Class.Train_number_class;
import com.timqi.sectorprogressview.SectorProgressView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Train_Fair_Activity extends AppCompatActivity
{
    Spinner age, class_name, quota;
    AutoCompleteTextView train_number, from, to;
    EditText date;
    LinearLayout train_number_cross, from_cross, to_cross, age_drop, class_drop, quator_drop;
    Button search_button;

    /**
     * age_list holds the age labels and class_list the class labels, both in spinner order, and
     * class_hash_map maps each class label to the code sent in the request.
     */
    List<String> age_list = new ArrayList<String>();
    List<String> class_list = new ArrayList<String>();
    HashMap<String, String> class_hash_map = new HashMap<String, String>();

    /**
     * quata_list maps each quota label to its request code, and quata holds the labels shown in
     * the quota spinner.
     */
    HashMap<String, String> quata_list = new HashMap<String, String>();
    List<String> quata = new ArrayList<String>();

    /**
     * Collects the name of every class the server marks with available "Y" when no fare is
     * returned.
     */
    List<String> avalable_list = new ArrayList<String>();

    Contant_methord mehords;
    /**
     * Full text of the from and to fields, captured at search time so the response callback can
     * label the price dialog with them.
     */
    String fromtext, pre_destination;
    TextView totalfair;

    /**
     * Train suggestions built by load_train_data and handed to the train_number adapter in
     * onCreate.
     */
    ArrayList<Train_number_class> ListData = new ArrayList<Train_number_class>();

    /**
     * Reads R.raw.data line by line and splits each line on "<": the text before it becomes the
     * first argument, and the text after it, with ">" turned into spaces and trimmed, becomes the
     * second; for example "A <B>" gives ("A", "B"). Every line must contain "<", otherwise temp[1]
     * throws ArrayIndexOutOfBoundsException, which is not an IOException. Each call appends to
     * ListData, so it is called once.
     */
    private StringBuilder load_train_data(Context context) throws IOException
    {
        String[] temp;

        InputStream is = context.getResources().openRawResource(R.raw.data);
        BufferedReader readr = new BufferedReader(new InputStreamReader(is));

        String line = "";
        StringBuilder responseStrBuilder = new StringBuilder();

        try
        {
            while ((line = readr.readLine()) != null)
            {
                temp = line.split("<");

                ListData.add(new Train_number_class(temp[0].trim(), temp[1].replace(">", " ").trim()));
            }
        }
        finally
        {
            // Closing in finally releases the reader and its stream even when a line fails to
            // parse.
            readr.close();
        }
        return responseStrBuilder;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow enabled in onCreate arrives here as android.R.id.home and
            // closes the screen.
            case android.R.id.home:
                finish();
                return false;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    /**
     * flag_add is static, so the count of loaded ads carries over to later instances of this
     * activity in the same process. The ad is shown only when the count reaches the integer in
     * R.string.flage_counter; with a value of 3 it appears on every third load.
     */
    static int flag_add;
    FirebaseAnalytics mFirebaseAnalytics;
    private InterstitialAd mInterstitialAd;
    /**
     * Logs a select-content analytics event for this screen, then requests an interstitial ad
     * whose listener decides on load whether to show it.
     */
    public void add_methord() {


        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "105");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Train Fair");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.mInterstitialAd_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                flag_add = flag_add + 1;
                if (mInterstitialAd != null && flag_add >= Integer.parseInt(getString(R.string.flage_counter))) {
                    if (mInterstitialAd.isLoaded()) {
                        // The counter is reset before show() so the next ad needs a full new run
                        // of loads.
                        flag_add = 0;
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
            }

        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train__fair);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTextView = (TextView) toolbar.findViewById(R.id.tool_text);
        age = (Spinner)findViewById(R.id.age);
        class_name = (Spinner)findViewById(R.id.class_name);
        quota =(Spinner)findViewById(R.id.quota);

        train_number =(AutoCompleteTextView) findViewById(R.id.train_number);
        from = (AutoCompleteTextView) findViewById(R.id.from);
        to = (AutoCompleteTextView) findViewById(R.id.to);

        train_number_cross = (LinearLayout) findViewById(R.id.cross);
        from_cross = (LinearLayout) findViewById(R.id.from_cross);
        to_cross = (LinearLayout) findViewById(R.id.to_cross);

        date = (EditText) findViewById(R.id.date);

        age_drop = (LinearLayout) findViewById(R.id.age_drop);
        class_drop = (LinearLayout) findViewById(R.id.class_drop);
        quator_drop = (LinearLayout) findViewById(R.id.quator_drop);

        search_button = (Button) findViewById(R.id.search_button);

        totalfair = (TextView) findViewById(R.id.fair_text);
        // The fare line stays hidden until a reply with response_code 200 arrives.
        totalfair.setVisibility(View.GONE);

        TextView t1 =(TextView) findViewById(R.id.t1);
        TextView t2 =(TextView) findViewById(R.id.t2);
        TextView t3 =(TextView) findViewById(R.id.t3);
        TextView t4 =(TextView) findViewById(R.id.t4);
        TextView t5 =(TextView) findViewById(R.id.t5);
        TextView t6 =(TextView) findViewById(R.id.t6);
        TextView t7 =(TextView) findViewById(R.id.t7);

        //fonting..
        Typeface tf_tool = Typeface.createFromAsset(getApplication().getAssets(),"avenir_italic.otf");
        toolbarTextView.setTypeface(tf_tool);

        Typeface tf = Typeface.createFromAsset(getApplication().getAssets(),"Roboto-Medium.ttf");
        t1.setTypeface(tf);
        t2.setTypeface(tf);
        t3.setTypeface(tf);
        t4.setTypeface(tf);
        t5.setTypeface(tf);
        t6.setTypeface(tf);
        t7.setTypeface(tf);

        add_methord();

        try
        {
            // ListData must be filled before the adapter is built, because the adapter receives
            // that list.
            load_train_data(this);
            CustomerAdapter adapter = new CustomerAdapter(this, ListData);
            train_number.setAdapter(adapter);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        //from station name
        try {
            // This local ListData hides the field of the same name. Both station fields get their
            // own adapter over the same list. If the asset cannot be read, loadJSONFromAsset
            // returns null and that null is handed to the adapters as is, while any exception
            // thrown here leaves both fields without an adapter.
            ArrayList<SuggestGetSet> ListData = loadJSONFromAsset();
            Custome_Adapter_for_station adapter_for_station = new Custome_Adapter_for_station(this, ListData);
            from.setAdapter(adapter_for_station);

            //to station station name
            Custome_Adapter_for_station adapter_for_station1 = new Custome_Adapter_for_station(this, ListData);
            to.setAdapter(adapter_for_station1);

        }catch (Exception e){e.printStackTrace();}

        // Built with the date field; the dialog from SetDateOfBirth() is shown each time that
        // field is tapped.
        mehords = new Contant_methord(this, date);


        //date
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mehords.SetDateOfBirth().show();
            }
        });

        // Each cross layout empties the text field next to it.
        train_number_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                train_number.setText("");
            }
        });

        from_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                from.setText("");
            }
        });

        to_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                to.setText("");
            }
        });


        // Each of these calls appends to its lists, so they run once per onCreate to avoid
        // duplicate spinner entries.
        age_spinner_data(age);
        class_spinner_data(class_name);
        quota_spinner_data(quota);


        //drop list...
        age_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                age.performClick();
            }
        });

        class_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                class_name.performClick();
            }
        });

        quator_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quota.performClick();
            }
        });

        //search button...
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order: train, from, to, date, and only the first failing
                // check shows a message. Invalid station text is cleared so the user must pick
                // again.
                if(!checkTrain(train_number.getText().toString())){
                    CustomeToast.toast(Train_Fair_Activity.this, "Please select the train no or name first");
                }

                else if(!checkstation(from.getText().toString()))
                {
                    from.setText("");
                    CustomeToast.toast(Train_Fair_Activity.this, "Please select the Station name first");
                }

                else if(!checkstation(to.getText().toString()))
                {
                    to.setText("");
                    CustomeToast.toast(Train_Fair_Activity.this, "Please select the Station name first");
                }

                else if(date.getText().toString().length() == 0)
                {
                    CustomeToast.confirm_toast(Train_Fair_Activity.this, "Please Enter the Date");
                }

                else
                {

                    // No request is sent while offline; only a toast is shown.
                    if (isConnectingToInternet()) {
                        try {
                            fromtext = from.getText().toString();

                            //source station code
                            String source_code = fromtext.split("-")[0].trim();

                            //destination station code
                            pre_destination = to.getText().toString();
                            String to_destination = pre_destination.split("-")[0].trim();

                            //train no.
                            String train_no = train_number.getText().toString();
                            String trainno = train_no.split("-")[0].trim();

                            //age | class | quota | date
                            String age_ = age.getSelectedItem().toString();
                            String class_name_ = class_name.getSelectedItem().toString();
                            String quota_ = quota.getSelectedItem().toString();
                            String date_ = date.getText().toString();

                            // Labels become codes here, for example "SLEEPER CLASS" becomes "SL"
                            // and "GENERAL QUOTA" becomes "GN". Any exception in this block ends
                            // the click with no request and no message.
                            getAll_Train_data(trainno, source_code, to_destination, age_, class_hash_map.get(class_name_), quata_list.get(quota_), date_.trim());
                        } catch (Exception e) {
                        }
                    }

                    else {
                        CustomeToast.toast(Train_Fair_Activity.this, "Please Check Your Internet Connection..");
                    }
                }
            }
        });
    }


    //spinner age..
    public void age_spinner_data(Spinner spinner)
    {
        // Adds ages 5 to 100 inclusive, 96 entries in all.
        for (int i= 5 ; i <= 100 ; i++)
        {
            age_list.add(Integer.toString(i));
        }

        ArrayAdapter dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_design_layout, age_list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_design_layout);
        spinner.setAdapter(dataAdapter);
    }


    //spinner class..
    public void class_spinner_data(Spinner spinner)
    {
        // The labels added to the list must match the map keys exactly; a label with no key makes
        // get() return null, and "null" is then placed in the URL.
        class_list.add("THIRD AC"); class_list.add("SLEEPER CLASS"); class_list.add("FIRST AC"); class_list.add("SECOND SEATING"); class_list.add("FIRST CLASS");  class_list.add("SECOND AC"); class_list.add("AC CHAIR CAR"); class_list.add("3rd AC ECONOMY");

        class_hash_map.put("THIRD AC", "3A"); class_hash_map.put("SLEEPER CLASS", "SL"); class_hash_map.put("FIRST AC", "1A"); class_hash_map.put("SECOND SEATING", "2S"); class_hash_map.put("FIRST CLASS", "FC");   class_hash_map.put("SECOND AC", "2A");  class_hash_map.put("AC CHAIR CAR", "CC");  class_hash_map.put("3rd AC ECONOMY", "3E");

        ArrayAdapter dataAdapter_1 = new ArrayAdapter<String>(this, R.layout.spinner_design_layout, class_list);
        dataAdapter_1.setDropDownViewResource(R.layout.spinner_design_layout);
        spinner.setAdapter(dataAdapter_1);
    }


    //quata spinner
    public void quota_spinner_data(Spinner spinner)
    {
        // Only one quota is offered, so the quota spinner always sends "GN".
        quata.add("GENERAL QUOTA");

        quata_list.put("GENERAL QUOTA", "GN");


        ArrayAdapter dataAdapter_1 = new ArrayAdapter<String>(this, R.layout.spinner_design_layout, quata);
        dataAdapter_1.setDropDownViewResource(R.layout.spinner_design_layout);
        spinner.setAdapter(dataAdapter_1);
    }


    //connection checker
    public boolean isConnectingToInternet() {
        // Returns true as soon as any network reports CONNECTED, and false if the service, the
        // array or every network is not connected.
        ConnectivityManager connectivity =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    //from and to station checker...
    public boolean checkstation(String station)
    {
        boolean valid = false;
        try
        {
            if (station.contains("-"))
            {
                String name = station.split("-")[1];
                valid = true;
            }
        }
        catch (Exception e) {}
        return valid;
    }

    /**
     * Uses the same rule as checkstation, but when the split throws, as with "123-", it also
     * clears train_number before returning false.
     */
    public boolean checkTrain(String train_name)
    {
        boolean valid = false;
        try{
            if(train_name.contains("-"))
            {
                String[] data = train_name.split("-");
                String name = data[0].trim();
                String code = data[1].trim();
                valid = true;
            }
        }
        catch (Exception e)
        {
            train_number.setText("");
        }
        return valid;
    }

    /**
     * Sends one fare request and drives the dialogs from its result; the progress dialog is shown
     * first and is dismissed on every path, after two seconds by timmer on success and at once
     * otherwise.
     */
    private void getAll_Train_data(String train_no, final String source, final String destination, String age_, String class_, String quota_, String date)
    {
        final AlertDialog diloge = diloge_box(Train_Fair_Activity.this);
        diloge.show();

        // Train, source, destination and date are URL-encoded path segments, while age, class and
        // quota come from fixed spinner values or map codes and are appended unencoded.
        String url=Contant_methord.API_URL + "fare/train/"+Uri.encode(train_no)+"/source/"+Uri.encode(source)+"/dest/"+Uri.encode(destination)+"/age/"+age_+"/pref/"+class_+"/quota/"+quota_+"/date/"+Uri.encode(date)+"/apikey/YOUR_API_KEY/";

        Log.e("url", url);

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.d("Responce", response);
                        try {
                            JSONObject object = new JSONObject(response);

                            // A reply without response_code throws JSONException, which the catch
                            // below turns into dismissing the progress dialog and showing the
                            // error dialog.
                            int response_code = object.getInt("response_code");

                            if(response_code == 200)
                            {
                                totalfair.setVisibility(View.VISIBLE);
                                timmer(diloge);

                                // A 200 reply without "fare" also lands in that catch, with
                                // totalfair already made visible.
                                String fare = object.getString("fare");

                                totalfair.setText("INR "+fare);

                                diloge_box_show_price(Train_Fair_Activity.this, fromtext,  pre_destination, fare);
                            }

                            else
                            {
                                totalfair.setVisibility(View.GONE);

                                diloge.dismiss();

                                // Available classes are listed only when "fare" is present but
                                // null and a "train" object exists; every other non-200 reply
                                // shows the error dialog.
                                if(object.has("fare"))
                                {
                                    if (object.isNull("fare"))
                                    {
                                        if (object.has("train"))
                                        {
                                            JSONObject train = object.getJSONObject("train");
                                            JSONArray classes = train.getJSONArray("classes");
                                            int size = classes.length();
                                            String available_classes = "";
                                            // Appends four spaces and the name for each class
                                            // whose "available" is "Y"; classes SL:Y, 1A:N, 3A:Y
                                            // give "    SL    3A". With no available class the
                                            // string stays empty and the dialog shows only its
                                            // label.
                                            for (int i = 0; i < size; i++) {
                                                JSONObject object_available = classes.getJSONObject(i);

                                                String name = object_available.getString("name");
                                                String available = object_available.getString("available");

                                                if (available.equals("Y")) {
                                                    avalable_list.add(name);
                                                    available_classes = available_classes +"    "+name;
                                                }
                                            }
                                            try {
                                                diloge_avalable_diloge(available_classes);
                                            }catch (Exception e){System.out.println(e);}
                                        }
                                        else{ diloge_error();}
                                    }
                                    else{ diloge_error();}
                                }
                                else{
                                    diloge_error();
                                }
                            }
                        } catch (JSONException e) { diloge.dismiss(); e.printStackTrace(); diloge_error(); }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Volley calls this for network failures, timeouts and error HTTP
                        // statuses; the progress dialog is dismissed and the error dialog shown.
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
        // Uses the queue that Contant_methord.request_queue returns rather than creating one here.
        RequestQueue requestQueue = Contant_methord.request_queue(Train_Fair_Activity.this);
        // Caching is off so each search asks the server again instead of reusing an earlier reply.
        stringRequest.setShouldCache(false);
        // Waits 50000 ms for the first attempt, then uses Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Non-cancelable dialog, so back presses and outside taps are ignored and only close_button
     * dismisses it.
     */
    public void diloge_error()
    {
        final Dialog d_e = new Dialog(Train_Fair_Activity.this);
        d_e.setContentView(R.layout.server_busy_error_diloge);
        d_e.setCancelable(false);
        Button sure = (Button) d_e.findViewById(R.id.close_button);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d_e.dismiss();
            }
        });
        d_e.show();
    }


    /**
     * Shows the available class names after the "Available Class : " label in a dialog that, like
     * the error dialog, closes only through its close button.
     */
    public void diloge_avalable_diloge(String available_classes)
    {
        // custom dialog
        final Dialog avalable = new Dialog(Train_Fair_Activity.this);
        avalable.setContentView(R.layout.avalable_diloges);
        avalable.setCancelable(false);
        Button close_avalable = (Button) avalable.findViewById(R.id.close_button);
        TextView avalable_class = (TextView) avalable.findViewById(R.id.avalable);
        avalable_class.setText("Available Class : "+available_classes);

        // if button is clicked, close the custom dialog
        close_avalable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avalable.dismiss();
            }
        });
        avalable.show();
        return;
    }


    /**
     * Builds but does not show the animated indeterminate progress dialog; the caller shows it and
     * dismisses it. setCancelable(false) keeps it up until code dismisses it.
     */
    public AlertDialog diloge_box(final Context context)
    {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        View mView = getLayoutInflater().inflate(R.layout.application_diloge_box, null);

        SectorProgressView spv = (SectorProgressView) mView.findViewById(R.id.spv);
        spv.setPercent(25);
        spv.setStartAngle(0);
        spv.setBgColor(0xffe5e5e5);
        spv.setFgColor(0xffff765c);
        spv.animateIndeterminate();

        mBuilder.setView(mView);

        AlertDialog dialog = mBuilder.create();
        dialog.setCancelable(false);

        return dialog;
    }


    /**
     * Shows the full source and destination texts and "INR " plus the price in a non-cancelable
     * dialog closed by ok_button.
     */
    public void diloge_box_show_price(final Context context, String source, String to, String price)
    {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        View mView = getLayoutInflater().inflate(R.layout.fair_result_diloge_box_layout, null);
        mBuilder.setView(mView);

        final AlertDialog dialog = mBuilder.create();
        dialog.setCancelable(false);

        TextView s = (TextView) mView.findViewById(R.id.s);
        TextView d = (TextView) mView.findViewById(R.id.d);
        TextView inr = (TextView) mView.findViewById(R.id.inr);

        Button ok = (Button) mView.findViewById(R.id.ok_button);

        inr.setText("INR "+price);
        s.setText(source);
        d.setText(to);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Starts a background thread that sleeps 2000 ms and then dismisses the given dialog; the
     * caller goes on at once, so the price dialog opens while the progress dialog is still up for
     * about two seconds.
     */
    public void timmer(final AlertDialog dialog)
    {
        try{
            Thread th = new Thread(new Runnable(){
                public void run()
                {
                    try {

                        Thread.sleep(2000);
                        dialog.dismiss();
                    }
                    catch (InterruptedException e) { e.printStackTrace(); }
                }

            });
            th.start();
        }catch (Exception e )
        {System.out.println(e);}
    }

    /**
     * Reads the whole station asset into a buffer sized by available(), decodes it as UTF-8 and
     * turns each entry of the "features" array into a SuggestGetSet of its properties' code and
     * name. A read failure returns null instead of a list.
     */
    public ArrayList<SuggestGetSet> loadJSONFromAsset()
    {
        String json = null;
        try {
            InputStream is = getAssets().open("jsonstation.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        ArrayList<SuggestGetSet> ListData = new ArrayList<SuggestGetSet>();

        try {
            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("features");

            // Each feature needs a "properties" object with "code" and "name"; a missing key stops
            // the loop, and the stations parsed so far are still returned.
            for (int i = 0; i < m_jArry.length(); i++)
            {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                JSONObject jo_inside1 = jo_inside.getJSONObject("properties");

                String code = jo_inside1.getString("code");
                String name = jo_inside1.getString("name");

                SuggestGetSet sl = new SuggestGetSet(code, name);
                ListData.add(sl);

            }
        } catch (JSONException e) { e.printStackTrace(); }
        return ListData;
    }
}
