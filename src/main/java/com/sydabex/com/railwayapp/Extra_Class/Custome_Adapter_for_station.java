/*
 * Backs an autocomplete field with SuggestGetSet station items. Each filter pass searches a copy
 * of the starting list: text longer than four characters is matched by name prefix, anything
 * shorter by id prefix. Matches then replace the adapter's contents, each row shows name and id,
 * and a picked item is written into the field as "id - name".
 */
package com.sydabex.com.railwayapp.Extra_Class;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.sydabex.com.railwayapp.R;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public class Custome_Adapter_for_station extends ArrayAdapter<SuggestGetSet> {
    /**
     * customers is the list handed to ArrayAdapter, which clear() and add() change; tempCustomer
     * is the fixed copy searched on every pass; suggestions holds the latest matches.
     */
    ArrayList<SuggestGetSet> customers, tempCustomer, suggestions;

    public Custome_Adapter_for_station(Context context, ArrayList<SuggestGetSet> customers) {
        super(context, android.R.layout.simple_list_item_1, customers);
        this.customers = customers;
        // The copy matters because publishResults clears the adapter, which empties the list
        // passed in; searching that list would leave nothing to match on later keystrokes.
        this.tempCustomer = new ArrayList<SuggestGetSet>(customers); // this makes the difference.
        this.suggestions = new ArrayList<SuggestGetSet>(customers); // this makes the difference.
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SuggestGetSet customer = getItem(position);
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.customer_row_autocomplet_textview, parent, false);
        }
        TextView lblName = (TextView) view.findViewById(R.id.tvCustomer);
        TextView code = (TextView) view.findViewById(R.id.code);
        // Each TextView is null-checked so a row still binds if the layout lacks one of the ids.
        if (lblName != null) {
            lblName.setText(customer.getName());
        }
        if (code != null) {
            code.setText(customer.getId());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            SuggestGetSet customer = (SuggestGetSet) resultValue;
            // Text placed in the field when a suggestion is picked; an item with id "AB" and name
            // "Alpha" becomes "AB - Alpha".
            return customer.getId() + " - " + customer.getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // if every thing going right then we perform search method
            if (constraint != null) {
                // Example: "abcde" (five characters) is matched against names, while "ab" goes to
                // the branch below and is matched against ids; both comparisons ignore case.
                if (constraint != null && constraint.length() > 4) {
                    // perform search for name
                    System.out.println("its calling only character-->");
                    suggestions = new ArrayList<SuggestGetSet>();
                    for (SuggestGetSet customer : tempCustomer) {
                        // search on the basis of name only
                        if (customer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())
                        ) {
                            suggestions.add(customer);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else if (constraint != null && constraint.length() >= 0) {
                    // search on the basis of station code
                    System.out.println("its calling only character1-->");
                    // Any non-null constraint that fails the length test above lands here, so
                    // empty text matches every id.
                    suggestions = new ArrayList<SuggestGetSet>();
                    for (SuggestGetSet customer : tempCustomer) {
                        if (customer.getId().toLowerCase().startsWith(constraint.toString().toLowerCase())
                        ) {
                            suggestions.add(customer);
                        }

                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new Filter.FilterResults();
                }
            }else {
                // A null constraint returns empty results with count 0, which publishResults
                // treats as no change.
                return new Filter.FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SuggestGetSet> c = (ArrayList<SuggestGetSet>) results.values;
            // Only a non-empty result replaces the shown items; with no matches the previous
            // suggestions stay on screen.
            if (results != null && results.count > 0) {
                clear();
                try {
                    for (SuggestGetSet cust : c) {
                        add(cust);
                        notifyDataSetChanged();
                    }
                } catch (ConcurrentModificationException ex) {
                    System.out.println(ex.toString());
                }

            }
        }
    };

    /**
     * Returns false at the first non-letter; an empty string returns true because the loop never
     * runs.
     */
    public static boolean containsOnlycharacter(String str) {

        boolean flag = true;
        for (int i = 0; i < str.length(); i++) {

            flag = Character.isLetter(str.charAt(i));
            if (flag == false) {
                return flag;
            }
        }
        return flag;
    }
}
