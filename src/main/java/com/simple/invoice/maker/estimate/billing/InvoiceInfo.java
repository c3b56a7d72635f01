/*
 * Edits the header details of one invoice: invoice number, PO number, invoice date, due date and
 * payment terms. onCreate loads the invoice for the id in the static InvoiceActivity.invoiceId
 * from InvoiceDao, fills the fields and makes the date and term views clickable. onClick serves
 * two kinds of click through one switch: the screen's own views open a date picker or a bottom
 * sheet of terms, and the views inside that sheet write their label into termView. Back
 * navigation, including the toolbar home arrow, copies the field text into the loaded invoice,
 * saves it and returns RESULT_OK.
 */
package com.simple.invoice.maker.estimate.billing;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.invoice.db.InvoiceDao;

import model.Invoice;

import java.util.Calendar;
import java.util.UUID;

public class InvoiceInfo extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    EditText invoiceNumberField,poNumberField;
    TextView invoiceDateView,dueDateView,termView;
    Invoice invoice;
    Calendar calendar;
    /**
     * pickerYear, pickerMonth and pickerDay hold today's date, taken in onCreate, and both date
     * pickers open on it; isEditMode is 1 when the caller asked to edit an existing info record.
     */
    int pickerYear,pickerMonth,pickerDay,isEditMode=0;
    /**
     * Id saved as the invoice-info id in onBackPressed. It is static, so it is shared by every
     * instance and readable from other classes, and each onCreate overwrites it.
     */
    public static String invoiceId = "";
    /**
     * The sheet and the term views below are rebuilt each time the term row is tapped, so they
     * always refer to the most recent sheet.
     */
    BottomSheetDialog termDialog;
    TextView termNone, termDueOnReceipt, termNextDay, termTwoDays, termThreeDays, termFourDays,
            termFiveDays, termSixDays, termSevenDays, termTenDays, termFourteenDays, termTwentyOneDays,
            termThirtyDays, termFortyFiveDays, termSixtyDays, termNinetyDays, termOneTwentyDays,
            termOneEightyDays, termYearDays, termCustomDay;

    // Saves the entered invoice info on leaving; the invoice number is required.
    @Override
    public void onBackPressed() {
        if (invoiceNumberField.getText().length() != 0) {
            // Every value is stored as trimmed display text, so the dates are saved in the
            // day/month/year form the pickers write, and the terms as the label text.
            invoice.setInvoiceNumber(invoiceNumberField.getText().toString().trim());
            invoice.setInvoiceDate(invoiceDateView.getText().toString().trim());
            invoice.setPoNumber(poNumberField.getText().toString().trim());
            invoice.setDueDate(dueDateView.getText().toString().trim());
            invoice.setInvoiceTerms(termView.getText().toString().trim());
            // Two ids are set: the info id from this screen (the passed id when editing, a fresh
            // UUID otherwise) and the parent invoice id shared by InvoiceActivity.
            invoice.setInvoiceInfoId(invoiceId);
            invoice.setInvoiceId(InvoiceActivity.invoiceId);
            // A new DAO and database helper are built on the application context for each save.
            InvoiceDao dao = new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext()));
            dao.saveInvoice(invoice);
            // The result intent carries no extras; the caller only learns RESULT_OK.
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
            finish();
        } else invoiceNumberField.setError("Fill This");
    }

    @Override
    public void onClick(View v) {
        // Holds whichever dialog this click opens; for clicks on a term option it stays null.
        @SuppressWarnings("UnusedAssignment")
        Dialog dialog = null;
        switch (v.getId()) {
            case R.id.invoicedate_id:

                 // The picker starts on today's date from onCreate, not on the date already shown
                 // in the view.
                 dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence the plus one: choosing day 5 of
                        // month index 2 writes "5/3/" followed by the year.
                        invoiceDateView.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                    }
                }, pickerYear, pickerMonth, pickerDay);
                dialog.show();
                break;
            case R.id.invoiceDue_id:

                 // Same picker as for the invoice date, but the chosen date goes to the due-date
                 // view.
                 dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        dueDateView.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                    }
                }, pickerYear, pickerMonth, pickerDay);
                dialog.show();
                break;
            case R.id.invoiceTerm_id:
                // Bottom sheet listing the payment terms; each entry is handled below.
                termDialog = new BottomSheetDialog(this);
                // The views are looked up inside the sheet's own layout, so the lookups only work
                // after setContentView on the sheet.
                termDialog.setContentView(R.layout.time_span);
                termNone = termDialog.findViewById(R.id.noneTimeSpan);
                termDueOnReceipt = termDialog.findViewById(R.id.dueOnRec_id);
                termNextDay = termDialog.findViewById(R.id.nextDy_id);
                termTwoDays = termDialog.findViewById(R.id.twoDay_id);
                termThreeDays = termDialog.findViewById(R.id.threeDay_id);
                termFourDays = termDialog.findViewById(R.id.fourDay_id);
                termFiveDays = termDialog.findViewById(R.id.fiveDay_id);
                termSixDays = termDialog.findViewById(R.id.sixDay_id);
                termSevenDays = termDialog.findViewById(R.id.sevenDay_id);
                termTenDays = termDialog.findViewById(R.id.tenDay_id);
                termFourteenDays = termDialog.findViewById(R.id.fourteenDay_id);
                termTwentyOneDays = termDialog.findViewById(R.id.twentyOneDay_id);
                termThirtyDays = termDialog.findViewById(R.id.thirtyDay_id);
                termFortyFiveDays = termDialog.findViewById(R.id.fourtyFiveDay_id);
                termSixtyDays = termDialog.findViewById(R.id.sixtyDay_id);
                termNinetyDays = termDialog.findViewById(R.id.nintyDay_id);
                termOneTwentyDays = termDialog.findViewById(R.id.oneTwentyDay_id);
                termOneEightyDays = termDialog.findViewById(R.id.oneEightyDay_id);
                termYearDays = termDialog.findViewById(R.id.yearDay_id);
                termCustomDay = termDialog.findViewById(R.id.customDay_id);

                // Every option uses this activity as its listener, so a tap on an option comes
                // back into onClick with that option's id and lands in one of the cases below.
                termNone.setOnClickListener(this);
                termDueOnReceipt.setOnClickListener(this);
                termNextDay.setOnClickListener(this);
                termTwoDays.setOnClickListener(this);
                termThreeDays.setOnClickListener(this);
                termFourDays.setOnClickListener(this);
                termFiveDays.setOnClickListener(this);
                termSixDays.setOnClickListener(this);
                termSevenDays.setOnClickListener(this);
                termTenDays.setOnClickListener(this);
                termNinetyDays.setOnClickListener(this);
                termFourteenDays.setOnClickListener(this);
                termTwentyOneDays.setOnClickListener(this);
                termThirtyDays.setOnClickListener(this);
                termFortyFiveDays.setOnClickListener(this);
                termSixtyDays.setOnClickListener(this);
                termOneTwentyDays.setOnClickListener(this);
                termOneEightyDays.setOnClickListener(this);
                termYearDays.setOnClickListener(this);
                termCustomDay.setOnClickListener(this);

                dialog = termDialog;
                dialog.show();
                break;
            // The option cases need termDialog, which only the invoiceTerm_id case creates, and
            // option ids only come from views inside that sheet. Each case writes a string
            // resource into termView and closes the sheet.
            case R.id.noneTimeSpan:
                termView.setText(getString(R.string.none));
                termDialog.dismiss();
                break;
            case R.id.dueOnRec_id:
                termView.setText(getString(R.string.dueOnreCeipt));
                termDialog.dismiss();
                break;
            case R.id.nextDy_id:
                termView.setText(getString(R.string.nextDay));
                termDialog.dismiss();
                break;
            case R.id.twoDay_id:
                termView.setText(getString(R.string.twoDays));
                termDialog.dismiss();
                break;
            case R.id.threeDay_id:
                termView.setText(getString(R.string.threeDays));
                termDialog.dismiss();
                break;
            case R.id.fourDay_id:
                termView.setText(getString(R.string.fourDays));
                termDialog.dismiss();
                break;
            case R.id.fiveDay_id:
                termView.setText(getString(R.string.fiveDays));
                termDialog.dismiss();
                break;
            case R.id.sixDay_id:
                termView.setText(getString(R.string.sixDays));
                termDialog.dismiss();
                break;
            case R.id.sevenDay_id:
                termView.setText(getString(R.string.sevenDays));
                termDialog.dismiss();
                break;
            case R.id.tenDay_id:
                termView.setText(getString(R.string.tenDays));
                termDialog.dismiss();
                break;
            case R.id.nintyDay_id:
                termView.setText(getString(R.string.nintyDays));
                termDialog.dismiss();
                break;
            case R.id.fourteenDay_id:
                termView.setText(getString(R.string.fourteenDays));
                termDialog.dismiss();
                break;
            case R.id.twentyOneDay_id:
                termView.setText(getString(R.string.twentyOneDays));
                termDialog.dismiss();
                break;
            case R.id.thirtyDay_id:
                termView.setText(getString(R.string.thirtyDays));
                termDialog.dismiss();
                break;
            case R.id.fourtyFiveDay_id:
                termView.setText(getString(R.string.fortyFiveDays));
                termDialog.dismiss();
                break;
            case R.id.sixtyDay_id:
                termView.setText(getString(R.string.sixtyDays));
                termDialog.dismiss();
                break;
            case R.id.oneTwentyDay_id:
                termView.setText(getString(R.string.oneTwentyDays));
                termDialog.dismiss();
                break;
            case R.id.oneEightyDay_id:
                termView.setText(getString(R.string.oneEightyDays));
                termDialog.dismiss();
                break;
            case R.id.yearDay_id:
                termView.setText(getString(R.string.yearDays));
                termDialog.dismiss();
                break;
            // The custom choice only writes its label; no day count is asked for here.
            case R.id.customDay_id:
                termView.setText(getString(R.string.custom));
                termDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        // The "isEdit" extra defaults to 0 when absent, which means a new record.
        isEditMode = getIntent().getIntExtra("isEdit",0);
        // With isEdit 1 the id comes from the "ID" extra; with any other value a new random UUID
        // is used.
        invoiceId = (isEditMode == 1) ? getIntent().getStringExtra("ID"):UUID.randomUUID().toString();

        toolbar = findViewById(R.id.toolInvoiceInfo_id);
        invoiceNumberField = findViewById(R.id.invoiceNumber_id);
        poNumberField = findViewById(R.id.invoicePONumber_id);
        invoiceDateView = findViewById(R.id.invoicedate_id);
        termView = findViewById(R.id.invoiceTerm_id);
        dueDateView = findViewById(R.id.invoiceDue_id);

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(getString(R.string.invoiceinfo));

        invoice = new Invoice();

        // Calendar.getInstance returns the current date and time in the default time zone; only
        // day, month and year are kept.
        calendar = Calendar.getInstance();
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerYear = calendar.get(Calendar.YEAR);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

       InvoiceDao dao = new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext()));
      // The Invoice created above is replaced by the one the DAO returns for the parent invoice
      // id; this is the object onBackPressed later fills and saves.
      invoice = dao.getInvoice(InvoiceActivity.invoiceId);
      invoiceNumberField.setText(invoice.getInvoiceNumber());
      dueDateView.setText(invoice.getDueDate());
      invoiceDateView.setText(invoice.getInvoiceDate());
      poNumberField.setText(invoice.getPoNumber());
      dueDateView.setText(invoice.getDueDate());
      termView.setText(invoice.getInvoiceTerms());

        // These three ids are the ones onClick switches on to open a picker or the terms sheet.
        invoiceDateView.setOnClickListener(this);
        dueDateView.setOnClickListener(this);
        termView.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so it saves and checks the invoice number the
        // same way; true is returned for every item.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return true;
    }

}
