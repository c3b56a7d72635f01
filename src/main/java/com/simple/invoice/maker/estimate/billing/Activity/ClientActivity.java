package com.simple.invoice.maker.estimate.billing.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.simple.invoice.maker.estimate.billing.R;

import app.invoice.db.InvoiceDao;
import model.Client;

import java.util.UUID;

/**
 * Adds or edits one client. With "ClientFrag" = 1 (the Clients tab) it works on the saved
 * clients; with "Client" = 1 (the invoice editor) on the client of the invoice "InvoiceID".
 * "isEdit" = 1 loads the client "ClientID"; otherwise a new id is made.
 */
public class ClientActivity extends AppCompatActivity {
    /**
     * Static so InvoiceDao.saveFutureClient can tell insert from update; each onCreate replaces it.
     */
    public static String clientId = "";
    Toolbar toolbar;
    EditText nameInput, emailInput, mobileInput, phoneInput, faxInput, contactInput,
            addressOneInput, addressTwoInput, addressThreeInput;
    int editFlag, savedClientsFlag;
    String invoiceId;
    Client client;
    InvoiceDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);
        toolbar = findViewById(R.id.toolClient_id);
        nameInput = findViewById(R.id.clientName_id);
        emailInput = findViewById(R.id.clientEmail_id);
        mobileInput = findViewById(R.id.clientMobile_id);
        phoneInput = findViewById(R.id.clientPhone_id);
        faxInput = findViewById(R.id.clientFax_id);
        contactInput = findViewById(R.id.clientContact_id);
        addressOneInput = findViewById(R.id.clientAddressOne_id);
        addressTwoInput = findViewById(R.id.clientAddressTwo_id);
        addressThreeInput = findViewById(R.id.clientAddressThree_id);

        dao = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext()));
        editFlag = getIntent().getIntExtra("isEdit", 0);
        savedClientsFlag = getIntent().getIntExtra("ClientFrag", 0);
        invoiceId = getIntent().getStringExtra("InvoiceID");
        if (editFlag == 1) {
            clientId = getIntent().getStringExtra("ClientID");
            client = savedClientsFlag == 1 ? dao.getFutureClient(clientId) : dao.getClientByInvoiceAndId(invoiceId, clientId);
            nameInput.setText(client.getName());
            emailInput.setText(client.getEmail());
            mobileInput.setText(client.getMobile());
            phoneInput.setText(client.getPhone());
            faxInput.setText(client.getFax());
            contactInput.setText(client.getContact());
            addressOneInput.setText(client.getAddressOne());
            addressTwoInput.setText(client.getAddressTwo());
            addressThreeInput.setText(client.getAddressThree());
            toolbar.setTitle(getString(R.string.editClient));
        } else {
            clientId = UUID.randomUUID().toString();
            client = new Client();
            toolbar.setTitle(getString(R.string.addClient));
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_items, menu);
        // Only a stored client can be deleted.
        menu.findItem(R.id.deleteEdit_id).setVisible(editFlag == 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.saveEditItem_id) {
            // A client needs a name: without one nothing is stored and the screen stays open.
            if (nameInput.getText().toString().trim().length() == 0) {
                nameInput.setError(getString(R.string.fillThis));
            } else {
                saveClient();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else if (id == R.id.deleteEdit_id) {
            if (savedClientsFlag == 1) {
                dao.deleteFutureClient(clientId);
            } else {
                dao.deleteInvoiceClient(invoiceId, clientId);
            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void saveClient() {
        client.setClientId(clientId);
        client.setName(nameInput.getText().toString().trim());
        client.setEmail(emailInput.getText().toString().trim());
        client.setMobile(mobileInput.getText().toString().trim());
        client.setPhone(phoneInput.getText().toString().trim());
        client.setFax(faxInput.getText().toString().trim());
        client.setContact(contactInput.getText().toString().trim());
        client.setAddressOne(addressOneInput.getText().toString().trim());
        client.setAddressTwo(addressTwoInput.getText().toString().trim());
        client.setAddressThree(addressThreeInput.getText().toString().trim());
        if (savedClientsFlag == 1) {
            dao.saveFutureClient(client);
        } else {
            client.setInvoiceId(invoiceId);
            if (dao.countClients(clientId) == 0) {
                dao.insertClient(client);
            } else {
                dao.updateClient(client);
            }
        }
    }
}
