/*
 * Binds line items to edit_adapter rows that show description, quantity, unit cost and total. Each
 * bind first shows the raw stored strings, then either puts a placeholder into the first empty
 * field or parses all three numbers and rewrites them with currency formatting. The currency
 * symbol is read from InvoicePrefs once in the constructor for negative values, and read again on
 * each bind for positive ones.
 */
package invoice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.invoice.maker.estimate.billing.R;

import app.invoice2.InvoicePrefs;
import model.LineItem;

import java.text.DecimalFormat;
import java.util.List;

public class EditItemAdapter extends RecyclerView.Adapter<EditItemAdapter.EditViewHolder> {
    Context context;
    List<LineItem> items;
    String currencySymbol;
    public EditItemAdapter(List<LineItem> items, Context context){
        this.items = items; this.context = context;
        // Cached for the negative-amount branches only, so a preference change after construction
        // shows up in positive rows but not in negative ones.
        currencySymbol = new InvoicePrefs(context).getCurrencySymbol();
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EditViewHolder holder, int position) {
        LineItem item = this.items.get(position);
        holder.description.setText(item.getDescription());
        // An empty field skips the parsing below, because parseDouble throws NumberFormatException
        // on an empty string. Only the first empty field in the order total, unit cost, quantity
        // gets the placeholder; the others show this item's text, not a recycled row's.
        holder.quantity.setText(item.getQuantity());
        holder.unitCost.setText(item.getUnitCost());
        holder.total.setText(item.getAmount());
        if(item.getAmount().isEmpty()){
            holder.total.setText(R.string.dummyAmount);
        } else if(item.getUnitCost().isEmpty()){
            holder.unitCost.setText(R.string.dummyAmount);
        } else if(item.getQuantity().isEmpty()){
            holder.quantity.setText(R.string.dummyAmount);
        }
        else {
            // All three strings are parsed here, and nothing in this method catches
            // NumberFormatException, so non-numeric text throws out of the bind.
            double itemTotal = Double.parseDouble(item.getAmount());
            double itemQty = Double.parseDouble(item.getQuantity());
            double unitCost = Double.parseDouble(item.getUnitCost());

            // The quantity is a count, shown without a currency symbol.
            if(itemQty < 0){
                // At most two fraction digits are kept and the minus sign stays, so a quantity of
                // -2.5 shows as -2.5.
                DecimalFormat formater = new DecimalFormat("##.##");
                String quantityText = formater.format(itemQty);
                holder.quantity.setText(quantityText);
            }else {
                holder.quantity.setText(item.getQuantity());
            }
            if(itemTotal < 0){
                DecimalFormat formater = new DecimalFormat("##.##");
                String priceAmount = formater.format(itemTotal);
                // The minus is stripped so it can be put before the symbol: with symbol $, a total
                // of -12.5 becomes 12.5 and then -$12.5.
                priceAmount = priceAmount.replace("-", "");
                String totalVal = "-" + currencySymbol + priceAmount;
                holder.total.setText(totalVal);
            }else {
                // Positive totals are shown as stored, not reformatted, with the symbol directly
                // in front and no space.
                holder.total.setText(new InvoicePrefs(context).getCurrencySymbol() + item.getAmount());
            }
            if(unitCost < 0){
                DecimalFormat formater = new DecimalFormat("##.##");
                String priceAmount = formater.format(unitCost);
                priceAmount = priceAmount.replace("-", "");
                // Unlike the total, a negative unit cost has a space after the minus: -12.5 with
                // symbol $ shows as - $12.5.
                String unit = "- " + currencySymbol + priceAmount;
                holder.unitCost.setText(unit);
            }else {
                // A positive unit cost gets the symbol and a space, followed by the stored text
                // unchanged.
                holder.unitCost.setText(String.format("%s%s", new InvoicePrefs(context).getCurrencySymbol()+" ", item.getUnitCost()));
            }
        }
    }

    @NonNull
    @Override
    public EditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.edit_adapter, parent, false);
        return new EditViewHolder(view);
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        public TextView description, quantity, unitCost, total;
        public EditViewHolder(@NonNull View itemView) {
            super(itemView);
            this.description = itemView.findViewById(R.id.itemDesc_id);
            this.quantity = itemView.findViewById(R.id.quantityAdapt_id);
            this.unitCost = itemView.findViewById(R.id.unitCostAdapt_id);
            this.total = itemView.findViewById(R.id.totalAmountAdapt_id);

        }
    }
}
