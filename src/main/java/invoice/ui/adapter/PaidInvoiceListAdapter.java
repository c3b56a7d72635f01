/*
 * Binds paid invoice summaries to main_list rows labelled as paid, each with a currency-signed
 * total. On each bind it also sums the totals of the whole list for a PaidInvoiceTotalListener.
 * Unlike the all-invoices list, the sum is reported once per bind, after the loop. Searching uses
 * one lazily built ServiceFilter over the live invoices list.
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
import app.invoice2.ServiceFilter;
import listener.PaidInvoiceTotalListener;
import model.InvoiceSummary;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PaidInvoiceListAdapter extends RecyclerView.Adapter<PaidInvoiceListAdapter.PaidInvoiceViewHolder> implements Filterable {
    Context context;
    PaidInvoiceTotalListener totalListener;
    public ArrayList<InvoiceSummary> invoices;
    private ServiceFilter filter;
    public PaidInvoiceListAdapter(ArrayList<InvoiceSummary> invoices, Context context, PaidInvoiceTotalListener totalListener) {
        this.invoices = invoices;
        this.context = context;
        this.totalListener = totalListener;
    }

    @Override
    public int getItemCount() {
        return this.invoices.size();
    }

    @Override
    public Filter getFilter() {
        if(filter == null){
            filter = new ServiceFilter(invoices, this);
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(@NonNull PaidInvoiceViewHolder holder, int position) {
        InvoiceSummary invoice = this.invoices.get(position);
        holder.invoiceName.setText(invoice.getInvoiceNumber());
        holder.clientName.setText(invoice.getClientName());
        // Every row gets the paid label whatever the summary's paid status, with the due date
        // after it.
        holder.dueDate.setText(context.getString(R.string.paidInv) + " "+ invoice.getDueDate());

        try {
            if(invoice.getTotal() != null && !invoice.getTotal().isEmpty()) {
                // This parse is inside the try. A non-numeric total therefore leaves this row's
                // total view unchanged instead of throwing; an empty one shows as zero.
                double totalAmount = Double.parseDouble(invoice.getTotal());

                // Zero and positive totals keep their stored text with the symbol directly in
                // front.
                if (totalAmount >= 0) {
                    holder.total.setText(new InvoicePrefs(context).getCurrencySymbol() + invoice.getTotal());
                }
                else{
                    // At most two fraction digits are kept and trailing zeros are dropped. With
                    // symbol $, -40.00 becomes 40 after the minus is stripped and shows as - $40,
                    // while -12.5 shows as - $12.5.
                    DecimalFormat formater = new DecimalFormat("#.##");
                    String priceAmount = formater.format(totalAmount);
                    priceAmount = priceAmount.replace("-", "");
                    holder.total.setText("- " + new InvoicePrefs(context).getCurrencySymbol() + priceAmount);
                }
            }
            else{
                // A null or empty total shows as the symbol followed by 0.00.
                holder.total.setText(String.format("%s%s",new InvoicePrefs(context).getCurrencySymbol(), "0.00"));
            }
            // Only a row with a non-null total triggers the sum; an empty total still triggers it
            // and then adds nothing.
            if(invoice.getTotal() != null) {
                // Sum all paid invoice totals and report the result
                double totalValue = 0.00;
                for(int i = 0; i < this.invoices.size(); i++){
                    if(invoices.get(i).getTotal() != null && !invoices.get(i).getTotal().isEmpty()) {
                        totalValue += Double.parseDouble(invoices.get(i).getTotal());
                    }
                    else {
                        double zero = 0.00;
                        totalValue += zero;
                    }
                }
                // Called once per bind with the full sum, even when that sum is 0.0 because every
                // total is empty.
                totalListener.updateTotal(totalValue);
            }
        }catch (NumberFormatException e){
            // A non-numeric total in any row jumps here before the listener is called, so that
            // bind reports nothing. The message is read and dropped.
            e.getMessage();
        }
    }

    @NonNull
    @Override
    public PaidInvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_list, parent, false);
        return new PaidInvoiceViewHolder(view);
    }

    public class PaidInvoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView invoiceName, clientName, total, dueDate;
        public PaidInvoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.invoiceName = itemView.findViewById(R.id.mainInvName_id);
            this.clientName = itemView.findViewById(R.id.mainClientId);
            this.total = itemView.findViewById(R.id.Maintotal_id);
            this.dueDate = itemView.findViewById(R.id.mainDueDate);
        }
    }
}
