/*
 * Shows catalogue items read from InvoiceDao.getFutureItems in a RecyclerView, with a search box
 * that filters the adapter and pull-to-refresh that reloads from the DAO. Tapping a row opens
 * Edit_Add_Items to edit that item, and the menu action opens it to add one, both with request
 * code 89. Whenever any child returns, the list is reloaded and this screen finishes with
 * RESULT_OK, and back navigation reports RESULT_OK as well.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import invoice.ui.adapter.ItemAdapter;

import app.invoice.db.InvoiceDao;

import listener.OnItemClickListener;

import model.LineItem;

import app.invoice2.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.UUID;

public class ItemCatalog extends AppCompatActivity implements TextWatcher {

    Toolbar toolbar;
    /**
     * Sent as the "Items" extra when a row is opened for editing.
     */
    int itemsFlag = 2;
    /**
     * A fresh UUID is stored here on every onCreate; it is static, so all instances share one
     * value.
     */
    public static String catalogId = "";
    RecyclerView recyclerView;
    ItemAdapter itemAdapter;
    ArrayList<LineItem> items;
    EditText searchField;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Clears and refills the same list object, so the list given to ItemAdapter in onCreate is
     * never reassigned; notifyDataSetChanged then redraws the rows.
     */
    public void reloadItems() {
        items.clear();
        InvoiceDao dao = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext()));
        items.addAll(dao.getFutureItems());
        itemAdapter.notifyDataSetChanged();
        // SwipeRefreshLayout holds a single refresh listener, so setting it on every reload
        // replaces the previous one.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadItems();
                // The reload runs before this line returns, so the spinner is turned off right
                // after the new data is in place.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    public void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own items list, not this activity's items
                // field.
                LineItem item = itemAdapter.items.get(position);
                Intent intent = new Intent(ItemCatalog.this, Edit_Add_Items.class);
                intent.putExtra("isEdit", 1);
                intent.putExtra("Items", itemsFlag);
                intent.putExtra("ItemID", item.getItemId());
                startActivityForResult(intent, 89);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    // Reloads the items, then returns to the caller.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so any child that returns, cancelled or
        // not, triggers the reload and closes this screen.
        super.onActivityResult(requestCode, resultCode, data);
        items.clear();
        InvoiceDao dao = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext()));
        items.addAll(dao.getFutureItems());
        itemAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_catalog);
        toolbar = findViewById(R.id.more);
        swipeRefresh = findViewById(R.id.swipeContainer);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.Items));
        // A new catalogue id is made each time the screen is created.
        catalogId = UUID.randomUUID().toString();

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.recycler);
        searchField = findViewById(R.id.search);
        items = new ArrayList<>();
        itemAdapter = new ItemAdapter(items, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
        // reloadItems uses items, itemAdapter and swipeRefresh, so it must run after they are
        // assigned above.
        reloadItems();

        setupItemClicks();
        searchField.addTextChangedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the fab_menu_id action handled below.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.fab_menu_id:
                Intent intent = new Intent(ItemCatalog.this, Edit_Add_Items.class);
                // The "ItemCatalog" extra with no "isEdit" sends the editor into add mode; the
                // result comes back with request code 89.
                intent.putExtra("ItemCatalog",1);
                startActivityForResult(intent, 89);
                break;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The current trimmed text is read from the field on every change, so each keystroke
        // filters again from scratch.
        itemAdapter.getFilter().filter(searchField.getText().toString().trim());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
