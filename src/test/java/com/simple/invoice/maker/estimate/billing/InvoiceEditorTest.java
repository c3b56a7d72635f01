/*
 * Robolectric tests that drive InvoiceActivity and its sub-screens through clicks, typing and menu
 * items, then check both the editor's views and what the DAO stored. The Screens helpers open,
 * fill and close the screens and read view text. Each flow idles the main looper after the editor
 * starts so its posted work has run first. The invoice-level tests begin from storeInvoice and
 * then reopen that invoice in edit mode.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.invoice.maker.estimate.billing.Activity.ClientActivity;
import com.simple.invoice.maker.estimate.billing.Activity.CustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.fragments.InvoiceEditFragment;
import model.Client;
import model.Invoice;
import model.LineItem;

import static com.simple.invoice.maker.estimate.billing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceEditorTest {

    static InvoiceActivity openStored(String id) {
        // The extras isEdit=1 and ID make the editor load a stored invoice instead of starting a
        // new one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class).putExtra("isEdit", 1).putExtra("ID", id);
        InvoiceActivity editor = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** An invoice "a" numbered INV-1 for Acme with one line of 4 x 25, as InvoiceInfo saves it. */
    static void storeInvoice() {
        Invoice invoice = new Invoice();
        invoice.setInvoiceId("a");
        invoice.setInvoiceNumber("INV-1");
        invoice.setInvoiceDate("2/3/2026");
        invoice.setDueDate("1/4/2026");
        invoice.setPoNumber("");
        // Kept equal to the saved id, as in the DAO tests, so the save sees one id whichever it
        // reads.
        InvoiceActivity.invoiceId = "a";
        dao().saveInvoice(invoice);
        Client client = new Client();
        client.setInvoiceId("a");
        client.setClientId("c1");
        client.setName("Acme");
        client.setEmail("acme@example.com");
        dao().insertClient(client);
        LineItem item = new LineItem();
        item.setInvoiceId("a");
        item.setItemId("i1");
        item.setDescription("Pen");
        item.setUnitCost("25");
        item.setQuantity("4");
        item.setAmount("100");
        dao().insertInvoiceItem(item);
    }

    @Test
    public void newInvoiceGetsInfoItemsDiscountTaxPaymentAndClient() {
        InvoiceActivity editor = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        editor.findViewById(R.id.one).performClick();
        InvoiceInfo info = open(editor, InvoiceInfo.class);
        type(info, R.id.invoiceNumber_id, "INV-7");
        type(info, R.id.invoicePONumber_id, "PO-1");
        info.findViewById(R.id.invoiceTerm_id).performClick();
        // The seven-day choice is what the stored invoice later reads back as terms "7 days".
        choose(R.id.sevenDay_id);
        info.onBackPressed();
        back(editor, info);

        editor.findViewById(R.id.addRelative_id).performClick();
        ItemCatalog catalog = open(editor, ItemCatalog.class);
        shadowOf(catalog).clickMenuItem(R.id.fab_menu_id);
        Edit_Add_Items item = open(catalog, Edit_Add_Items.class);
        type(item, R.id.des_id, "Pen");
        type(item, R.id.unitCost_id, "25");
        // 25 × 8 gives the 200 subtotal that the discount, tax and payment below are applied to.
        type(item, R.id.quantity_id, "8");
        shadowOf(item).clickMenuItem(R.id.saveEditItem_id);
        back(catalog, item);
        back(editor, catalog);

        editor.findViewById(R.id.discountRelative_id).performClick();
        DiscountActivity discount = open(editor, DiscountActivity.class);
        discount.findViewById(R.id.typeDiscount_id).performClick();
        choose(R.id.percentage);
        type(discount, R.id.percenDis_id, "10");
        discount.onBackPressed();
        back(editor, discount);
        editor.findViewById(R.id.discountRelative_id).performClick();
        discount = open(editor, DiscountActivity.class);
        // Reopening the discount screen shows the percentage input again, so the saved type
        // "Percentage" was restored.
        assertEquals(View.VISIBLE, discount.findViewById(R.id.percentageNumber).getVisibility());

        editor.findViewById(R.id.taxView_id).performClick();
        TaxActivity tax = open(editor, TaxActivity.class);
        tax.findViewById(R.id.typeTax_id).performClick();
        choose(R.id.onTheTotalTax);
        type(tax, R.id.taxLabel_id, "VAT");
        type(tax, R.id.taxRate_id, "5");
        tax.onBackPressed();
        back(editor, tax);

        editor.findViewById(R.id.paidRelative_id).performClick();
        Payments payment = open(editor, Payments.class);
        type(payment, R.id.paidAmount_id, "50");
        payment.onBackPressed();
        back(editor, payment);

        editor.findViewById(R.id.cardTwo).performClick();
        CustomerActivity customers = open(editor, CustomerActivity.class);
        shadowOf(customers).clickMenuItem(R.id.fab_menu_id);
        ClientActivity client = open(customers, ClientActivity.class);
        type(client, R.id.clientName_id, "Acme");
        shadowOf(client).clickMenuItem(R.id.saveEditItem_id);
        back(customers, client);
        back(editor, customers);

        // 200 - 10% = 180, + 5% tax on the total = 189, 50 paid leaves 139
        assertEquals("INV-7", text(editor, R.id.invoiceName_id));
        assertEquals("Acme", text(editor, R.id.client_id));
        // The formats differ by view: the subtotal keeps a decimal and a space after the symbol,
        // the total drops the decimal, and the balance has no space. A change to any format
        // changes these strings.
        assertEquals("$ 200.0", text(editor, R.id.subTotalDigit_id));
        assertEquals("20", text(editor, R.id.discountAmount_id));
        assertEquals("9", text(editor, R.id.totalAfterTax_id));
        assertEquals("$ 189", text(editor, R.id.Total_id));
        assertEquals("$139", text(editor, R.id.balanceDue_id));

        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        Invoice stored = dao().getInvoice(InvoiceActivity.invoiceId);
        // The stored total is text with a leading space, unlike the views, and the payment, terms,
        // PO number and tax label were saved when their sub-screens closed.
        assertEquals(" 189", stored.getTotal());
        assertEquals("50", stored.getPaidAfterTotal());
        assertEquals("7 days", stored.getInvoiceTerms());
        assertEquals("PO-1", stored.getPoNumber());
        assertEquals("VAT", stored.getTaxLabel());
        // The client picked through the customer screens is what the list query now joins in as
        // the client name.
        assertEquals("Acme", dao().getAllInvoices().get(0).getClientName());
    }

    @Test
    public void savedItemIsPickedFromTheCatalogThenEditedAndDeleted() {
        LineItem saved = new LineItem();
        saved.setItemId("s1");
        saved.setDescription("Ink");
        saved.setUnitCost("3");
        saved.setQuantity("1");
        saved.setAmount("3");
        Edit_Add_Items.itemId = "s1";
        dao().saveFutureItem(saved);
        InvoiceActivity editor = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        editor.findViewById(R.id.addRelative_id).performClick();
        ItemCatalog catalog = open(editor, ItemCatalog.class);
        RecyclerView savedItems = catalog.findViewById(R.id.recycler);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls.
        savedItems.measure(0, 0);
        savedItems.layout(0, 0, 720, 1000);
        MainActivityTest.tap(savedItems, savedItems.getChildAt(0), false);
        Edit_Add_Items pick = open(catalog, Edit_Add_Items.class);
        shadowOf(pick).clickMenuItem(R.id.saveEditItem_id);
        back(catalog, pick);
        back(editor, catalog);
        // Picking the saved item (cost 3, quantity 1) adds it to the invoice, giving a subtotal of
        // 3.0.
        assertEquals("$ 3.0", text(editor, R.id.subTotalDigit_id));

        RecyclerView items = editor.findViewById(R.id.recyclerOne_id);
        MainActivityTest.tap(items, items.getChildAt(0), false);
        Edit_Add_Items edit = open(editor, Edit_Add_Items.class);
        type(edit, R.id.quantity_id, "5");
        shadowOf(edit).clickMenuItem(R.id.saveEditItem_id);
        back(editor, edit);
        // Editing the quantity to 5 recomputes the line as 3 × 5 = 15.
        assertEquals("$ 15.0", text(editor, R.id.subTotalDigit_id));

        MainActivityTest.tap(items, items.getChildAt(0), false);
        edit = open(editor, Edit_Add_Items.class);
        shadowOf(edit).clickMenuItem(R.id.deleteEdit_id);
        back(editor, edit);
        assertEquals(0, dao().getInvoiceItems(InvoiceActivity.invoiceId).size());
        // Deleting the line removes it from the invoice only; the catalog item it came from is
        // still there.
        assertEquals(1, dao().getFutureItems().size());
    }

    @Test
    public void markPaidAndUnpaidMovesTheInvoiceBetweenLists() {
        storeInvoice();
        InvoiceActivity editor = openStored("a");

        shadowOf(editor).clickMenuItem(R.id.paid_id);
        assertEquals(1, dao().getPaidInvoices().size());
        assertEquals(0, dao().getUnpaidInvoices().size());
        // Marking paid sets the paid amount to the whole total, 4 × 25 = 100, and moves the
        // invoice to the paid list.
        assertEquals("100.0", text(editor, R.id.paidAfterTotal_id));

        // The same menu item toggles back: the invoice returns to unpaid, and a fresh editor shows
        // the full 100 as the balance again.
        shadowOf(editor).clickMenuItem(R.id.paid_id);
        assertEquals(0, dao().getPaidInvoices().size());
        assertEquals(1, dao().getUnpaidInvoices().size());
        assertEquals("$100", text(openStored("a"), R.id.balanceDue_id));
    }

    @Test
    public void notesAreSavedAsTyped() {
        storeInvoice();
        InvoiceActivity editor = openStored("a");
        type(editor, R.id.notes, "Thank you");
        // Read back without leaving the editor, so typing alone saves the notes.
        assertEquals("Thank you", dao().getInvoice("a").getNotes());
    }

    @Test
    public void menuSharesThePdfAndDeletesTheInvoice() throws ReflectiveOperationException {
        forgetFileProviderPaths();
        storeInvoice();
        InvoiceActivity editor = openStored("a");

        shadowOf(editor).clickMenuItem(R.id.shareInvoice);
        // The started activity wraps the send intent in EXTRA_INTENT, so the SEND action and the
        // PDF's content URI are read from inside it.
        Intent shared = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("content://com.simple.invoice.maker.estimate.billing.provider/invoice/Invoice.pdf",
                shared.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        shadowOf(editor).clickMenuItem(R.id.delete_id);
        // Deleting removes the stored row and closes the editor.
        assertEquals(0, dao().countInvoices("a"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backNeedsTheInvoiceNumberAndTheClient() {
        InvoiceActivity editor = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // Back does not close a new invoice that has neither a number nor a client. Setting only
        // the number is still not enough.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        InvoiceEditFragment.invoiceNameView.setText("INV-1");
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
    }
}
