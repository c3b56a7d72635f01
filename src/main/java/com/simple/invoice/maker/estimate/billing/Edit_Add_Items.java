/*
 * Screen for adding a new invoice line item or editing an existing one, whether the item belongs
 * to the current invoice or to the saved items list. onCreate picks the mode from the "isEdit"
 * extra and either loads the stored item or draws a fresh UUID. onCreateOptionsMenu then adjusts
 * the layout and the delete action from the "Items" and "ItemCatalog" extras. Edits to unit cost
 * or quantity refresh the amount through the TextWatcher methods. The save or delete action writes
 * through InvoiceDao, keyed by InvoiceActivity.invoiceId and itemId, and then finishes with
 * RESULT_OK.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import app.invoice.db.InvoiceDao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Edit_Add_Items extends AppCompatActivity implements  TextWatcher {

Toolbar toolbar;
EditText descriptionInput,unitCostInput,quantityInput;
TextView amountView;
EditText additionalDescriptionInput;
/**
 * Static, so the value outlives this screen and is overwritten by each instance's onCreate. When
 * editing it comes from the "ItemID" extra; otherwise it is a new UUID.
 */
public static  String itemId = "";
/**
 * Stays "" in add mode until saving rereads the "ID" extra, which may then be null. A null value
 * here selects the saved-items branches rather than the invoice ones.
 */
String invoiceId = "";
int editFlag;
LinearLayout futureUseLayout;
RelativeLayout rootLayout;
int itemsFlag;
int catalogFlag;
CheckBox checkBox;
List<model.LineItem> items;

/**
 * The line item shown and saved: a blank one in add mode, replaced by the stored row in edit mode.
 */
model.LineItem item;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit__add__items);

checkBox = findViewById(R.id.checkBox);
rootLayout = findViewById(R.id.relative);
toolbar = findViewById(R.id.toolAddItem_id);
futureUseLayout = findViewById(R.id.FutureUse);
toolbar.setTitleTextColor(getResources().getColor(R.color.white));
item = new model.LineItem();
items = new ArrayList<>();
toolbar.setTitle(getString(R.string.addItem));

descriptionInput = findViewById(R.id.des_id);
unitCostInput = findViewById(R.id.unitCost_id);
quantityInput = findViewById(R.id.quantity_id);
amountView = findViewById(R.id.amount_id);
additionalDescriptionInput = findViewById(R.id.additionalDe_id);

// Both flags default to 0 when the extra is missing, which means add mode and not opened from the
// catalog.
editFlag = getIntent().getIntExtra("isEdit",0);
catalogFlag = getIntent().getIntExtra("ItemCatalog",0);

    if(editFlag==1){
        futureUseLayout.setVisibility(View.INVISIBLE);
        itemId = getIntent().getStringExtra("ItemID");
        invoiceId = getIntent().getStringExtra("ID");
        toolbar.setTitle(getString(R.string.editItem));
         // The lookup uses the static InvoiceActivity.invoiceId, not the "ID" extra; the extra
         // only decides between the invoice table and the saved items.
         if(invoiceId!=null){
                 item = new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext())).getInvoiceItem(InvoiceActivity.invoiceId,itemId);
         }else {
          item = new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext())).getFutureItem(itemId);
         }


        descriptionInput.setText(item.getDescription());
        unitCostInput.setText(item.getUnitCost());
        quantityInput.setText(item.getQuantity());
        amountView.setText(item.getAmount());
        additionalDescriptionInput.setText(item.getAdditionalDetail());

    }
    else {
        futureUseLayout.setVisibility(View.VISIBLE);
        // Each add-mode opening gets its own id for the row it will create.
        itemId = UUID.randomUUID().toString();
        toolbar.setTitle(getString(R.string.addItem));
    }
    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

//Typing calls beforeTextChanged, onTextChanged and afterTextChanged in turn;
//the amount is recomputed from unit cost and quantity in onTextChanged.
unitCostInput.addTextChangedListener(this);
quantityInput.addTextChangedListener(this);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
getMenuInflater().inflate(R.menu.menu_edit_items, menu);
MenuItem delete = menu.findItem(R.id.deleteEdit_id);

itemsFlag = getIntent().getIntExtra("Items",0);
catalogFlag = getIntent().getIntExtra("ItemCatalog",0);

// When both flags are 1, the catalog block runs second, so the layout ends up visible and delete
// hidden.
if(itemsFlag == 1){
    futureUseLayout.setVisibility(View.INVISIBLE);
    delete.setVisible(true);
    // Checking the box routes a later save into the saved-items branch.
    checkBox.setChecked(true);
}if (catalogFlag == 1){
    futureUseLayout.setVisibility(View.VISIBLE);
    delete.setVisible(false);
}
return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem menuItem) {
// Handle action bar item clicks here.
int id = menuItem.getItemId();

if(id == android.R.id.home){
    onBackPressed();
}
else if(id == R.id.deleteEdit_id){
    // Zero matching rows means the item was never saved; only a message is shown and the screen
    // stays open. A saved item (no "ID" extra) is counted among the saved items.
    InvoiceDao countDao = new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext()));
    // An empty invoiceId, as in add mode, counts invoice items.
    int count = invoiceId == null ? countDao.countFutureItems(itemId) : countDao.countInvoiceItems(itemId);
    if(count==0){
        Snackbar.make(rootLayout,getString(R.string.AddItem),Snackbar.LENGTH_LONG).show();
    }else {
        if(invoiceId!=null){
            new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext())).deleteInvoiceItem(InvoiceActivity.invoiceId,itemId);
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        }
        else {
            //delete for add items in future purpose.
            new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext())).deleteFutureItem(itemId);
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        }

        // Finishes through onBackPressed, carrying the RESULT_OK just set.
        onBackPressed();
    }
}
else if (id == R.id.saveEditItem_id){
    // Rereads the extra, so invoiceId is null whenever no "ID" was passed, even in add mode where
    // it was "".
    invoiceId = getIntent().getStringExtra("ID");

    // each time in edit/add mode we use one uniqueId for item of any invoice.
    item.setItemId(itemId);
    // The owning invoice always comes from InvoiceActivity's static id, whatever the extras say.
    item.setInvoiceId(InvoiceActivity.invoiceId);
    item.setDescription(descriptionInput.getText().toString().trim());
    item.setUnitCost(unitCostInput.getText().toString().trim());
    item.setQuantity(quantityInput.getText().toString().trim());
    item.setAmount(amountView.getText().toString().trim());
    item.setAdditionalDetail(additionalDescriptionInput.getText().toString().trim());

    // If checked with no "ID", the item goes to saved items, and also into the invoice when opened
    // from the catalog; with an "ID", only the invoice row is updated. If unchecked, the item is
    // inserted when there is no "ID" and updated when there is one.
    if(checkBox.isChecked()){
     if(invoiceId==null){
         //also insert into the invoice when opened from the item catalog.
         if(catalogFlag==1) {
             new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext())).insertInvoiceItem(item);
         }
         new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext())).saveFutureItem(item);
     }
     else {
         new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext())).updateInvoiceItem(item);
     }
    }
    else {
        if(invoiceId == null) {
            new InvoiceDao(getApplicationContext(), new InvoiceDao.DatabaseHelper(getApplicationContext())).insertInvoiceItem(item);
        }else {
            new InvoiceDao(getApplicationContext(),new InvoiceDao.DatabaseHelper(getApplicationContext())).updateInvoiceItem(item);
        }
    }
    Intent returnIntent = new Intent();
    setResult(RESULT_OK, returnIntent);
    finish();

}
// Falls through to the superclass for every item, including those handled above.
return super.onOptionsItemSelected(menuItem);
}

@Override
public void onBackPressed() {
finish();
}

@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {
    try {
        // An empty quantity shows the unit cost unchanged, e.g. unit "7" with quantity "" gives
        // "7". Otherwise unit "2.5" and quantity "4" give "10.0", the double's default text.
        if (quantityInput.getText().length() == 0)
            amountView.setText(unitCostInput.getText().toString().trim());
        else if (quantityInput.getText() == null) {
            amountView.setText(R.string.dummyAmount);
        } else
            amountView.setText(String.valueOf(Double.parseDouble(unitCostInput.getText().toString()) * Double.parseDouble(quantityInput.getText().toString().trim())));
    } catch (NumberFormatException ex) {
        // A non-numeric or empty unit cost ends here; the amount shows the placeholder rather
        // than the one before the edit.
        amountView.setText(R.string.dummyAmount);
        ex.getMessage();
    }
}

@Override
public void afterTextChanged(Editable editable) {

}
}
