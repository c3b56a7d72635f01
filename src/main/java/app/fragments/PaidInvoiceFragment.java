/*
 * Lists the stored paid invoices with pull-to-refresh, an empty-state panel and a running total.
 * onCreateView wires the views, gives the adapter the paidInvoices list and calls reloadInvoices.
 * That method re-reads the DAO when selectedInvoice carries a paid status, reapplies the dashboard
 * search text and toggles the empty panel; onResume and the swipe gesture repeat it. Tapping a row
 * opens InvoiceActivity with request code 89, and an OK result refills the list in
 * onActivityResult; a long press deletes after a confirmation dialog. updateTotal formats amounts
 * with the stored currency symbol.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simple.invoice.maker.estimate.billing.InvoiceActivity;
import com.simple.invoice.maker.estimate.billing.R;

import app.invoice.db.InvoiceDao;
import listener.OnItemClickListener;
import listener.PaidInvoiceTotalListener;
import model.InvoiceSummary;
import app.invoice2.InvoicePrefs;
import app.invoice2.RecyclerItemClickListener;
import invoice.ui.adapter.PaidInvoiceListAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This instance is handed to the adapter in onCreateView as its PaidInvoiceTotalListener, and
 * updateTotal is that interface's callback.
 */
public class PaidInvoiceFragment extends Fragment implements PaidInvoiceTotalListener {
    /**
     * Backing list given to the adapter; after onCreateView every refresh clears and refills this
     * same object instead of assigning a new one.
     */
    ArrayList<InvoiceSummary> paidInvoices;
    /**
     * Static, so one reference is shared by every instance and is reachable from other classes;
     * each onCreateView overwrites it with the newest view's adapter.
     */
    public static PaidInvoiceListAdapter adapter;
    public static RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView dateText, totalText, paidDescriptionView;
    RelativeLayout errorView;
    LinearLayout headerLayout;
    /**
     * Last row the user tapped; it starts as an empty InvoiceSummary, and its paid status decides
     * whether reloadInvoices reads the database.
     */
    InvoiceSummary selectedInvoice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_viewpager, container, false);
        recyclerView = view.findViewById(R.id.ManageReclyer);
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        dateText = view.findViewById(R.id.DateTime);
        paidDescriptionView = view.findViewById(R.id.error_des);
        errorView = view.findViewById(R.id.ErrorView);
        // The unpaid list inflates the same invoice_viewpager layout, so this text is what tells
        // the two empty panels apart.
        paidDescriptionView.setText(getString(R.string.paidInvoice));
        totalText = view.findViewById(R.id.mainListTotal);
        headerLayout = view.findViewById(R.id.header_id);
        paidInvoices = new ArrayList<>();
        selectedInvoice = new InvoiceSummary();
        // get date from date object
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        // The yyyy pattern keeps only the year, so the header shows the current year in the device
        // locale.
        String currentDateTimeString = simpleDateFormat.format(new Date());
        dateText.setText(currentDateTimeString);
        // The adapter must exist before reloadInvoices runs, because that method notifies it and
        // filters through it.
        adapter = new PaidInvoiceListAdapter(paidInvoices, getContext(), PaidInvoiceFragment.this);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Order matters: the manager and adapter are attached before this first load, and the
        // touch listener is added only after recyclerView has been assigned.
        reloadInvoices();
        setupItemListeners();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadInvoices();
                // The DAO returns its list directly inside reloadInvoices, so the spinner can stop
                // as soon as that call returns.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return view;
    }

    /**
     * Reads the search text from the host activity's R.id.search EditText, so the host must
     * contain that field. When selectedInvoice has no paid status, the current rows are kept and
     * only filtered again.
     */
    private void reloadInvoices() {
        if (selectedInvoice.getPaidStatus() != null) {
            paidInvoices.clear();
            paidInvoices.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity()))
                    .getPaidInvoices());
            adapter.notifyDataSetChanged();
        }
        // A search typed on the dashboard narrows the reloaded list again.
        adapter.getFilter().filter(((EditText) getActivity().findViewById(R.id.search)).getText().toString().trim());
        // The empty state depends on the size of paidInvoices. Zero rows shows errorView and hides
        // the header; INVISIBLE keeps the header's space in the layout. Any row reverses both.
        if (paidInvoices.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.INVISIBLE);
        } else {
            errorView.setVisibility(View.INVISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the editor or any other screen: the list shows what is stored now.
        reloadInvoices();
    }

    private void setupItemListeners() {
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), recyclerView, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes adapter.invoices, the list the adapter currently holds;
                        // the row is kept in selectedInvoice, which gates later reloads.
                        selectedInvoice = adapter.invoices.get(position);
                        Intent intent = new Intent(getActivity(), InvoiceActivity.class);
                        intent.putExtra("isEdit", 1);
                        intent.putExtra("ID", selectedInvoice.getInvoiceId());
                        // Request code 89 is the one onActivityResult checks before refilling the
                        // list.
                        startActivityForResult(intent, 89);

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.deleteItems))
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // position was captured at long-press time, so the deleted
                                        // invoice is whichever row sits at that index of
                                        // adapter.invoices when Yes is tapped.
                                        new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity()))
                                                .deleteInvoice(adapter.invoices.get(position).getInvoiceId());
                                        // The deleted row leaves paidInvoices only if this call
                                        // re-reads the DAO, that is, when selectedInvoice has a
                                        // paid status.
                                        reloadInvoices();
                                    }
                                })
                                .setNegativeButton("No", null)
                                .show();
                    }
                })
        );


    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-null Intent refreshes. This path queries the DAO
        // whatever selectedInvoice holds, but it neither reapplies the search filter nor toggles
        // the empty panel.
        if (requestCode == 89 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                paidInvoices.clear();
                paidInvoices.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity()))
                        .getPaidInvoices());
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void updateTotal(double totalAmount) {
        // Zero and positive totals take this branch; negative totals take the else branch.
        if (totalAmount >= 0) {
            if (totalText == null) {
                totalText.setText(R.string.dummyAmount);
            } else {
                totalText.setText(String.valueOf(totalAmount));
                // The shown text is the stored currency symbol followed by the amount with at most
                // two fraction digits and no grouping separators; 1500.0 with symbol $ gives
                // $1500.
                totalText.setText(String.format("%s%s", new InvoicePrefs(getActivity()).getCurrencySymbol(), new DecimalFormat("##.##").format(totalAmount)));
            }

        } else {
            // The sign goes ahead of the symbol: the minus is stripped from the formatted number
            // and "- " is prefixed, so -25.5 with $ gives "- $25.5".
            totalText.setText(String.format("- %s%s", new InvoicePrefs(getActivity()).getCurrencySymbol(), new DecimalFormat("##.##").format(totalAmount).replace("-", "")));

        }
    }
}
