/*
 * Narrows a list of LineItem objects to those whose description contains the typed text, for use
 * by a list adapter. The Filter base class runs performFiltering off the UI thread. It then runs
 * publishResults on the UI thread, which swaps the adapter's item list and redraws it.
 */
package app.invoice2;

import android.widget.Filter;

import invoice.ui.adapter.ItemAdapter;
import model.LineItem;

public class ClientFilter extends Filter {
    private ItemAdapter adapter;
    /**
     * This is the full unfiltered list, and every search scans it, so a result never builds on an
     * earlier narrowed list.
     */
    private java.util.ArrayList<LineItem> items ;

    public ClientFilter(ItemAdapter adapter, java.util.ArrayList<LineItem> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // Null or empty text shows the full list again, as the same list object and not a copy.
        if (constraint != null && constraint.length() > 0) {
            // Both the query and each description are upper-cased, so "ab" matches "Labor";
            // descriptions must not be null.
            String cons =constraint.toString().toUpperCase();
                java.util.ArrayList<LineItem> filt = new java.util.ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    //here you could check more fields at the item object if you like
                    if (items.get(i).getDescription().toUpperCase().contains(cons)) {
                        filt.add(items.get(i));
                    }
                }
                results.count = filt.size();
                results.values = filt;

        } else {
            results.count = items.size();
            results.values = items;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (java.util.ArrayList<LineItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
