/*
 * Lists every invoice from InvoiceDao.getAllInvoices and keeps the list in step with the database.
 * reloadInvoices runs on creation, on every onResume, on swipe refresh, after a confirmed delete,
 * and when an edit returns RESULT_OK with data. The adapter is kept in a public static field and
 * filtered by the host activity's search text, so tap and long-press positions index the adapter's
 * own invoices list rather than this fragment's. The fragment is passed to the adapter as its
 * InvoiceTotalListener, and updateTotal formats whatever amount arrives with the saved currency
 * symbol.
 */
package app.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simple.invoice.maker.estimate.billing.InvoiceActivity;
import com.simple.invoice.maker.estimate.billing.R;

import app.invoice.db.InvoiceDao;
import app.invoice2.InvoicePrefs;
import app.invoice2.RecyclerItemClickListener;
import listener.InvoiceTotalListener;
import listener.OnItemClickListener;
import model.InvoiceSummary;
import invoice.ui.adapter.InvoiceListAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows all invoices from the database, with a total supplied through updateTotal and an empty-state
 * view.
 */
public class InvoiceListFragment extends Fragment implements InvoiceTotalListener {
    /**
     * Static, so each onCreateView replaces it; the click handlers read rows through its invoices
     * field.
     */
    public static InvoiceListAdapter invoiceAdapter;
    RecyclerView recyclerView;
    LinearLayout headerLayout;
    RelativeLayout errorView;
    TextView errorText;
    TextView totalText;
    TextView dateText;
    SwipeRefreshLayout swipeRefresh;
    LinearLayoutManager layoutManager;
    /**
     * The unfiltered rows from the database; the adapter holds this same instance.
     */
    public ArrayList<InvoiceSummary> invoices;
    /**
     * Starts as an empty InvoiceSummary, so it is non-null after onCreateView; each tap overwrites
     * it.
     */
    InvoiceSummary selectedInvoice;

    /**
     * Clears and refills the same list instance the adapter holds. Assigning a new list would
     * leave the adapter showing stale rows. The dashboard's search then narrows it again, and the
     * empty view follows the stored rows.
     */
    private void reloadInvoices() {
        invoices.clear();
        invoices.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getAllInvoices());
        invoiceAdapter.notifyDataSetChanged();
        // Precondition: the host activity's layout has an EditText with id search. Its trimmed
        // text is reapplied as the filter after each refill, so a reload keeps the current search.
        invoiceAdapter.getFilter().filter(((EditText) getActivity().findViewById(R.id.search)).getText().toString().trim());
        if (this.invoices.size() == 0) {
            // INVISIBLE keeps the header's space in the layout.
            this.headerLayout.setVisibility(View.INVISIBLE);
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            this.headerLayout.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the editor or any other screen: the list shows what is stored now.
        reloadInvoices();
    }

    private void setupRecyclerClicks() {
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the touch listener and indexes the adapter's list, which
                // the search may have narrowed.
                InvoiceListFragment.this.selectedInvoice = invoiceAdapter.invoices.get(position);
                Intent intent = new Intent(InvoiceListFragment.this.getActivity(), InvoiceActivity.class);
                intent.putExtra("isEdit", 1);
                intent.putExtra("ID", InvoiceListFragment.this.selectedInvoice.getInvoiceId());
                // Request code 89 pairs with onActivityResult, which reloads only for RESULT_OK
                // with non-null data.
                InvoiceListFragment.this.startActivityForResult(intent, 89);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                new AlertDialog.Builder(InvoiceListFragment.this.getActivity()).setMessage(InvoiceListFragment.this.getString(R.string.deleteItems)).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The row is looked up when Yes is pressed, at the long-pressed position
                        // in the adapter's current list, and deleted by its invoice ID.
                        new InvoiceDao(InvoiceListFragment.this.getActivity(), new InvoiceDao.DatabaseHelper(InvoiceListFragment.this.getActivity())).deleteInvoice(invoiceAdapter.invoices.get(position).getInvoiceId());
                        InvoiceListFragment.this.reloadInvoices();
                    }
                }).setNegativeButton("No", null).show();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on RESULT_OK with non-null data. A cancelled or data-less result leaves the
        // list unchanged.
        if (requestCode == 89 && resultCode == Activity.RESULT_OK && data != null) {
            reloadInvoices();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Every id looked up below must exist in invoice_viewpager, or the following setText and
        // setup calls fail on null.
        View inflate = layoutInflater.inflate(R.layout.invoice_viewpager, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.ManageReclyer);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeContainer);
        this.dateText = (TextView) inflate.findViewById(R.id.DateTime);
        this.errorView = (RelativeLayout) inflate.findViewById(R.id.ErrorView);
        this.errorText = (TextView) inflate.findViewById(R.id.error_des);
        this.totalText = (TextView) inflate.findViewById(R.id.mainListTotal);
        this.headerLayout = (LinearLayout) inflate.findViewById(R.id.header_id);
        this.invoices = new ArrayList<>();
        this.selectedInvoice = new InvoiceSummary();
        this.errorText.setText(getString(R.string.AllInvoice));
        // Shows only the current year, formatted with the yyyy pattern in the default locale.
        this.dateText.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date()));
        // Passing this as the InvoiceTotalListener is what lets the adapter call updateTotal.
        invoiceAdapter = new InvoiceListAdapter(getActivity(), this.invoices, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.layoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(invoiceAdapter);
        invoiceAdapter.notifyDataSetChanged();
        // Loading also sets the empty view, so visibility reflects the loaded rows.
        reloadInvoices();
        setupRecyclerClicks();
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                InvoiceListFragment.this.reloadInvoices();
                // The reload reads the database synchronously, so the spinner can be stopped as
                // soon as it returns.
                InvoiceListFragment.this.swipeRefresh.setRefreshing(false);
            }
        });
        return inflate;
    }

    @Override
    public void updateTotal(double totalAmount) {
        // Non-negative totals go through DecimalFormat #.##, which keeps at most two decimals and
        // drops trailing zeros; with symbol $, 12.5 shows as $12.5 and 10.0 as $10.
        if (totalAmount >= 0.0d) {
            TextView textView = this.totalText;
            if (textView != null) {
                textView.setText(String.format("%s%s", new InvoicePrefs(getActivity()).getCurrencySymbol(), new DecimalFormat("#.##").format(totalAmount)));
            } else {
                textView.setText(R.string.dummyAmount);
            }
        } else {
            // Negative totals bypass DecimalFormat: the minus is stripped from Double.toString and
            // written before the symbol, so -7.5 shows as -$7.5 and -10.0 as -$10.0.
            String unsignedAmount = String.valueOf(totalAmount).replace("-", "");
            this.totalText.setText(String.format("-%s%s", new InvoicePrefs(getActivity()).getCurrencySymbol(), unsignedAmount));
        }
    }
}
