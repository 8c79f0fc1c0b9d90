/*
 * Gathers station and train data from three sources: a remote JSON station-suggestion service read
 * over HTTP, the local SQLite train table queried through RegistrationAdapter, and the bundled raw
 * data resource. The network and database lookups print any exception and return whatever they
 * collected, while the raw-resource readers let IOException propagate.
 */
package com.sydabex.com.railwayapp.Extra_Class;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.sydabex.com.railwayapp.Contant_methord;
import com.sydabex.com.railwayapp.Data_base.RegistrationAdapter;
import com.sydabex.com.railwayapp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParse {


    double current_latitude,current_longitude;

    public JsonParse() {

    }
    public JsonParse(double current_latitude, double current_longitude){
        this.current_latitude=current_latitude;
        this.current_longitude=current_longitude;
    }

    public  List<SuggestGetSet> getParseJsonWCF(String srch) {
        // Create a new array list for the station suggestions
        final List<SuggestGetSet> listData = new ArrayList<SuggestGetSet>();
        String url1;
        URLConnection urlConnection ;
        BufferedReader reader ;
        try {
            // Encoding keeps spaces and slashes in the search from breaking the URL path segment.
            srch=Uri.encode(srch);
            url1 = Contant_methord.API_URL + "suggest-station/name/"+srch+"/apikey/YOUR_API_KEY/";
            // The request runs on the calling thread, so callers must stay off Android's main
            // thread; SuggestionAdapter calls this from a filter's background pass.
            urlConnection = new URL(url1).openConnection();
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            // Only the first line of the response is parsed, so the JSON body is expected on a
            // single line.
            String line = reader.readLine();
            reader.close();
            JSONObject jsonObject = new JSONObject(line);

            // Expects an object like {"stations":[{"code":"AB","name":"Alpha"}]}, which yields one
            // SuggestGetSet built from code, then name.
            JSONArray array = jsonObject.getJSONArray("stations");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String code=obj.getString("code");
                String name=obj.getString("name");
                listData.add(new SuggestGetSet(code,name));


            }
        } catch (Exception e) {
            // Any network or JSON failure ends the loop, and the list so far is returned, possibly
            // empty or partial.
            e.printStackTrace();

        }
        return listData;
    }
    public static boolean isInteger(String s) {
        boolean isValidInteger = false;
        try
        {
            // Example: "123" and "-5" pass, while "12a", "", null and "99999999999" (beyond int
            // range) all fail.
            Integer.parseInt(s);

            // s is a valid integer

            isValidInteger = true;
        }
        catch (NumberFormatException ex)
        {
            // s is not an integer
        }

        return isValidInteger;
    }

    List<Train_number_class> list_data=new ArrayList<Train_number_class>();
    List<Train_number_class> list_data1=new ArrayList<Train_number_class>();

    public  List<Train_number_class> getParseJson_train(Context context,String search) {
        // Create a new array list for the matching trains
        RegistrationAdapter adapter_Ob=new RegistrationAdapter(context);
        final List<Train_number_class> listData = new ArrayList<Train_number_class>();
        Cursor cr;

        try {
            // Text that parses as an int is searched as a train number, anything else as a name;
            // both searches match the text anywhere in the column.
            if(isInteger(search))
            {
                cr= adapter_Ob.getTrainDetails_ByTrainno(search);
            }
            else{
                cr= adapter_Ob.getTrainDetails_ByTrain_name(search);
            }

            if(cr!=null) {
                if (cr.moveToFirst()) {
                    do {
                        // Columns 1 and 2 are name and number in the table's _id, name, number
                        // layout; the item is built with the number first.
                        String Column_name = cr.getString(1);
                        String Column_number = cr.getString(2);
                        listData.add(new Train_number_class(Column_number, Column_name));
                    } while (cr.moveToNext());
                }
                cr.close();
            }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return listData;

        }

    public List<Train_number_class> gettrain_number(String search,Context context) throws IOException {
        List<Train_number_class> listData = new ArrayList<Train_number_class>();

        InputStream is = context.getResources().openRawResource(R.raw.data);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String readLine = null;
        try {
            while ((readLine = reader.readLine()) != null) {
                // Each line of the resource becomes one item, with the same text as both
                // constructor arguments.
                listData.add(new Train_number_class(readLine,readLine));

            }

        } finally {
            reader.close();
        }
        return listData;
    }


    private StringBuilder read_train_data(Context context) throws IOException {
        InputStream is = context.getResources().openRawResource(R.raw.data);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String readLine = null;
        try {
            while ((readLine = reader.readLine()) != null) {
                // Lines are joined with no separator, so "ab" and "cd" on two lines become "abcd".
                sb.append(readLine);
            }

        } finally {
            reader.close();
        }
        return sb;
    }


}
