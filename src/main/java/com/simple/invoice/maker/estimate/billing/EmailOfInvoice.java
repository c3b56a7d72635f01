/*
 * Screen for emailing an invoice. It shows the invoice name, balance due and client email passed
 * in as extras, and takes an optional message. When the floating button is clicked, it shares the
 * PDF at a fixed path in the app's private "Invoice" folder through an email chooser.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

public class EmailOfInvoice extends AppCompatActivity implements View.OnClickListener {
Toolbar toolbar;
FloatingActionButton floatingButton;
EditText extraMessageInput;
/**
 * Each is null when its extra was not passed, since getStringExtra then returns null and replaces
 * the "" default.
 */
String fileName = "",balanceDue = "",clientEmail="",location="";
String businessEmail = "";
TextView invoiceNameView,balanceDueView,clientEmailView;
File invoiceDir,pdfFile;
ContextWrapper contextWrapper;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_email_of_invoice);

toolbar = findViewById(R.id.more);
floatingButton = findViewById(R.id.fab);
extraMessageInput = findViewById(R.id.ExtraMessage);

contextWrapper = new ContextWrapper(this);
// getDir creates the private folder if absent; pdfFile names the PDF that the preview writes there.
invoiceDir = contextWrapper.getDir("Invoice",Context.MODE_PRIVATE);
pdfFile = new File(invoiceDir,"Invoice.pdf");


fileName = getIntent().getStringExtra("FileName");
balanceDue = getIntent().getStringExtra("BalanceDue");
clientEmail = getIntent().getStringExtra("ClientEmail");
location = getIntent().getStringExtra("Location");
businessEmail = getIntent().getStringExtra("BusEmail");


invoiceNameView = findViewById(R.id.InvoiceName);
balanceDueView = findViewById(R.id.BalanceDue);
clientEmailView = findViewById(R.id.ClientEmail);
toolbar.setTitle(getString(R.string.EmailInvoice));
toolbar.setTitleTextColor(getResources().getColor(R.color.white));
setSupportActionBar(toolbar);
if (getSupportActionBar() != null) {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
}

invoiceNameView.setText(fileName);
balanceDueView.setText(balanceDue);
clientEmailView.setText(clientEmail);

floatingButton.setOnClickListener(this);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
int id = item.getItemId();

if(id == android.R.id.home){
    onBackPressed();
}
// Returns true for any item, so menu clicks never reach the superclass.
return true;
}

@Override
public void onBackPressed() {
super.onBackPressed();
}

@Override
public void onClick(View view) {
// Hands the invoice's PDF to an email app, addressed to the client.
Intent email = new Intent(Intent.ACTION_SEND);
email.setType("application/pdf");
// EXTRA_EMAIL takes an array of addresses; here it holds only the client's.
email.putExtra(Intent.EXTRA_EMAIL, new String[]{clientEmail});
email.putExtra(Intent.EXTRA_SUBJECT, fileName);
email.putExtra(Intent.EXTRA_TEXT, extraMessageInput.getText().toString());
// The authority must match a FileProvider declared for this package, and the file must lie under a
// path that provider exposes; otherwise getUriForFile throws IllegalArgumentException.
Uri pdf = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdfFile);
email.putExtra(Intent.EXTRA_STREAM, pdf);
// Lets the chosen app read the content URI, which it could not open otherwise.
email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
startActivity(Intent.createChooser(email, getString(R.string.EmailInvoice)));
}

}
