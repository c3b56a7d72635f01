/*
 * Shows the stored line items in a searchable list and sends adds, edits and deletes through the
 * item editor and InvoiceDao. reloadItems is the one refresh path: it refills the items list from
 * getFutureItems, reapplies the search text and shows or hides the empty view. It runs at view
 * creation, on swipe-to-refresh, on return from the editor (request code 89) and after a delete.
 * Typing in the search box filters through the adapter's filter, and the toolbar becomes the
 * activity's action bar whenever this tab is shown again.
 */
package app.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import app.invoice.db.InvoiceDao;
import listener.OnItemClickListener;
import model.LineItem;
import app.invoice2.RecyclerItemClickListener;
import com.simple.invoice.maker.estimate.billing.Edit_Add_Items;
import com.simple.invoice.maker.estimate.billing.R;
import invoice.ui.adapter.ItemAdapter;

import java.util.ArrayList;

public class CustomerFragment extends Fragment implements TextWatcher {

    Toolbar toolbar;
    /**
     * List passed to ItemAdapter; reloadItems clears and refills this same instance in place
     * rather than assigning a new list.
     */
    ArrayList<LineItem> items;
    RecyclerView recyclerView;
    ItemAdapter adapter;
    RelativeLayout errorView;
    TextView errorText;
    ImageView errorIcon;
    EditText searchEdit;
    LinearLayout headerLayout;
    LineItem item;
    SwipeRefreshLayout swipeRefresh;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 89: back from the item editor
        if (requestCode == 89) {
            // Runs for any result code, so a cancelled edit also causes a reload.
            reloadItems();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps menu_main from being added on top of entries already in the menu,
        // such as those another fragment inflated from the same resource.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, container, false);

        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

        toolbar = view.findViewById(R.id.more);
        searchEdit = view.findViewById(R.id.SearchEditText);
        toolbar.clearFocus();
        item = new LineItem();
        swipeRefresh = view.findViewById(R.id.swipeContainer);

        toolbar.setTitle(getString(R.string.Items));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // With true, the override below only passes the call to Fragment. The toolbar is installed
        // as the action bar only for false, or when the fragment is unhidden.
        setMenuVisibility(true);

        recyclerView = view.findViewById(R.id.recycler);
        headerLayout = view.findViewById(R.id.header_id);
        errorView = view.findViewById(R.id.ErrorView);
        errorIcon = view.findViewById(R.id.error_icon);
        errorText = view.findViewById(R.id.error_des);

        items = new ArrayList<>();

        headerLayout.setVisibility(View.INVISIBLE);

        errorText.setText(getString(R.string.InvoiceItems));
        errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_to_do));

        adapter = new ItemAdapter(items, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // The list, adapter and search box must all exist before this call, because reloadItems
        // clears the list, notifies the adapter and reads the search text.
        reloadItems();
        setItemListeners();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadItems();
                // reloadItems finishes before returning, so the spinner is stopped right after the
                // list is refilled.
                swipeRefresh.setRefreshing(false);
            }
        });

        // Same check reloadItems has just made: the error view shows only when no items came back.
        if (items.size() == 0){
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.INVISIBLE);
        }
        searchEdit.addTextChangedListener(this);
        return view;
    }

    @Override
    public void setMenuVisibility(boolean flag) {
        super.setMenuVisibility(flag);
        if (!flag){
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again by the bottom navigation: this tab's toolbar becomes the action bar.
        if (!hidden){
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the add button is handled, but every item is reported as consumed by returning
        // true.
        if (item.getItemId() == R.id.fab_menu_id){

            Intent intent = new Intent(getContext(), Edit_Add_Items.class);
            intent.putExtra("Items", 1);
            startActivityForResult(intent, 89);
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the box itself rather than s. Trimming means leading or trailing spaces do not
        // change the filter, so " pen " filters as "pen".
        adapter.getFilter().filter(searchEdit.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Replaces the list contents with the DAO's future items, filters them by the search box and
     * updates the empty view to match. Each call builds a new DAO and helper.
     */
    public void reloadItems(){

        items.clear();
        items.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getFutureItems());
        adapter.notifyDataSetChanged();
        // The filter is reapplied after the refill, so a query typed before the reload still
        // narrows the new data.
        adapter.getFilter().filter(searchEdit.getText().toString().trim());


        if (items.size() == 0){
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    public void setItemListeners(){

        // Tap opens the item for editing, long press asks to delete it
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // The row is looked up in adapter.items rather than in this fragment's
                        // items list.
                        LineItem lineItem = adapter.items.get(position);
                        Intent intent = new Intent(getActivity(), Edit_Add_Items.class);
                        // isEdit and ItemID mark an existing item to edit. The add path in
                        // onOptionsItemSelected sends only Items.
                        intent.putExtra("isEdit", 1);
                        intent.putExtra("Items", 1);
                        intent.putExtra("ItemID", lineItem.getItemId());
                        // 89 reloads the list when the editor returns.
                        startActivityForResult(intent, 89);

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                        // Declared final so the dialog's click listener can capture it.
                        final LineItem lineItem = adapter.items.get(position);
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.delete))
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Deletes by item id, then reloads so the row goes away
                                        // and the empty view appears if it was the last one. "No"
                                        // passes a null listener, which only closes the dialog.
                                        new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).
                                                deleteFutureItem(lineItem.getItemId());
                                        reloadItems();
                                    }
                                }).setNegativeButton("No", null).show();
                    }
                }));
    }
}
