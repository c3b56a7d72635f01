/*
 * Lists stored clients from InvoiceDao.getFutureClients in a RecyclerView, with a toolbar add
 * action, swipe-to-refresh, tap to edit and long-press to delete. Each path that changes the data
 * ends in reloadCustomers, which refills the one customers list shared with the adapter and
 * toggles the empty-state view. Adding and editing both start ClientActivity with request code 89,
 * and onActivityResult reloads on that code whatever the result. The fragment's toolbar becomes
 * the activity's support action bar when the fragment is shown again or its menu visibility is set
 * to false.
 */
package app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simple.invoice.maker.estimate.billing.Activity.ClientActivity;
import com.simple.invoice.maker.estimate.billing.R;

import invoice.ui.adapter.CustomerAdapter;
import app.invoice.db.InvoiceDao;
import app.invoice2.RecyclerItemClickListener;
import listener.OnItemClickListener;
import model.Client;

import java.util.ArrayList;

public class CustomerListFragment extends Fragment {
    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout headerLayout;
    RelativeLayout errorView;
    ImageView errorIcon;
    TextView errorText;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Created once per onCreateView and handed to the adapter; reloadCustomers mutates this
     * instance in place so the adapter keeps seeing it.
     */
    ArrayList<Client> customers;
    CustomerAdapter customerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, cancelled included, because the list is simply read again
        // from the database.
        if (requestCode == 89) {
            reloadCustomers();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first drops items already in the menu, so only menu_main's items appear for
        // this tab.
        menu.clear();
        menuInflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_customer, viewGroup, false);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        this.customers = new ArrayList<>();
        this.toolbar = (Toolbar) inflate.findViewById(R.id.more);
        this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swipeContainer);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler);
        this.headerLayout = (LinearLayout) inflate.findViewById(R.id.header_id);
        this.errorView = (RelativeLayout) inflate.findViewById(R.id.ErrorView);
        this.errorIcon = (ImageView) inflate.findViewById(R.id.error_icon);
        this.errorText = (TextView) inflate.findViewById(R.id.error_des);
        this.toolbar.setTitle(getString(R.string.Customers));
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // Passing true leaves the action bar alone; only false installs the toolbar, as the
        // override below shows.
        setMenuVisibility(true);
        this.errorText.setText(getString(R.string.InvoiceClient));
        this.errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_people));
        // The adapter receives the still-empty list; reloadCustomers below fills that same
        // instance.
        this.customerAdapter = new CustomerAdapter(this.customers, getActivity());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.recyclerView.setAdapter(this.customerAdapter);
        this.customerAdapter.notifyDataSetChanged();
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CustomerListFragment.this.reloadCustomers();
                // The reload is a synchronous database read on the UI thread, so the spinner can
                // be stopped right after it returns.
                CustomerListFragment.this.swipeRefresh.setRefreshing(false);
            }
        });
        reloadCustomers();
        setupRecyclerClicks();
        if (this.customers.size() == 0) {
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            this.errorView.setVisibility(View.INVISIBLE);
        }
        return inflate;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Only a false value installs the toolbar; the cast requires the host to be an
        // AppCompatActivity.
        if (!visible) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again by the bottom navigation: this tab's toolbar, with its add action, becomes the
        // support action bar.
        if (!hidden) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only fab_menu_id opens ClientActivity, in add mode since no isEdit extra is set; true is
        // returned for every item, so each selection counts as handled here.
        if (menuItem.getItemId() == R.id.fab_menu_id) {
            Intent intent = new Intent(requireContext(), ClientActivity.class);
            intent.putExtra("ClientFrag", 1);
            startActivityForResult(intent, 89);
        }
        return true;
    }

    /**
     * Refills the same list instance the adapter holds, then switches the empty view.
     */
    public void reloadCustomers() {
        this.customers.clear();
        // Each reload builds a new DatabaseHelper and DAO on the fragment's context;
        // requireContext throws when the fragment is detached.
        this.customers.addAll(new InvoiceDao(requireContext(), new InvoiceDao.DatabaseHelper(requireContext())).getFutureClients());
        this.customerAdapter.notifyDataSetChanged();
        if (this.customers.size() == 0) {
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            this.errorView.setVisibility(View.INVISIBLE);
        }
    }

    public void setupRecyclerClicks() {
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(requireContext(), this.recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes customers directly, which matches the adapter's rows because
                // both use the same list.
                Client client = CustomerListFragment.this.customers.get(position);
                Intent intent = new Intent(CustomerListFragment.this.getActivity(), ClientActivity.class);
                intent.putExtra("isEdit", 1);
                intent.putExtra("ClientFrag", 1);
                intent.putExtra("ClientID", client.getClientId());
                // Request code 89 makes onActivityResult reload the list when the edit returns.
                CustomerListFragment.this.startActivityForResult(intent, 89);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Captured as final so the dialog's handler, which runs later, deletes this row's
                // client even if the list is reloaded in between.
                final Client client = CustomerListFragment.this.customers.get(position);
                new AlertDialog.Builder(CustomerListFragment.this.getActivity()).setTitle(CustomerListFragment.this.getString(R.string.deleteItems)).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Deletes by client ID and then reloads, so the row and the empty view
                        // update together.
                        new InvoiceDao(CustomerListFragment.this.getActivity(), new InvoiceDao.DatabaseHelper(CustomerListFragment.this.getActivity())).deleteFutureClient(client.getClientId());
                        CustomerListFragment.this.reloadCustomers();
                    }
                }).setNegativeButton("No", null).show();
            }
        }));
    }
}
