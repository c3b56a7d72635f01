/*
 * Hosts an invoice in two tabs, edit and preview, kept in step with a ViewPager. The invoice id
 * and edit mode are static, so other screens such as the item editor read the current invoice
 * through this class. Leaving saves the totals read from the edit fragment's static views into the
 * invoice row via InvoiceDao. The up button steps back a tab before finishing, while the back key
 * first requires an invoice name and a client.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import app.fragments.InvoiceEditFragment;
import app.invoice.db.InvoiceDao;
import app.invoice2.InvoicePrefs;
import invoice.ui.adapter.ReportTabsAdapter;

import java.util.UUID;

public class InvoiceActivity extends AppCompatActivity {

/**
 * Set on every onCreate: the "ID" extra when editing, otherwise a new UUID. saveInvoice uses it to
 * pick the row to update.
 */
public static String invoiceId = "";
public static int editMode;
Toolbar toolbar;

public static TabLayout tabLayout;
ViewPager viewPager;


ReportTabsAdapter pagerAdapter;

public static RelativeLayout rootLayout;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invoice);

    editMode = getIntent().getIntExtra("isEdit", 0);

    if (editMode == 1)
        invoiceId = getIntent().getStringExtra("ID");
    else
        invoiceId = UUID.randomUUID().toString();

    toolbar = findViewById(R.id.tool_main_id);
    toolbar.setTitle("Invoice");
    toolbar.setTitleTextColor(getResources().getColor(R.color.white));

    tabLayout = findViewById(R.id.tabInvoice_id);
    viewPager = findViewById(R.id.viewInvoice_id);
    // With only two pages, both stay created whichever one is shown.
    viewPager.setOffscreenPageLimit(2);
    rootLayout = findViewById(R.id.relative);


    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    tabLayout.addTab(tabLayout.newTab().setText(R.string.edit));
    tabLayout.addTab(tabLayout.newTab().setText(R.string.preview));


    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    pagerAdapter = new ReportTabsAdapter(getSupportFragmentManager(), this, tabLayout.getTabCount());
    viewPager.setAdapter(pagerAdapter);
    // Pager swipes move the tab indicator here, and the listener below moves the pager on tab
    // taps, keeping the two in step.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    });


}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
// Handle action bar item clicks here.
int id = item.getItemId();

if (id == android.R.id.home) {
   goBack();
}
return super.onOptionsItemSelected(item);
}

public void goBack() {
saveInvoice();
// From preview, the up button returns to the edit tab; the screen finishes only from the edit tab.
// Totals are saved either way.
if (tabLayout.getSelectedTabPosition() == 0) {
    Intent intent = new Intent();
    setResult(RESULT_OK, intent);
    finish();
} else {
    viewPager.setCurrentItem(tabLayout.getSelectedTabPosition() - 1);
}
}

public void saveInvoice(){
model.Invoice invoice = new model.Invoice();
// Strips the currency symbol from the displayed texts; e.g. with symbol "$", a total of "$12.00"
// is stored as "12.00".
String balanceDue = InvoiceEditFragment.balanceDueView.getText().toString().replace(new InvoicePrefs(getApplicationContext()).getCurrencySymbol()," ");
String total  = InvoiceEditFragment.totalView.getText().toString().replace(new InvoicePrefs(getApplicationContext()).getCurrencySymbol(),"");
String paidAfterTotal = InvoiceEditFragment.paidAfterTotalView.getText().toString().replace(new InvoicePrefs(getApplicationContext()).getCurrencySymbol()," ");
invoice.setTotal(total);
invoice.setBalanceDue(balanceDue);
invoice.setPaidAfterTotal(paidAfterTotal);
invoice.setInvoiceId(invoiceId); //to know which row we have to update.
InvoiceDao invoiceDao = new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext()));
invoiceDao.updateTotal(invoice);

}



@Override
public void onBackPressed() {

// The up button goes through goBack instead and skips these checks.
if(InvoiceEditFragment.invoiceNameView.getText().length()==0){
    Snackbar.make(rootLayout,getString(R.string.FillInvoiceInfo),Snackbar.LENGTH_LONG).show();
}
else if (InvoiceEditFragment.clientView.getText().length()==0){
    Snackbar.make(rootLayout,getString(R.string.FillClient),Snackbar.LENGTH_LONG).show();
}else {
    saveInvoice();
    Intent returnIntent = new Intent();
    setResult(RESULT_OK, returnIntent);
    finish();
}
}
}
