/*
 * Binds invoice summaries to main_list rows showing the number, the client, a paid or due label
 * and a signed total with the currency symbol. Each bind also walks the whole list, adds up every
 * non-empty total and passes the sum to the InvoiceTotalListener, so the listener is fed from
 * RecyclerView's binding rather than from list changes. Searching goes through one lazily built
 * ProductFilter that shares the live invoices list.
 */
package invoice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.invoice.maker.estimate.billing.R;

import app.invoice2.InvoicePrefs;
import app.invoice2.ProductFilter;
import listener.InvoiceTotalListener;
import model.InvoiceSummary;

import java.util.ArrayList;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder> implements Filterable {
    Context context;
    InvoiceTotalListener totalListener;
    public ArrayList<InvoiceSummary> invoices;
    String currencyPrefix = "";
    double totalAmount;
    private ProductFilter filter;
    public InvoiceListAdapter(Context context, ArrayList<InvoiceSummary> invoices, InvoiceTotalListener totalListener) {
        this.invoices = invoices;
        this.context = context;
        this.totalListener = totalListener;
        // Built with a trailing space at construction, while the bind below reads the symbol fresh
        // each time and puts no space after it.
        currencyPrefix = new InvoicePrefs(context).getCurrencySymbol() +" ";
    }

    @Override
    public int getItemCount() {
        return this.invoices.size();
    }

    @Override
    public Filter getFilter() {
        if(filter == null){
            filter = new ProductFilter(invoices, this);
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        InvoiceSummary invoice = this.invoices.get(position);
        holder.invoiceName.setText(invoice.getInvoiceNumber());
        holder.clientName.setText(invoice.getClientName());
        // Only the exact lowercase string yes counts as paid and anything else is labelled due; a
        // null status throws here.
        if(invoice.getPaidStatus().equals("yes")){
            holder.dueDate.setText(context.getString(R.string.paid) + " "+ invoice.getDueDate());
        }
        else {
            holder.dueDate.setText(context.getString(R.string.Due) + " "+ invoice.getDueDate());
        }
        // totalAmount is a field, so it keeps an earlier row's value when this total is null or
        // empty. It is read below only when the total is neither, and shows as zero otherwise, as
        // the sum below counts it. This parse is outside the try, so such a total must be numeric.
        if(invoice.getTotal() != null && !invoice.getTotal().isEmpty()){
            totalAmount = Double.parseDouble(invoice.getTotal());
        }
        try {
            if(invoice.getTotal() != null && !invoice.getTotal().isEmpty()) {
                if (totalAmount >= 0) {
                    holder.total.setText(new InvoicePrefs(this.context).getCurrencySymbol() + invoice.getTotal());
                }
                else{
                    // The stored text is kept, with its minus signs removed and one put before the
                    // symbol, so -40.00 with symbol $ shows as -$40.00.
                    holder.total.setText("-" + new InvoicePrefs(this.context).getCurrencySymbol() + invoice.getTotal().replace("-", ""));
                }
            }
            else{
                holder.total.setText(String.format("%s%s",new InvoicePrefs(this.context).getCurrencySymbol(), "0.00"));
            }
            // Runs only when this row's total is non-null, so binding a row with a null total
            // leaves the listener untouched.
            if(invoice.getTotal() != null) {
                // Sum all invoice totals and report the running sum
                double totalValue = 0.00;
                for(int i = 0; i < this.invoices.size(); i++){
                    if(invoices.get(i).getTotal() != null && !invoices.get(i).getTotal().isEmpty()) {
                        totalValue += Double.parseDouble(invoices.get(i).getTotal());
                        // Called after each non-empty total, so one bind can notify several times:
                        // with totals 10, empty and 5.5 the listener gets 10 and then 15.5, and
                        // the last call holds the full sum.
                        totalListener.updateTotal(totalValue);
                    }
                    else {
                        double zero = 0.00;
                        totalValue += zero;
                    }
                }
            }
        }catch (NumberFormatException e){
            // A non-numeric total anywhere in the list ends the loop here. The message is read and
            // dropped, and the listener keeps the partial sum from earlier rows.
            e.getMessage();
        }
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_list, parent, false);
        return new InvoiceViewHolder(view);
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView invoiceName, clientName, total, dueDate;
        public InvoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.invoiceName = itemView.findViewById(R.id.mainInvName_id);
            this.clientName = itemView.findViewById(R.id.mainClientId);
            this.total = itemView.findViewById(R.id.Maintotal_id);
            this.dueDate = itemView.findViewById(R.id.mainDueDate);
        }
    }
}
