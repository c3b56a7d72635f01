package com.simple.invoice.maker.estimate.billing.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.invoice.maker.estimate.billing.InvoiceActivity;
import com.simple.invoice.maker.estimate.billing.R;

import app.invoice.db.InvoiceDao;
import app.invoice2.RecyclerItemClickListener;
import invoice.ui.adapter.CustomerAdapter;
import listener.OnItemClickListener;
import model.Client;

import java.util.ArrayList;

/**
 * Picks the client of the current invoice (InvoiceActivity.invoiceId) from the saved clients, or
 * adds a new one through ClientActivity. Either way it returns RESULT_OK to the editor.
 */
public class CustomerActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    ArrayList<Client> clients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        toolbar = findViewById(R.id.toolCustomer_id);
        recyclerView = findViewById(R.id.customerRecycler_id);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.Customers));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        final InvoiceDao dao = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext()));
        clients = dao.getFutureClients();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CustomerAdapter(clients, this));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The saved client is copied onto the invoice, keeping its client id.
                Client client = clients.get(position);
                client.setInvoiceId(InvoiceActivity.invoiceId);
                dao.insertClient(client);
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.fab_menu_id) {
            Intent intent = new Intent(this, ClientActivity.class);
            intent.putExtra("Client", 1);
            intent.putExtra("InvoiceID", InvoiceActivity.invoiceId);
            startActivityForResult(intent, 89);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A client added for the invoice ends the pick.
        if (requestCode == 89 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
