/*
 * Robolectric tests of the invoice editor's tax, total and balance fields. totals stores an
 * invoice with the given discount and tax settings and one line of the given amount, then sets
 * InvoiceActivity.invoiceId and opens the editor on it. It returns the three field texts joined by
 * spaces, so the expected strings pin the exact formatting, such as "$ 180" after a percentage
 * discount and "$185.0" after a flat one.
 */
package com.simple.invoice.maker.estimate.billing;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import model.Invoice;
import model.LineItem;

import static com.simple.invoice.maker.estimate.billing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The editor's totals for each discount and tax type, negative amounts and empty fields. */
@RunWith(RobolectricTestRunner.class)
public class TotalsTest {
    /**
     * Gives each stored invoice a new id (inv1, inv2 and so on); JUnit makes a new instance per
     * test, so the count restarts each test.
     */
    int count;

    /** Opens a stored invoice with one line of the given amount; returns tax, total and balance. */
    String totals(String amount, String discountType, String discount, String taxType, String rate) {
        String id = "inv" + (++count);
        Invoice invoice = new Invoice();
        invoice.setInvoiceId(id);
        invoice.setDiscountType(discountType);
        invoice.setDiscountValue(discount);
        invoice.setTaxType(taxType);
        invoice.setTaxPercent(rate);
        invoice.setTaxLabel("");
        InvoiceActivity.invoiceId = id;
        dao().saveInvoice(invoice);
        LineItem item = new LineItem();
        item.setInvoiceId(id);
        item.setItemId("item" + id);
        item.setDescription("Work");
        item.setUnitCost(amount);
        item.setQuantity("1");
        item.setAmount(amount);
        dao().insertInvoiceItem(item);
        InvoiceActivity editor = InvoiceEditorTest.openStored(id);
        return text(editor, R.id.totalAfterTax_id) + " " + text(editor, R.id.Total_id) + " " + text(editor, R.id.balanceDue_id);
    }

    @Test
    public void eachDiscountType() {
        assertEquals("0.00 $200 $200", totals("200", null, null, null, null));
        assertEquals("0.00 $200 $200", totals("200", "No Discount", "", null, null));
        assertEquals("0.00 $200 $200", totals("200", "Discount Per Item", "", null, null));
        // 10 percent of 200 is 20, so total and balance are 180; the tax field reads 0.00 when no
        // tax is set.
        assertEquals("0.00 $ 180 $180", totals("200", "Percentage", "10", null, null));
        assertEquals("0.00 $185.0 $185", totals("200", "Flat Amount", "15", null, null));
    }

    @Test
    public void eachTaxType() {
        assertEquals("0.00 $200 $200", totals("200", null, null, "None", ""));
        assertEquals("0.00 $200 $200", totals("200", null, null, "Per Item", ""));
        // Deducted tax takes 10 percent, 20, off 200 to give 180; On the Total adds it for 220.
        assertEquals("20 $180 $180", totals("200", null, null, "Deducted", "10"));
        assertEquals("20 $220 $220", totals("200", null, null, "On the Total", "10"));
    }

    @Test
    public void taxAfterDiscount() {
        // Tax is worked on the discounted amount: 200 less 10 percent is 180 with tax 18, giving
        // 162 deducted or 198 added. A flat 15 gives 185 with tax 18.5, giving 166.5 or 203.5.
        assertEquals("18 $ 162 $162", totals("200", "Percentage", "10", "Deducted", "10"));
        assertEquals("18 $ 198 $198", totals("200", "Percentage", "10", "On the Total", "10"));
        assertEquals("18.5 $166.5 $166.5", totals("200", "Flat Amount", "15", "Deducted", "10"));
        assertEquals("18.5 $203.5 $203.5", totals("200", "Flat Amount", "15", "On the Total", "10"));
    }

    @Test
    public void negativeAmounts() {
        assertEquals("0.00 -$180 $-180", totals("-200", "Percentage", "10", null, null));
        assertEquals("-20 -$180 $-180", totals("-200", null, null, "Deducted", "10"));
        // A flat discount moves a negative amount further down: -200 less 15 is -215, tax -21.5,
        // total -236.5. The total puts the minus before $, the balance after it.
        assertEquals("-21.5 -$236.5 $-236.5", totals("-200", "Flat Amount", "15", "On the Total", "10"));
    }

    @Test
    @Config(qualifiers = "de")
    public void commaDecimalLocale() {
        // Under the de locale, which writes decimals with commas, amounts still show and store
        // with a dot. A payment of 50 leaves 200.5 less 50, which is 150.5.
        assertEquals("0.00 $200.5 $200.5", totals("200.5", null, null, null, null));
        InvoiceActivity editor = InvoiceEditorTest.openStored("inv" + count);
        editor.findViewById(R.id.paidRelative_id).performClick();
        Payments payment = open(editor, Payments.class);
        type(payment, R.id.paidAmount_id, "50");
        payment.onBackPressed();
        back(editor, payment);
        assertEquals("$150.5", text(editor, R.id.balanceDue_id));
        assertEquals("150.5", dao().getInvoice("inv" + count).getBalanceDue());
    }

    @Test
    public void emptyFields() {
        Edit_Add_Items item = Robolectric.buildActivity(Edit_Add_Items.class).setup().get();
        type(item, R.id.unitCost_id, "25");
        // Before any quantity is typed, the amount equals the unit cost; after quantity 3 it is 25
        // times 3, shown as 75.0.
        assertEquals("25", text(item, R.id.amount_id));
        type(item, R.id.quantity_id, "3");
        assertEquals("75.0", text(item, R.id.amount_id));

        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        discount.findViewById(R.id.typeDiscount_id).performClick();
        choose(R.id.percentage);
        discount.onBackPressed();
        // A percentage or deducted-tax type with no value typed keeps the screen open on back.
        assertFalse(discount.isFinishing());

        TaxActivity tax = Robolectric.buildActivity(TaxActivity.class, new Intent().putExtra("ID", "a")).setup().get();
        tax.findViewById(R.id.typeTax_id).performClick();
        choose(R.id.deductedTax);
        tax.onBackPressed();
        assertFalse(tax.isFinishing());
    }
}
