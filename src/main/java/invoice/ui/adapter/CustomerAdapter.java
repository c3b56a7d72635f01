/*
 * Lists clients in a RecyclerView and binds only each client's name into a customer_adapter row.
 * The list is held by reference, so the count and the rows follow the caller's list whenever
 * RecyclerView rebinds.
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

import model.Client;

import java.util.ArrayList;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {
    ArrayList<Client> customers;
    Context context;

    public CustomerAdapter(ArrayList<Client> customers, Context context) {
        this.customers = customers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.customers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, int position) {
        Client client = customers.get(position);
        // Only the name is set; no other client field reaches the row.
        holder.name.setText(client.getName());
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, and with attachToRoot
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.customer_adapter, parent, false);
        return new CustomerViewHolder(view);
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.ClientName);
        }
    }
}
