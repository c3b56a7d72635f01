/*
 * Tests of the invoice preview: the HTML the preview fragment loads into its WebView, the columns
 * InvoiceHtmlBuilder writes for rows with and without a discount, and sending the invoice PDF by
 * email. preview() reuses the invoice that InvoiceEditorTest.storeInvoice() saves as "a". It adds
 * a deducted 5% tax with an empty label, opens the invoice in the editor and selects the preview
 * tab. The email test starts from preview(); the column test uses the builder alone with a
 * hand-made data map.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import app.fragments.InvoicePreviewFragment;
import app.invoice.InvoiceHtmlBuilder;
import model.Invoice;

import static com.simple.invoice.maker.estimate.billing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    static InvoiceActivity preview() {
        InvoiceEditorTest.storeInvoice();
        // The tax is written through updateTax before the editor opens, so the preview reads it
        // from the database. Its label is empty, leaving "Tax(5%)" as the only tax text expected.
        Invoice tax = new Invoice();
        tax.setInvoiceId("a");
        tax.setTaxType("Deducted");
        tax.setTaxLabel("");
        tax.setTaxPercent("5");
        dao().updateTax(tax);
        InvoiceActivity editor = InvoiceEditorTest.openStored("a");
        ((TabLayout) editor.findViewById(R.id.tabInvoice_id)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    @Test
    public void previewShowsTheStoredInvoiceAsHtml() {
        preview();
        WebView web = InvoicePreviewFragment.invoiceWebView;
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // "$100" is the stored subtotal, and deducting 5% gives "$95". The check for "null" fails
        // if any field, such as the empty tax label, is printed without a value.
        for (String part : new String[]{"INV-1", "Acme", "Pen", "$25", "$100", "Tax(5%)", "$95"}) {
            assertTrue(part, html.contains(part));
        }
        assertFalse(html.contains("null"));
    }

    @Test
    public void rowsWithAndWithoutADiscountKeepTheColumnsOfTheHeader() {
        Map<String, String> data = new HashMap<>();
        // Two items: Pen has a DiscountValue and Ink does not.
        data.put("DataItem", "[{\"DesValue\":\"Pen\",\"AmountValue\":\"$2\",\"DiscountValue\":\"10%\",\"QuantityValue\":\"2\",\"RateValue\":\"$1\"},"
                + "{\"DesValue\":\"Ink\",\"AmountValue\":\"$3\",\"QuantityValue\":\"1\",\"RateValue\":\"$3\"}]");
        String html = new InvoiceHtmlBuilder(data, RuntimeEnvironment.getApplication()).buildHtml();
        // four titles beside the description, and four cells beside it in each row
        assertEquals("4 8", (html.split("id='QuantityAndRate'").length - 1) + " " + (html.split("id='HeadingRateValue'").length - 1));
    }

    @Test
    public void sendEmailHandsThePdfToAnEmailApp() throws ReflectiveOperationException {
        // Cleared before the editor is built, so the PDF's content URI resolves against this
        // test's files folder.
        forgetFileProviderPaths();
        InvoiceActivity editor = preview();
        editor.findViewById(R.id.SendEmail).performClick();
        EmailOfInvoice email = open(editor, EmailOfInvoice.class);
        assertEquals("INV-1", text(email, R.id.InvoiceName));
        type(email, R.id.ExtraMessage, "Thanks");
        email.findViewById(R.id.fab).performClick();

        // The activity starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT. The subject is the invoice name, the text is the typed message, and the
        // stream points at Invoice.pdf through the app's provider.
        Intent send = shadowOf(email).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("acme@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("INV-1 Thanks", send.getStringExtra(Intent.EXTRA_SUBJECT) + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content://com.simple.invoice.maker.estimate.billing.provider/invoice/Invoice.pdf",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
