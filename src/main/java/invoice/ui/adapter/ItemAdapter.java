/*
 * Lists line items in item_adapter rows, each showing its description and its amount after the
 * currency symbol. The items list is held by reference and is handed, together with this adapter,
 * to one ClientFilter created on first request.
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
import app.invoice2.ClientFilter;
import model.LineItem;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> implements Filterable {
    Context context;
    public ArrayList<LineItem> items;
    private ClientFilter filter;

    public ItemAdapter(ArrayList<LineItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null){
            // The arguments go adapter first and then list, the reverse of the other filters built
            // in these adapters.
            filter = new ClientFilter(this, items);
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        LineItem item = items.get(position);
        // The amount is shown as stored, not parsed, so empty or negative values appear as they
        // are. InvoicePrefs is read on every bind, so a changed symbol shows on the next bind.
        holder.value.setText(new InvoicePrefs(context).getCurrencySymbol() +" "+ item.getAmount());
        holder.name.setText(item.getDescription());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView value, name;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.ItemName);
            this.value = itemView.findViewById(R.id.ItemValue);
        }
    }
}
