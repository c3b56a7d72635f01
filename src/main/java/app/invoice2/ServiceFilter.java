/*
 * Filters the invoices handed to PaidInvoiceListAdapter by invoice number, keeping each entry
 * whose number contains the query regardless of case. The scan runs in performFiltering on a
 * background thread. publishResults, back on the UI thread, assigns the result to adapter.invoices
 * and calls notifyDataSetChanged.
 */
package app.invoice2;

import android.widget.Filter;

import invoice.ui.adapter.PaidInvoiceListAdapter;
import model.InvoiceSummary;

public class ServiceFilter extends Filter {
    private PaidInvoiceListAdapter adapter;
    private java.util.ArrayList<InvoiceSummary> items ;

    public ServiceFilter(java.util.ArrayList<InvoiceSummary> items, PaidInvoiceListAdapter adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        if (constraint != null && constraint.length() > 0) {
            // Upper-casing both sides gives a case-insensitive substring match; getInvoiceNumber() must not
            // return null.
            String cons =constraint.toString().toUpperCase();
                java.util.ArrayList<InvoiceSummary> filt = new java.util.ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    //here you could check more fields at the item object if you like
                    if (items.get(i).getInvoiceNumber().toUpperCase().contains(cons)) {
                        filt.add(items.get(i));
                    }
                }
                results.count = filt.size();
                results.values = filt;

        } else {
            // An empty query restores the full list, passed by reference rather than copied.
            results.count = items.size();
            results.values = items;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.invoices = (java.util.ArrayList<InvoiceSummary>) results.values;
        adapter.notifyDataSetChanged();
    }
}
