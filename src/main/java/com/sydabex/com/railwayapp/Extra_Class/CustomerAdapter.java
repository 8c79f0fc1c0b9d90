/*
 * Backs a train autocomplete field with Train_number_class items. Filtering reads a copy of the
 * starting list: letters and spaces longer than one character are matched against names, all-digit
 * text longer than two characters against ids, and anything else gives no results, leaving the
 * current items in place. Matches replace the adapter's contents, rows show name and id, and a
 * pick is written as "id - name".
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

public class CustomerAdapter extends ArrayAdapter<Train_number_class> {
    /**
     * customers is the list given to ArrayAdapter and is emptied and refilled by clear() and
     * add(); tempCustomer is the fixed copy searched each time; suggestions holds the latest
     * matches.
     */
    ArrayList<Train_number_class> customers, tempCustomer, suggestions;

    public CustomerAdapter(Context context, ArrayList<Train_number_class> customers) {
        super(context, android.R.layout.simple_list_item_1, customers);
        this.customers = customers;
        // Without this copy, the clear() in publishResults would empty the searched list and later
        // filters would find nothing.
        this.tempCustomer = new ArrayList<Train_number_class>(customers); // this makes the difference.
        this.suggestions = new ArrayList<Train_number_class>(customers); // this makes the difference.
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Train_number_class customer = getItem(position);
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.customer_row_autocomplet_textview, parent, false);
        }
        TextView lblName = (TextView) view.findViewById(R.id.tvCustomer);
        TextView code = (TextView) view.findViewById(R.id.code);
        // Null checks let the row bind even if the layout lacks one of these ids.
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
            Train_number_class customer = (Train_number_class) resultValue;
            return customer.getId() + " - " + customer.getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // if every thing going right then we perform search method

            if (constraint != null && constraint.length() > 1 && containsOnlycharacter(constraint.toString().trim())) {
                // perform search for name
                System.out.println("its calling only character-->");
                // Example: "ab" and "ab cd" take this name branch, "a" and "a1" do not; the
                // trimmed text is tested, but the case-insensitive prefix match uses the text as
                // typed.
                suggestions = new ArrayList<Train_number_class>();
                for (Train_number_class customer : tempCustomer) {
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
            } else if (constraint != null && constraint.length() > 2 && containsOnlyNumbers(constraint.toString().trim())) {
                // search on the basis of train number
                System.out.println("its calling only number-->");
                // Example: "123" matches ids starting with "123", while "12" is too short and gets
                // the empty result; "123 " passes the trimmed digit test but still needs an id
                // beginning with "123 ".
                suggestions = new ArrayList<Train_number_class>();
                for (Train_number_class customer : tempCustomer) {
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
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Train_number_class> c = (ArrayList<Train_number_class>) results.values;
            // A result with count 0, including the empty one from the final else branch, leaves
            // the shown items as they are.
            if (results != null && results.count > 0) {
                clear();
                try {
                    for (Train_number_class cust : c) {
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
     * True when every character passes Character.isDigit, which also accepts non-ASCII digits; an
     * empty string gives true.
     */
    public static boolean containsOnlyNumbers(String str) {

        for (int i = 0; i < str.length(); i++) {
            boolean flag = Character.isDigit(str.charAt(i));
                if (flag == false) {
                    return flag;
                }

        }
        return true;
    }

    public static boolean containsOnlycharacter(String str) {

        boolean flag = true;
        for (int i = 0; i < str.length(); i++) {

            // Spaces are allowed here, so multi-word names such as "ab cd" pass the letter test.
            flag = Character.isLetter(str.charAt(i)) || str.charAt(i) == ' ';
            if (flag == false) {
                return flag;
            }
        }
        return flag;
    }
}
