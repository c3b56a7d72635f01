/*
 * Each test drives one secondary screen from the screen that launches it: first-run setup, client
 * editing, choosing a saved customer, tax, payment and photo. Most tests save invoice "a" with
 * InvoiceEditorTest.storeInvoice() and open it in the editor. They then click the view that
 * launches the screen, build it from the requested intent with open(), act on it, and return its
 * result with back(). Finally they check the editor's fields and the stored rows through dao().
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.simple.invoice.maker.estimate.billing.Activity.ClientActivity;
import com.simple.invoice.maker.estimate.billing.Activity.CustomerActivity;
import com.simple.invoice.maker.estimate.billing.LunchScreen.FirstLunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.invoice2.InvoicePrefs;
import model.Client;
import model.Invoice;

import static com.simple.invoice.maker.estimate.billing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The six screens the first commit starts but did not hold, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void setupSavesTheBusinessAndEndsTheFirstStart() {
        // No setupDone() call here, so firstStart is still unset and MainActivity asks for
        // FirstLunchActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstLunchActivity setup = open(main, FirstLunchActivity.class);
        type(setup, R.id.BusName, "Shop");
        type(setup, R.id.BusEmail, "shop@example.com");
        ViewPager pager = setup.findViewById(R.id.bussinessViewPager_id);
        // The name and email are typed first, then the pager moves to its third page before
        // CreateInvoice is pressed. Afterwards setup must finish, set firstStart to false and
        // store the name and email in InvoicePrefs.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        setup.findViewById(R.id.CreateInvoice).performClick();

        assertTrue(setup.isFinishing());
        assertFalse(setup.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("firstStart", true));
        assertEquals("Shop shop@example.com", new InvoicePrefs(setup).getName() + " " + new InvoicePrefs(setup).getEmail());
    }

    @Test
    public void clientScreenEditsAndDeletesTheClientOfTheInvoice() {
        InvoiceEditorTest.storeInvoice();
        InvoiceActivity editor = InvoiceEditorTest.openStored("a");
        editor.findViewById(R.id.cardTwo).performClick();
        ClientActivity client = open(editor, ClientActivity.class);
        // The email shown comes from the client saved with invoice "a". Renaming and saving from
        // the menu updates the editor's client field once back() delivers the result.
        assertEquals("acme@example.com", text(client, R.id.clientEmail_id));
        type(client, R.id.clientName_id, "Acme Ltd");
        shadowOf(client).clickMenuItem(R.id.saveEditItem_id);
        back(editor, client);
        assertEquals("Acme Ltd", text(editor, R.id.client_id));

        editor.findViewById(R.id.cardTwo).performClick();
        client = open(editor, ClientActivity.class);
        // The delete menu item clears the client: the row for invoice "a" is still found, but its
        // name is null.
        shadowOf(client).clickMenuItem(R.id.deleteEdit_id);
        assertNull(dao().getClientByInvoice("a").getName());
    }

    @Test
    public void customerScreenAttachesASavedClientToTheInvoice() {
        Client saved = new Client();
        saved.setClientId("f1");
        saved.setName("Bolt");
        // The static ClientActivity.clientId is set before saveFutureClient, as store() sets
        // invoiceId before saving. The editor is built with no intent, and the test later finds
        // its invoice through InvoiceActivity.invoiceId.
        ClientActivity.clientId = "f1";
        dao().saveFutureClient(saved);
        InvoiceActivity editor = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        editor.findViewById(R.id.cardTwo).performClick();
        CustomerActivity customers = open(editor, CustomerActivity.class);
        RecyclerView list = customers.findViewById(R.id.customerRecycler_id);
        // Laying out the customer list binds its single saved client, Bolt. Tapping that row
        // attaches client f1 to the editor's invoice.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        MainActivityTest.tap(list, list.getChildAt(0), false);
        back(editor, customers);

        assertEquals("Bolt", text(editor, R.id.client_id));
        assertEquals("f1", dao().getClientByInvoice(InvoiceActivity.invoiceId).getClientId());
    }

    @Test
    public void taxScreenLoadsAndChangesTheTax() {
        InvoiceEditorTest.storeInvoice();
        Invoice tax = new Invoice();
        tax.setInvoiceId("a");
        tax.setTaxType("Deducted");
        tax.setTaxLabel("VAT");
        tax.setTaxPercent("5");
        dao().updateTax(tax);
        InvoiceActivity editor = InvoiceEditorTest.openStored("a");
        editor.findViewById(R.id.taxView_id).performClick();
        TaxActivity screen = open(editor, TaxActivity.class);
        // The three fields show the stored type, label and percent as plain text.
        assertEquals("Deducted VAT 5", text(screen, R.id.typeTax_id) + " " + text(screen, R.id.taxLabel_id) + " " + text(screen, R.id.taxRate_id));

        // Clicking the type field opens a dialog, and noTax sets the type to None. With no tax,
        // the $100 subtotal becomes the total again.
        screen.findViewById(R.id.typeTax_id).performClick();
        choose(R.id.noTax);
        screen.onBackPressed();
        back(editor, screen);
        assertEquals("None", dao().getInvoiceTax("a").getTaxType());
        assertEquals("$100", text(editor, R.id.Total_id));
    }

    @Test
    public void paymentScreenRecordsTheAmountPaidAndItsDate() {
        InvoiceEditorTest.storeInvoice();
        InvoiceActivity editor = InvoiceEditorTest.openStored("a");
        editor.findViewById(R.id.balanceRelativeDue_id).performClick();
        Payments payment = open(editor, Payments.class);
        // The payment screen shows the $100 due. A partial payment of 30 leaves the paid status
        // "no" and the balance at $70.
        assertEquals("$100", text(payment, R.id.paymentAmount_id));
        type(payment, R.id.paidAmount_id, "30");
        type(payment, R.id.paymentDate_id, "9/3/2026");
        payment.onBackPressed();
        back(editor, payment);

        Invoice stored = dao().getInvoice("a");
        assertEquals("30 9/3/2026 no", stored.getPaidAfterTotal() + " " + stored.getPaidDate() + " " + stored.getPaidStatus());
        assertEquals("$70", text(editor, R.id.balanceDue_id));
    }

    @Test
    public void photoScreenKeepsThePhotoAndItsTexts() {
        InvoiceEditorTest.storeInvoice();
        InvoiceActivity editor = InvoiceEditorTest.openStored("a");
        editor.findViewById(R.id.pickImage_id).performClick();
        PhotoActivity photo = open(editor, PhotoActivity.class);
        photo.findViewById(R.id.photo_id).performClick();
        choose(R.id.came);
        Intent camera = shadowOf(photo).getNextStartedActivity();
        // The camera's result is handed back directly, as a 4 by 4 bitmap in the "data" extra. The
        // photo is then saved as a.png in the files folder, named after invoice "a".
        shadowOf(photo).receiveResult(camera, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        type(photo, R.id.imageDescription_id, "Receipt");
        type(photo, R.id.additional_id, "Signed");
        photo.onBackPressed();
        back(editor, photo);
        assertTrue(new File(photo.getFilesDir(), "a.png").length() > 0);

        // a later save of the invoice info keeps the texts
        editor.findViewById(R.id.one).performClick();
        InvoiceInfo info = open(editor, InvoiceInfo.class);
        type(info, R.id.invoiceNumber_id, "INV-2");
        info.onBackPressed();
        back(editor, info);
        editor.findViewById(R.id.pickImage_id).performClick();
        photo = open(editor, PhotoActivity.class);
        assertEquals("Receipt Signed", text(photo, R.id.imageDescription_id) + " " + text(photo, R.id.additional_id));
    }
}
