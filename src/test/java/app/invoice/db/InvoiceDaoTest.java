/*
 * Robolectric test of InvoiceDao against a real SQLite helper, plus the four list filters. Helpers
 * build an invoice header, a client and a line item. The tests then save, update, read and delete
 * them and check what comes back. Several saves read a static id on an editor screen, so a test
 * sets that static to the same id as the record first. The filter test builds each adapter on
 * in-memory lists and idles the main looper before reading, because filter results are published
 * through it.
 */
package app.invoice.db;

import android.content.Context;

import com.simple.invoice.maker.estimate.billing.Activity.ClientActivity;
import com.simple.invoice.maker.estimate.billing.Edit_Add_Items;
import com.simple.invoice.maker.estimate.billing.InvoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import invoice.ui.adapter.CurrencyAdapter;
import invoice.ui.adapter.InvoiceListAdapter;
import invoice.ui.adapter.ItemAdapter;
import invoice.ui.adapter.PaidInvoiceListAdapter;
import model.Client;
import model.Currency2;
import model.Invoice;
import model.InvoiceSummary;
import model.LineItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InvoiceDaoTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * A new helper for this context opens the same database that later helpers in the test reach.
     */
    final InvoiceDao dao = new InvoiceDao(context, new InvoiceDao.DatabaseHelper(context));

    /**
     * Saves as well as builds, and returns the Invoice so a test can change it and save again.
     */
    Invoice header(String id, String number, String paid) {
        Invoice invoice = new Invoice();
        invoice.setInvoiceId(id);
        invoice.setInvoiceNumber(number);
        invoice.setInvoiceDate("2/3/2026");
        invoice.setDueDate("1/4/2026");
        invoice.setInvoiceTerms("7 days");
        invoice.setPoNumber("PO-9");
        invoice.setTotal("100");
        invoice.setPaidStatus(paid);
        // Kept equal to the header's id, so the save sees one id whichever of the two it reads.
        InvoiceActivity.invoiceId = id;
        dao.saveInvoice(invoice);
        return invoice;
    }

    Client client(String invoiceId, String clientId, String name) {
        Client client = new Client();
        client.setInvoiceId(invoiceId);
        client.setClientId(clientId);
        client.setName(name);
        client.setEmail(name + "@example.com");
        return client;
    }

    /**
     * Amount 50 is set by hand to match 25 × 2; the DAO stores it without computing it.
     */
    LineItem item(String invoiceId, String itemId, String description) {
        LineItem item = new LineItem();
        item.setInvoiceId(invoiceId);
        item.setItemId(itemId);
        item.setDescription(description);
        item.setUnitCost("25");
        item.setQuantity("2");
        item.setAmount("50");
        item.setAdditionalDetail("blue");
        return item;
    }

    @Test
    public void invoiceHeaderIsSavedThenUpdated() {
        Invoice invoice = header("a", "INV-1", "no");
        Invoice stored = dao.getInvoice("a");
        assertEquals("a", stored.getInvoiceInfoId());
        assertEquals("INV-1 2/3/2026 1/4/2026 7 days PO-9 100 no", stored.getInvoiceNumber() + " " + stored.getInvoiceDate() + " "
                + stored.getDueDate() + " " + stored.getInvoiceTerms() + " " + stored.getPoNumber() + " " + stored.getTotal() + " " + stored.getPaidStatus());
        invoice.setInvoiceNumber("INV-2");
        dao.saveInvoice(invoice);
        // The second save of id "a" replaced the row rather than adding one, so the count stays 1
        // and the number reads "INV-2".
        assertEquals(1, dao.countInvoices("a"));
        assertEquals("INV-2", dao.getInvoice("a").getInvoiceNumber());
    }

    @Test
    public void anUpgradeLeavesEmptyTablesToSaveInto() {
        header("a", "INV-1", "no");
        InvoiceDao.DatabaseHelper helper = new InvoiceDao.DatabaseHelper(context);
        // Called directly from version 1 to 2. The count of 0 shows the upgrade empties the table.
        // The later save and count of 1 show it leaves a usable table behind.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals(0, dao.countInvoices("a"));
        header("a", "INV-1", "no");
        assertEquals(1, dao.countInvoices("a"));
    }

    @Test
    public void discountTaxPaymentAndImageDetailsRoundTrip() {
        header("a", "INV-1", "no");
        // One Invoice carries every change. Each update writes only its own fields, and they all
        // end up on the single row for "a".
        Invoice change = new Invoice();
        change.setInvoiceId("a");
        change.setDiscountType("Percentage");
        change.setDiscountValue("10");
        dao.updateDiscount(change);
        change.setTaxType("Deducted");
        change.setTaxLabel("VAT");
        change.setTaxPercent("5");
        dao.updateTax(change);
        change.setPaidAfterTotal("40");
        change.setPaidDate("3/3/2026");
        change.setPaidStatus("yes");
        dao.updatePaymentInfo(change);
        // The image update finds the row by invoiceInfoId, so that id is set before it while the
        // earlier updates only needed invoiceId.
        change.setInvoiceInfoId("a");
        change.setImageDescription("receipt");
        change.setAdditional("signed");
        dao.updateInvoiceImage(change);

        assertEquals("Percentage 10", dao.getInvoiceDiscount("a").getDiscountType() + " " + dao.getInvoiceDiscount("a").getDiscountValue());
        Invoice tax = dao.getInvoiceTax("a");
        assertEquals("Deducted VAT 5", tax.getTaxType() + " " + tax.getTaxLabel() + " " + tax.getTaxPercent());
        Invoice stored = dao.getInvoice("a");
        assertEquals("40 3/3/2026 yes", stored.getPaidAfterTotal() + " " + stored.getPaidDate() + " " + stored.getPaidStatus());
        assertEquals("receipt signed", dao.getInvoiceImageDetails("a").getImageDescription() + " " + dao.getInvoiceImageDetails("a").getAdditional());
    }

    @Test
    public void itemsOfAnInvoiceAndSavedItems() {
        dao.insertInvoiceItem(item("a", "i1", "Pen"));
        // A second insert with the same invoice and item ids adds nothing and keeps the first
        // description, "Pen". Item i2 belongs to invoice "b" and is not listed for "a".
        dao.insertInvoiceItem(item("a", "i1", "Pen again"));
        dao.insertInvoiceItem(item("b", "i2", "Ink"));
        assertEquals(1, dao.getInvoiceItems("a").size());
        assertEquals("Pen", dao.getInvoiceItems("a").get(0).getDescription());
        LineItem changed = item("a", "i1", "Pencil");
        // An update of the same invoice and item ids replaces the description while the extra
        // detail and amount read back unchanged from the builder.
        dao.updateInvoiceItem(changed);
        assertEquals("Pencil blue 50", dao.getInvoiceItem("a", "i1").getDescription() + " " + dao.getInvoiceItem("a", "i1").getAdditionalDetail() + " " + dao.getInvoiceItem("a", "i1").getAmount());
        dao.deleteInvoiceItem("a", "i1");
        assertEquals(0, dao.getInvoiceItems("a").size());

        // Both catalog saves share this id with the static, so the second save replaces the first:
        // one row remains, holding "Card".
        Edit_Add_Items.itemId = "s1";
        dao.saveFutureItem(item(null, "s1", "Paper"));
        dao.saveFutureItem(item(null, "s1", "Card"));
        assertEquals(1, dao.getFutureItems().size());
        assertEquals("Card", dao.getFutureItem("s1").getDescription());
        dao.deleteFutureItem("s1");
        assertEquals(0, dao.getFutureItems().size());
    }

    @Test
    public void clientsOfAnInvoiceAndSavedClients() {
        dao.insertClient(client("a", "c1", "Acme"));
        assertEquals("Acme", dao.getClientByInvoice("a").getName());
        Client renamed = client("a", "c1", "Acme Ltd");
        dao.updateClient(renamed);
        assertEquals("Acme Ltd", dao.getClientByInvoiceAndId("a", "c1").getName());
        assertEquals(1, dao.countClients("c1"));
        dao.deleteInvoiceClient("a", "c1");
        // After the delete the lookup still returns a Client object, with a null name, rather than
        // null.
        assertNull(dao.getClientByInvoice("a").getName());

        ClientActivity.clientId = "f1";
        dao.saveFutureClient(client(null, "f1", "Bolt"));
        dao.saveFutureClient(client(null, "f1", "Bolt Inc"));
        assertEquals(1, dao.getFutureClients().size());
        assertEquals("Bolt Inc@example.com", dao.getFutureClient("f1").getEmail());
        dao.deleteFutureClient("f1");
        assertEquals(0, dao.countFutureClients("f1"));
    }

    @Test
    public void paidAndUnpaidListsCarryClientNameAndTotal() {
        header("a", "INV-1", "no");
        header("b", "INV-2", "yes");
        dao.insertClient(client("b", "c2", "Bolt"));
        // Invoice "a" has no client yet still appears in the unpaid list. Invoice "b", marked
        // "yes", is the only paid row and carries its client's name.
        InvoiceSummary unpaid = dao.getUnpaidInvoices().get(0);
        InvoiceSummary paid = dao.getPaidInvoices().get(0);
        assertEquals("a INV-1 100 1/4/2026", unpaid.getInvoiceId() + " " + unpaid.getInvoiceNumber() + " " + unpaid.getTotal() + " " + unpaid.getDueDate());
        assertEquals("b Bolt 100 yes", paid.getInvoiceId() + " " + paid.getClientName() + " " + paid.getTotal() + " " + paid.getPaidStatus());
        assertEquals(2, dao.getAllInvoices().size());
        // Deleting "a" empties the unpaid list, while getAllInvoices had counted both paid and
        // unpaid rows.
        dao.deleteInvoice("a");
        assertEquals(0, dao.getUnpaidInvoices().size());
    }

    @Test
    public void theFourFiltersMatchCaseInsensitively() {
        InvoiceSummary first = new InvoiceSummary();
        first.setInvoiceNumber("INV-1");
        InvoiceSummary second = new InvoiceSummary();
        second.setInvoiceNumber("X-2");
        // The total callbacks do nothing; only the filtered lists are checked.
        InvoiceListAdapter invoices = new InvoiceListAdapter(context, new ArrayList<>(Arrays.asList(first, second)), total -> { });
        PaidInvoiceListAdapter paid = new PaidInvoiceListAdapter(new ArrayList<>(Arrays.asList(first, second)), context, total -> { });
        ItemAdapter items = new ItemAdapter(new ArrayList<>(Arrays.asList(item(null, "i1", "Blue pen"), item(null, "i2", "Ink"))), context);
        CurrencyAdapter currencies = new CurrencyAdapter(context, new ArrayList<>(Arrays.asList(
                new Currency2("R001", "", "United States dollar", "$", false), new Currency2("R003", "", "Euro", "€", false))));

        // The queries differ in case from the data ("inv" against "INV-1", "PEN" against "Blue
        // pen"), so each match shows case is ignored.
        invoices.getFilter().filter("inv");
        paid.getFilter().filter("x-");
        items.getFilter().filter("PEN");
        currencies.getFilter().filter("eur");
        ShadowLooper.idleMainLooper();
        assertEquals("INV-1", invoices.invoices.get(0).getInvoiceNumber());
        assertEquals("X-2", paid.invoices.get(0).getInvoiceNumber());
        assertEquals("Blue pen", items.items.get(0).getDescription());
        assertEquals("Euro", currencies.currencies.get(0).getName());
        // Each filter kept exactly one row, so the four sizes add up to 4.
        assertEquals(4, invoices.invoices.size() + paid.invoices.size() + items.items.size() + currencies.currencies.size());

        // An empty query restores the full list of two rows.
        invoices.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(2, invoices.invoices.size());
    }
}
