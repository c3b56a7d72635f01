/*
 * Shows a list of currencies in a RecyclerView, one row per Currency2 with its flag image, name,
 * symbol and a check mark when it is selected. The adapter holds the caller's currencies list by
 * reference, so rows reflect whatever that list holds when RecyclerView next binds. Filtering goes
 * through a single ItemFilter that is given the same live list and this adapter.
 */
package invoice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.invoice.maker.estimate.billing.R;

import app.invoice2.DateFormatter;
import app.invoice2.ItemFilter;
import model.Currency2;

import java.util.ArrayList;

public class CurrencyAdapter  extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> implements Filterable {
    Context context;
    private ItemFilter filter;
    public ArrayList<Currency2> currencies;
    ArrayList<Currency2> fullCurrencies;

    public CurrencyAdapter(Context context, ArrayList<Currency2> currencies) {
        this.context = context;
        this.currencies = currencies;
        // Copies the references into a list of its own at construction, so later changes to
        // currencies do not change this copy.
        fullCurrencies = new ArrayList<>();
        fullCurrencies.addAll(currencies);
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    @Override
    public Filter getFilter() {
        // Built on first request and then reused, so every getFilter caller shares one filter over
        // the live currencies list.
        if (filter == null) {
            filter = new ItemFilter(currencies, this);
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyViewHolder holder, int position) {
        Currency2 currency = currencies.get(position);
        // Glide first loads a thumbnail at a tenth of the full size, then the full flag, into the
        // row's image view.
        com.bumptech.glide.Glide.with(context).load(currency.getFlag())
                .apply(DateFormatter.defaultOptions()).thumbnail(0.1f).into(holder.flag);
        holder.name.setText(currency.getName());
        holder.currency.setText(currency.getSymbol());
        boolean selected = currency.isSelected();
        // This uses GONE rather than INVISIBLE and is set on every bind, so a recycled row never
        // keeps the check mark of a selected currency.
        holder.checked.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public CurrencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_flag_list, parent, false);
        return new CurrencyViewHolder(view);
    }

    public class CurrencyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, currency;
        ImageView checked;
        ImageView flag;
        public CurrencyViewHolder(@NonNull View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.CountryFlag);
            name = itemView.findViewById(R.id.CountryName);
            currency = itemView.findViewById(R.id.CountryCurrency);
            checked = itemView.findViewById(R.id.IsChecked);
        }
    }
}
