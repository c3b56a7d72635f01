/*
 * Lists the stored unpaid invoices with pull-to-refresh, an empty-state panel and a running total.
 * onCreateView wires the views, gives the adapter the static invoiceList and calls reloadInvoices.
 * That method re-reads unpaid invoices only when the last tapped row's paid status is "no",
 * reapplies the dashboard search text and toggles the empty panel. onResume and the swipe gesture
 * repeat it. A tap opens InvoiceActivity with request code 89, whose OK result refills the list; a
 * long press deletes after confirmation, and updateTotal formats sums with the stored currency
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simple.invoice.maker.estimate.billing.InvoiceActivity;
import com.simple.invoice.maker.estimate.billing.R;

import app.invoice.db.InvoiceDao;
import listener.InvoiceTotalListener;
import listener.OnItemClickListener;
import model.InvoiceSummary;
import app.invoice2.InvoicePrefs;
import app.invoice2.RecyclerItemClickListener;
import invoice.ui.adapter.InvoiceListAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This instance is handed to the adapter in onCreateView as its InvoiceTotalListener, and
 * updateTotal is that interface's callback.
 */
public class UnpaidInvoiceFragment extends Fragment implements InvoiceTotalListener {
    /**
     * Static, so the list, adapter and view are shared by every instance and reachable from other
     * classes; each onCreateView replaces all three.
     */
    public static ArrayList<InvoiceSummary> invoiceList;
    public static InvoiceListAdapter adapter;
    public static RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView dateText, totalText, errorDescriptionView;
    RelativeLayout errorView;
    LinearLayout headerLayout;
    /**
     * Last row the user tapped; it starts as an empty InvoiceSummary, and only a paid status of
     * "no" lets reloadInvoices read the database.
     */
    InvoiceSummary selectedInvoice;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_viewpager, container, false);
        recyclerView = view.findViewById(R.id.ManageReclyer);
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer);
        dateText = view.findViewById(R.id.DateTime);
        errorDescriptionView = view.findViewById(R.id.error_des);
        errorView = view.findViewById(R.id.ErrorView);
        totalText = view.findViewById(R.id.mainListTotal);
        headerLayout = view.findViewById(R.id.header_id);

        // Created once per view; later refreshes clear and refill this object rather than
        // assigning a new list.
        invoiceList = new ArrayList<>();
        selectedInvoice = new InvoiceSummary();


        // The paid list inflates the same layout, so this text is what distinguishes the unpaid
        // empty panel.
        errorDescriptionView.setText(getString(R.string.NotPaidInvoice));
        // get date from date object
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        // The yyyy pattern keeps only the year for the header, in the device locale.
        String currentDateTimeString = simpleDateFormat.format(new Date());
        dateText.setText(currentDateTimeString);
        // The adapter must exist before reloadInvoices, which notifies and filters through it.
        adapter = new InvoiceListAdapter(getActivity(), invoiceList, this);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The manager and adapter are attached first, and the touch listener is added only after
        // recyclerView has been assigned.
        reloadInvoices();
        setupItemListeners();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadInvoices();
                // The DAO read inside reloadInvoices returns its list directly, so the spinner can
                // stop right away.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return view;
    }


    /**
     * The null test comes first so that equals is never called on a null status. When the status
     * is not "no", the current rows are kept and only filtered again. The search text comes from
     * the host activity's R.id.search EditText, which must exist.
     */
    private void reloadInvoices() {
        if (selectedInvoice.getPaidStatus() != null && selectedInvoice.getPaidStatus().equals("no")) {
            invoiceList.clear();
            invoiceList.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity()))
                    .getUnpaidInvoices());
            adapter.notifyDataSetChanged();
        }
        // A search typed on the dashboard narrows the reloaded list again.
        adapter.getFilter().filter(((EditText) getActivity().findViewById(R.id.search)).getText().toString().trim());
        // Zero rows in invoiceList hides the header, keeping its space, and shows errorView; any
        // row reverses both.
        if (invoiceList.size() == 0) {
            headerLayout.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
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
                        // position indexes adapter.invoices, and the tapped row becomes
                        // selectedInvoice, which gates later reloads.
                        selectedInvoice = adapter.invoices.get(position);
                        Intent intent = new Intent(getActivity(), InvoiceActivity.class);
                        intent.putExtra("isEdit", 1);
                        intent.putExtra("ID", selectedInvoice.getInvoiceId());
                        // Request code 89 matches the check in onActivityResult.
                        startActivityForResult(intent, 89);

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.delete))
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // position was captured at long-press time, so the deleted
                                        // invoice is whichever row is at that index of
                                        // adapter.invoices when Yes is tapped.
                                        new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity()))
                                                .deleteInvoice(adapter.invoices.get(position).getInvoiceId());
                                        // The deleted row leaves invoiceList only if this reload
                                        // re-reads the DAO, that is, when selectedInvoice's status
                                        // is "no".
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null Intent refreshes. This path always queries unpaid
        // invoices, but it skips the search filter and the empty-panel toggle.
        if (requestCode == 89 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                invoiceList.clear();
                invoiceList.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity()))
                        .getUnpaidInvoices());
                adapter.notifyDataSetChanged();

            }
        }
    }


    @Override
    public void updateTotal(double totalAmount) {
        // Zero and positive totals take this branch; negative totals take the else branch.
        if (totalAmount >= 0) {
            if (totalText.getText() == null) {
                totalText.setText(R.string.dummyAmount);
            } else {
                totalText.setText(String.valueOf(totalAmount));
                // The final text is the stored currency symbol plus the amount with at most two
                // fraction digits and no grouping, so 99.0 with symbol € shows €99.
                totalText.setText(String.format("%s%s", new InvoicePrefs(getActivity()).getCurrencySymbol(), new DecimalFormat("##.##").format(totalAmount)));
            }

        } else {
            // The minus is stripped from the formatted number and "- " is prefixed before the
            // symbol, so -7.25 with $ gives "- $7.25".
            totalText.setText(String.format("- %s%s", new InvoicePrefs(getActivity()).getCurrencySymbol(), new DecimalFormat("##.##").format(totalAmount).replace("-", "")));

        }
    }
}
