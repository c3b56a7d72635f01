package com.simple.invoice.maker.estimate.billing;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.invoice.db.InvoiceDao;
import model.Invoice;

import java.util.Calendar;

/**
 * Records a payment of the invoice given by the "ID" extra: the amount paid and its date. The
 * editor then shows the paid amount and works out the balance left.
 */
public class Payments extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView amountView, balanceDueView, paymentDateView;
    EditText paidAmountInput;
    Invoice invoice;
    String invoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        toolbar = findViewById(R.id.toolPayment_id);
        amountView = findViewById(R.id.paymentAmount_id);
        balanceDueView = findViewById(R.id.paymentBalance_id);
        paidAmountInput = findViewById(R.id.paidAmount_id);
        paymentDateView = findViewById(R.id.paymentDate_id);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.payment));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The amount and balance arrive as the editor shows them, currency symbol included.
        amountView.setText(getIntent().getStringExtra("amount"));
        balanceDueView.setText(getIntent().getStringExtra("balanceDue"));
        invoiceId = getIntent().getStringExtra("ID");
        invoice = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext())).getInvoice(invoiceId);
        paidAmountInput.setText(invoice.getPaidAfterTotal());
        // A new payment is dated today, as day/month/year like the date pickers of InvoiceInfo.
        Calendar today = Calendar.getInstance();
        paymentDateView.setText(invoice.getPaidDate() != null ? invoice.getPaidDate()
                : today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR));
        paymentDateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                paymentDateView.setText(dayOfMonth + "/" + (month + 1) + "/" + year),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onBackPressed() {
        // The editor parses the paid amount, so it must be filled in.
        if (paidAmountInput.getText().length() == 0) {
            paidAmountInput.setError(getString(R.string.fillThis));
            return;
        }
        // getInvoice keeps the id as the info id; the update matches on the invoice id.
        invoice.setInvoiceId(invoiceId);
        invoice.setPaidAfterTotal(paidAmountInput.getText().toString().trim());
        invoice.setPaidDate(paymentDateView.getText().toString().trim());
        invoice.setBeforeAmount(getIntent().getStringExtra("balanceDue"));
        new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext())).updatePaymentInfo(invoice);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
