/*
 * Feeds an autocomplete field with station names fetched from the remote suggestion service. Each
 * filter pass asks JsonParse for matches to the typed text, keeps only the names, and then
 * replaces the list this adapter reports through getCount and getItem.
 */
package com.sydabex.com.railwayapp.Extra_Class;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.sydabex.com.railwayapp.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends ArrayAdapter<String> {

    protected static final String TAG = "SuggestionAdapter";
    /**
     * getCount and getItem read this list rather than ArrayAdapter's own storage, so items reach
     * the view only when publishResults replaces it.
     */
    private List<String> suggestions;

    public SuggestionAdapter(Activity context, String nameFilter) {
        super(context, R.layout.spinner_layout_for_live_station);
        suggestions = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int position) {
        return suggestions.get(position);
    }


    @Override
    public Filter getFilter() {
        Filter nameFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // performFiltering runs on a worker thread, which is where the blocking network
                // call must happen.
                JsonParse jsonParse_ob=new JsonParse();

                /*execute url */
                if (constraint != null) {
                    // Retrieve the autocomplete results.
                    System.out.println("searching text---->"+constraint.toString());
                    List<SuggestGetSet> Mylist=jsonParse_ob.getParseJsonWCF(constraint.toString());

                    List<String> found = new ArrayList<String>();
                    for (int i = 0; i < Mylist.size(); i++) {
                        found.add(Mylist.get(i).getName());
                    }
                    // Assign the data to the FilterResults
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                // A null constraint returns results with no values and count 0.
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // the adapter takes the new list here, on the UI thread
                if (results.values != null) {
                    suggestions = (List<String>) results.values;
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    // When values is null the old list remains; an empty match list replaces it,
                    // and in both cases the view is told its data is invalid.
                    notifyDataSetInvalidated();
                }

            };

        };
        return nameFilter;

    }

}
