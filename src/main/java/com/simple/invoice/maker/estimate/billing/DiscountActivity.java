/*
 * Lets the user pick and edit the discount of the invoice whose id is in
 * InvoiceActivity.invoiceId. onCreate loads that invoice's discount through InvoiceDao and shows
 * its type and value. Tapping the type text opens a dialog of four radio buttons, and onClick
 * handles each button by setting the type text and label and by showing or hiding the value panel.
 * Leaving through the back key or the toolbar arrow runs the back-press check and then
 * saveDiscount. saveDiscount copies the shown type and value into the Invoice, writes it with
 * updateDiscount and returns RESULT_OK.
 */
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

import com.google.android.material.snackbar.Snackbar;

import app.invoice.db.InvoiceDao;
import model.Invoice;

import java.util.UUID;

public class DiscountActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Replaced in onCreate by the record loaded for the current invoice; saveDiscount writes its
     * fields back.
     */
    Invoice discount;
    RelativeLayout discountView;
    Toolbar toolbar;
    TextView discountTypeText;
    EditText discountInput;
    TextView percentageText, discountLabel;
    RadioButton noDiscountRadio, perItemRadio, percentageRadio, flatAmountRadio;
    Dialog typeDialog;
    /**
     * Set in onCreate, either from the "ID" extra in edit mode or from a fresh UUID.
     */
    String discountId = "";
    /**
     * 1 means edit mode, read from the "isEdit" extra; any other value is treated as a new
     * discount.
     */
    int editMode = 0;
    RelativeLayout rootLayout;

    public void saveDiscount() {
        // Stamps the id chosen in onCreate onto the loaded record before it is written.
        discount.setDiscountId(discountId);
        discount.setInvoiceId(InvoiceActivity.invoiceId);
        // The type is stored as the text currently displayed, so whatever label the dialog or
        // onCreate last set is what gets saved.
        discount.setDiscountType(discountTypeText.getText().toString().trim());
        discount.setDiscountValue(discountInput.getText().toString().trim());
        if (discount != null) {
            InvoiceDao dao = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext()));
            dao.updateDiscount(discount);
        } else {
            Snackbar.make(rootLayout, getString(R.string.DiscountNotAd), Snackbar.LENGTH_LONG).show();
        }
        // Returns RESULT_OK on both branches above.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // A value is only demanded while the value panel is visible (flat amount or percentage).
        // With the panel hidden, an empty input still saves.
        if (discountView.getVisibility() == View.VISIBLE && discountInput.getText().length() == 0) {
            discountInput.setError(getString(R.string.fillThis));
        } else {
            saveDiscount();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A new Dialog is built on every tap, and the four radio fields are reassigned to that
            // dialog's views.
            case R.id.typeDiscount_id:
                typeDialog = new Dialog(DiscountActivity.this);
                typeDialog.setContentView(R.layout.custom_layout_for_discount);
                noDiscountRadio = typeDialog.findViewById(R.id.noDiscount);
                perItemRadio = typeDialog.findViewById(R.id.discountPerItem);
                percentageRadio = typeDialog.findViewById(R.id.percentage);
                flatAmountRadio = typeDialog.findViewById(R.id.flatAmount_id);


                // All four radios report back to this same onClick, which handles them in the
                // cases below.
                flatAmountRadio.setOnClickListener(this);
                perItemRadio.setOnClickListener(this);
                percentageRadio.setOnClickListener(this);
                noDiscountRadio.setOnClickListener(this);

                // Preselects by comparing the displayed text. Any text that matches none of the
                // three strings, an empty one included, checks Flat Amount.
                if (discountTypeText.getText().toString().equals("No Discount")) {
                    noDiscountRadio.setChecked(true);
                } else if (discountTypeText.getText().toString().equals("Discount Per Item")) {
                    perItemRadio.setChecked(true);
                } else if (discountTypeText.getText().toString().equals("Percentage")) {
                    percentageRadio.setChecked(true);
                } else {
                    flatAmountRadio.setChecked(true);
                }

                typeDialog.show();
                break;
            // Flat amount shows the value panel but hides the percent marker and relabels the
            // field as an amount.
            case R.id.flatAmount_id:
                discountTypeText.setText(getString(R.string.flatAmount));
                discountLabel.setText(getString(R.string.amount));
                percentageText.setVisibility(View.INVISIBLE);
                discountView.setVisibility(View.VISIBLE);
                typeDialog.dismiss();
                break;
            case R.id.percentage:
                discountView.setVisibility(View.VISIBLE);
                percentageText.setVisibility(View.VISIBLE);
                discountLabel.setText(getString(R.string.discount));
                discountTypeText.setText(getString(R.string.percentage));
                typeDialog.dismiss();
                break;
            // Hides the value panel but, unlike No Discount, keeps whatever value was typed.
            case R.id.discountPerItem:
                discountTypeText.setText(getString(R.string.discountPerItem));
                discountView.setVisibility(View.INVISIBLE);
                typeDialog.dismiss();
                break;
            case R.id.noDiscount:
                discountTypeText.setText(getString(R.string.noDiscount));
                discountView.setVisibility(View.INVISIBLE);
                // Clears the input so an old value is not saved together with No Discount.
                discountInput.getText().clear();
                typeDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        toolbar = findViewById(R.id.toolDiscount_id);
        // Defaults to 0 when the extra is absent, which selects the new-discount branch below.
        editMode = getIntent().getIntExtra("isEdit", 0);
        discountTypeText = findViewById(R.id.typeDiscount_id);
        discountInput = findViewById(R.id.percenDis_id);
        percentageText = findViewById(R.id.percentageNumber);
        discountLabel = findViewById(R.id.discountPerdumy);
        discountView = findViewById(R.id.discountView_id);
        rootLayout = findViewById(R.id.relative);

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        discount = new Invoice();

        if (editMode == 1) {
            toolbar.setTitle(getString(R.string.editDiscount));
            discountId = getIntent().getStringExtra("ID");
        } else {
            toolbar.setTitle(getString(R.string.discount));
            // A new discount gets a random UUID as its id.
            discountId = UUID.randomUUID().toString();
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        InvoiceDao dao = new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext()));
        // The lookup is keyed by the invoice id, not by discountId, and its result replaces the
        // empty Invoice created above.
        discount = dao.getInvoiceDiscount(InvoiceActivity.invoiceId);

        // Sets up panel visibility and labels for the stored type. A null type leaves the layout's
        // defaults in place.
        if (discount.getDiscountType() != null) {
            if (discount.getDiscountType().equals("No Discount") || discount.getDiscountType().equals("Discount Per Item")) {
                discountView.setVisibility(View.INVISIBLE);
            } else if (discount.getDiscountType().equals("Flat Amount")) {
                discountView.setVisibility(View.VISIBLE);
                percentageText.setVisibility(View.INVISIBLE);
                discountTypeText.setText(R.string.flatAmount);
                discountLabel.setText(R.string.amount);
            } else if (discount.getDiscountType().equals("Percentage")) {
                discountView.setVisibility(View.VISIBLE);
                discountLabel.setText(R.string.discount);
                discountTypeText.setText(R.string.percentage);
                percentageText.setVisibility(View.VISIBLE);
            } else {
                discountView.setVisibility(View.INVISIBLE);
                discountTypeText.setText(R.string.noDiscount);
            }
        }

        // Shows the stored type string as-is, replacing any type text set in the branches above;
        // the value input gets the stored value.
        discountTypeText.setText(discount.getDiscountType());
        discountInput.setText(discount.getDiscountValue());
        discountTypeText.setOnClickListener(this);
        discountView.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Routes the up arrow through the same empty-value check as the back key.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
