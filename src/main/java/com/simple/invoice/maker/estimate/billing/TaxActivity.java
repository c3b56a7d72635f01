package com.simple.invoice.maker.estimate.billing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.invoice.db.InvoiceDao;
import model.Invoice;

/**
 * Edits the tax of the invoice given by the "ID" extra: the type is picked in a dialog, the label
 * and rate are typed in, and all three are saved when the user leaves. The type is stored as the
 * label text, which InvoiceEditFragment compares with "None", "Per Item", "Deducted" and
 * "On the Total".
 */
public class TaxActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView taxTypeText;
    EditText taxLabelInput, taxRateInput;
    RelativeLayout taxValueView;
    RadioButton noTaxRadio, perItemRadio, deductedRadio, onTheTotalRadio;
    Dialog typeDialog;
    Invoice tax;
    String invoiceId;

    public void saveTax() {
        tax.setInvoiceId(invoiceId);
        tax.setTaxType(taxTypeText.getText().toString().trim());
        tax.setTaxLabel(taxLabelInput.getText().toString().trim());
        tax.setTaxPercent(taxRateInput.getText().toString().trim());
        new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext())).updateTax(tax);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // A shown rate must be filled in, since the editor computes the tax from it.
        if (taxValueView.getVisibility() == View.VISIBLE && taxRateInput.getText().length() == 0) {
            taxRateInput.setError(getString(R.string.fillThis));
        } else {
            saveTax();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.typeTax_id:
                typeDialog = new Dialog(TaxActivity.this);
                typeDialog.setContentView(R.layout.custom_layout_for_tax);
                noTaxRadio = typeDialog.findViewById(R.id.noTax);
                perItemRadio = typeDialog.findViewById(R.id.perItemTax);
                deductedRadio = typeDialog.findViewById(R.id.deductedTax);
                onTheTotalRadio = typeDialog.findViewById(R.id.onTheTotalTax);
                noTaxRadio.setOnClickListener(this);
                perItemRadio.setOnClickListener(this);
                deductedRadio.setOnClickListener(this);
                onTheTotalRadio.setOnClickListener(this);
                String type = taxTypeText.getText().toString();
                noTaxRadio.setChecked(type.equals("None"));
                perItemRadio.setChecked(type.equals("Per Item"));
                deductedRadio.setChecked(type.equals("Deducted"));
                onTheTotalRadio.setChecked(type.equals("On the Total"));
                typeDialog.show();
                break;
            case R.id.noTax:
            case R.id.perItemTax:
                // No invoice-level tax: label and rate are not used.
                taxTypeText.setText(((RadioButton) view).getText());
                taxValueView.setVisibility(View.INVISIBLE);
                typeDialog.dismiss();
                break;
            case R.id.deductedTax:
            case R.id.onTheTotalTax:
                taxTypeText.setText(((RadioButton) view).getText());
                taxValueView.setVisibility(View.VISIBLE);
                typeDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax);
        toolbar = findViewById(R.id.toolTax_id);
        taxTypeText = findViewById(R.id.typeTax_id);
        taxLabelInput = findViewById(R.id.taxLabel_id);
        taxRateInput = findViewById(R.id.taxRate_id);
        taxValueView = findViewById(R.id.taxValueView_id);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.tax));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        invoiceId = getIntent().getStringExtra("ID");
        tax = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext())).getInvoiceTax(invoiceId);
        taxTypeText.setText(tax.getTaxType());
        taxLabelInput.setText(tax.getTaxLabel());
        taxRateInput.setText(tax.getTaxPercent());
        if ("Deducted".equals(tax.getTaxType()) || "On the Total".equals(tax.getTaxType())) {
            taxValueView.setVisibility(View.VISIBLE);
        }
        taxTypeText.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
