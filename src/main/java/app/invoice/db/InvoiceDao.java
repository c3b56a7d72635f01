/*
 * Stores invoices, the client and line items of each invoice, and reusable clients and items in
 * one SQLite database, and maps rows to and from the model classes. DatabaseHelper creates five
 * tables whose columns are all text, and InvoiceDao asks the shared helper for the database on
 * every call, with no transactions. Rows are linked only by matching InvoiceID, ClientID and
 * ItemID strings, with no foreign keys, so deleting one row never removes the rows that refer to
 * it. The invoice list methods build each summary with two more queries per row, through
 * getInvoice and getClientByInvoice. saveInvoice, saveFutureClient and saveFutureItem choose
 * between insert and update from a count method keyed on a static id held in an activity class.
 */
package app.invoice.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.invoice2.DateFormatter;

import com.simple.invoice.maker.estimate.billing.Activity.ClientActivity;
import com.simple.invoice.maker.estimate.billing.Edit_Add_Items;
import com.simple.invoice.maker.estimate.billing.InvoiceActivity;

import java.util.ArrayList;
import java.util.List;

import model.Client;
import model.Invoice;
import model.InvoiceSummary;
import model.LineItem;

/**
 * Data access object for all five tables. It holds no cached rows: each method queries or writes
 * at once and returns new model objects, so two calls never share an object.
 */
public class InvoiceDao {
    /**
     * Supplied by the caller and never created here, so every InvoiceDao built with the same
     * helper works on the same database file.
     */
    DatabaseHelper dbHelper;
    /**
     * Used only to format the CreateDate value in the three summary list methods.
     */
    Context context;

    /**
     * Create an object that will have access to the database for different tasks
     */
    public InvoiceDao(Context ctx, DatabaseHelper helper) {
        // Both fields are stored as given, without null checks. A null helper fails on the first
        // database call, and a null context is handed on to DateFormatter.
        context = ctx;
        dbHelper = helper;

    }

    /**
     * Opens the database named "Invoice" at schema version 1. onCreate runs when the file does not
     * yet exist, and onUpgrade runs only when the version passed to super is raised.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            // Raising the version number here triggers onUpgrade, which deletes all stored data.
            super(context, "Invoice", null, 1);
        }

        /**
         * Every column apart from _id is VARCHAR(255). SQLite gives these text affinity and does
         * not enforce the length, so numbers and dates are stored as strings, and the getters of
         * the model classes set the format.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {

                // One row per invoice, found by InvoiceID. The other tables refer to invoices by
                // this id, not by _id. InvoiceInfoID is written by saveInvoice but no method here
                // reads it back.
                db.execSQL("CREATE TABLE IF NOT EXISTS InvoiceInfo( _id INTEGER PRIMARY KEY AUTOINCREMENT, InvoiceInfoID VARCHAR(255), InvoiceID VARCHAR(255), InvoiceNumber VARCHAR(255),CreateDate VARCHAR(255) ,InvoiceDate VARCHAR(255),InvoiceTerms VARCHAR(255), InvoiceDue VARCHAR(255),PONumber VARCHAR(255),Tax VARCHAR(255), TaxLabel VARCHAR(255), TaxRate VARCHAR(255), TaxTotal VARCHAR(255), DiscountType VARCHAR(255), DiscountAmount VARCHAR(255), TotalDicount VARCHAR(255), Notes VARCHAR(255), ImagePath VARCHAR(255), ImageDiscription VARCHAR(255), Additional VARCHAR(255), PaidDate VARCHAR(255), PaidAmount VARCHAR(255) , BeforeAmount VARCHAR(255),BalanceDue VARCHAR(255) ,TOTALAMOUNT VARCHAR(255), PaidStatus VARCHAR(255) )");

                // Client rows belong to an invoice through InvoiceID. ClientID alone is not
                // unique, because the same client can be attached to several invoices.
                db.execSQL(" CREATE TABLE IF NOT EXISTS Client ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ClientID VARCHAR(255), InvoiceID VARCHAR(255), Name VARCHAR(255) ,Email VARCHAR(255), Mobile VARCHAR(255),Phone VARCHAR(255),Fax VARCHAR(255), contact VARCHAR(255), AddressOne VARCHAR(255),AddressTwo VARCHAR(255),AddressThree VARCHAR(255) ) ");

                // Line items of an invoice. getInvoiceItems, getInvoiceItem and deleteInvoiceItem
                // find rows by InvoiceID and ItemID, while updateInvoiceItem and countInvoiceItems
                // use ItemID alone.
                db.execSQL(" CREATE TABLE IF NOT EXISTS AddItem ( _id INTEGER PRIMARY KEY AUTOINCREMENT, InvoiceID VARCHAR(255), ItemID VARCHAR(255), Description VARCHAR(255), UnitCost VARCHAR(255),quantity VARCHAR(255), Amount VARCHAR(255), AdditionalDetail VARCHAR(255) ) ");

                // Items kept apart from any invoice for reuse. There is no InvoiceID column, and
                // saveFutureItem keeps one row per ItemID by updating an existing row instead of
                // inserting.
                db.execSQL(" CREATE TABLE IF NOT EXISTS FutureItems ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ItemID VARCHAR(255), Description VARCHAR(255), UnitCost VARCHAR(255),quantity VARCHAR(255), Amount VARCHAR(255), AdditionalDetail VARCHAR(255) ) ");

                // Clients kept for reuse, with the same columns as Client except InvoiceID.
                db.execSQL(" CREATE TABLE IF NOT EXISTS FutureClients ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ClientID VARCHAR(255), Name VARCHAR(255) ,Email VARCHAR(255), Mobile VARCHAR(255),Phone VARCHAR(255),Fax VARCHAR(255), contact VARCHAR(255), AddressOne VARCHAR(255),AddressTwo VARCHAR(255),AddressThree VARCHAR(255) ) ");

            } catch (SQLException e) {
                // The five statements run in order, so a SQLException from one of them skips the
                // later ones. The exception goes no further, so the helper treats the database as
                // created even if some tables are missing.
                e.getLocalizedMessage();
            }
        }

        /**
         * Ignores oldVersion and newVersion, so every upgrade, whatever the step, rebuilds the
         * schema from scratch.
         */
        @Override
        public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // An upgrade drops all five tables, so every stored invoice, client and item is
                // discarded. The drop list mirrors the tables made in onCreate, which makes them
                // again, empty.
                db.execSQL(" DROP TABLE IF EXISTS InvoiceInfo");
                db.execSQL(" DROP TABLE IF EXISTS Client");
                db.execSQL(" DROP TABLE IF EXISTS AddItem");
                db.execSQL(" DROP TABLE IF EXISTS FutureItems");
                db.execSQL(" DROP TABLE IF EXISTS FutureClients");
                // Recreates the tables in the same database handle. The IF NOT EXISTS clauses in
                // onCreate leave any table in place whose DROP failed.
                onCreate(db);
            } catch (SQLException e) {
                e.getLocalizedMessage();
            }

        }
    }

    /**
     * Lists invoices whose PaidStatus matches "no". Rows whose status is anything else, including
     * NULL, appear only in getAllInvoices. An empty table gives an empty list.
     */
    public List<InvoiceSummary> getUnpaidInvoices() {
        List<InvoiceSummary> list = new ArrayList<>();
        InvoiceSummary obj;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The match uses LIKE, so it ignores ASCII case ("No" and "NO" also match). Results come
        // in whatever order SQLite returns, because no ORDER BY is given.
        Cursor cursor = db.query(
                "InvoiceInfo",
                new String[]{
                        "InvoiceID",
                        "InvoiceNumber",
                        "TOTALAMOUNT",
                        "CreateDate",
                        "InvoiceDue",
                        "PaidStatus",

                },
                "PaidStatus LIKE ?",
                new String[]{"no"},
                null,
                null,
                null,
                null);
        // The column indexes are looked up again for each row. Each one is found by name, so the
        // order of the projection above does not matter here, unlike in getInvoice.
        while (cursor.moveToNext()) {
            int ColumnIndexInvoiceID = cursor.getColumnIndex("InvoiceID");
            int ColumnIndexInvoiceNumber = cursor.getColumnIndex("InvoiceNumber");

            int ColumnIndexCreateDate = cursor.getColumnIndex("CreateDate");
            int ColumnIndexInvoiceDue = cursor.getColumnIndex("InvoiceDue");
            int ColumnIndexPaidStatus = cursor.getColumnIndex("PaidStatus");


            String InvoiceID = cursor.getString(ColumnIndexInvoiceID);
            String InvoiceNumber = cursor.getString(ColumnIndexInvoiceNumber);

            // CreateDate has text affinity. getLong converts the stored text to a number, so the
            // value saveInvoice stores must be a plain number for DateFormatter to receive a real
            // date.
            long milisecond = cursor.getLong(ColumnIndexCreateDate);

            DateFormatter dateFormatter = new DateFormatter();
            // A new DateFormatter is made for each row, and the context field is passed along with
            // the number.
            String createDate = dateFormatter.formatDate(milisecond, context);



            String InvoiceDue = cursor.getString(ColumnIndexInvoiceDue);
            String PaidStatus = cursor.getString(ColumnIndexPaidStatus);




            obj = new InvoiceSummary();
            obj.setInvoiceId(InvoiceID);
            obj.setInvoiceNumber(InvoiceNumber);
            // The total comes from a second query through getInvoice, not from the TOTALAMOUNT
            // column projected above. Both read the same column of the same row when the InvoiceID
            // is unique.
            obj.setTotal(getInvoice(InvoiceID).getTotal());
            obj.setPaidStatus(PaidStatus);
            // A third query per invoice. With no matching Client row, getClientByInvoice returns
            // an empty Client, and the name is whatever a new Client holds.
            obj.setClientName(getClientByInvoice(InvoiceID).getName());
            obj.setDueDate(InvoiceDue);
            obj.setCreateDate(createDate);

            list.add(obj);
        }
        cursor.close();

        return list;
    }



    /**
     * Lists every invoice, paid or not, in the same form as getUnpaidInvoices. For n invoices it
     * runs 2n extra queries through getInvoice and getClientByInvoice.
     */
    public List<InvoiceSummary> getAllInvoices() {

        List<InvoiceSummary> list = new ArrayList<>();
        InvoiceSummary obj;

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // SELECT * returns every column, but only the five looked up by name below are read.
        String query = " SELECT * FROM InvoiceInfo";

        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int ColumnIndexInvoiceID = cursor.getColumnIndex("InvoiceID");
            int ColumnIndexInvoiceNumber = cursor.getColumnIndex("InvoiceNumber");

            int ColumnIndexCreateDate = cursor.getColumnIndex("CreateDate");
            int ColumnIndexInvoiceDue = cursor.getColumnIndex("InvoiceDue");
            int ColumnIndexPaidStatus = cursor.getColumnIndex("PaidStatus");


            String InvoiceID = cursor.getString(ColumnIndexInvoiceID);
            String InvoiceNumber = cursor.getString(ColumnIndexInvoiceNumber);

            long milisecond = cursor.getLong(ColumnIndexCreateDate);

            DateFormatter dateFormatter = new DateFormatter();
            String createDate = dateFormatter.formatDate(milisecond, context);



            String InvoiceDue = cursor.getString(ColumnIndexInvoiceDue);
            String PaidStatus = cursor.getString(ColumnIndexPaidStatus);




            obj = new InvoiceSummary();
            obj.setInvoiceId(InvoiceID);
            obj.setInvoiceNumber(InvoiceNumber);
            // Here too the total is reread through getInvoice instead of being taken from this
            // cursor.
            obj.setTotal(getInvoice(InvoiceID).getTotal());
            obj.setClientName(getClientByInvoice(InvoiceID).getName());
            obj.setLabel(obj.getLabel());
            obj.setPaidStatus(PaidStatus);
            obj.setDueDate(InvoiceDue);
            obj.setCreateDate(createDate);

            list.add(obj);
        }
        cursor.close();
        return list;
    }

    /**
     * Loads one invoice into a new Invoice. With no match, every field keeps the default of a new
     * Invoice. With several matches, each row overwrites the same object, so the last row read
     * wins.
     */
    public Invoice getInvoice(String invoiceId) {
        Invoice obj = new Invoice();


        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The id is matched with LIKE, so % and _ inside it act as wildcards and ASCII case is
        // ignored. An id such as "INV_1" also matches "INV-1" and "inv11".
        Cursor cursor = db.query(
                "InvoiceInfo",
                new String[]{
                        "InvoiceID",
                        "InvoiceNumber",
                        "InvoiceDate",
                        "InvoiceTerms",
                        "InvoiceDue",
                        "PONumber",
                        "DiscountType",
                        "DiscountAmount",
                        "Tax",
                        "TaxLabel",
                        "TaxRate",
                        "Notes",
                        "PaidDate",
                        "PaidAmount",
                        "BeforeAmount",
                        "BalanceDue",
                        "PaidStatus",
                        "TOTALAMOUNT",
                        "ImageDiscription",
                        "Additional",
                },
                "InvoiceID LIKE ?",
                new String[]{invoiceId},
                null,
                null,
                null,
                null);
        // The loop does not stop after the first row, which is what lets a later duplicate row
        // overwrite an earlier one.
        while (cursor.moveToNext()) {


            // Columns are read by position, so indexes 0 to 19 must follow the projection order
            // above. Adding a column in the middle of the projection shifts every later index.
            String InvoiceID = cursor.getString(0);
            String InvoiceNumber = cursor.getString(1);
            String InvoiceDate = cursor.getString(2);
            String InvoiceTerms = cursor.getString(3);
            String InvoiceDue = cursor.getString(4);
            String PONumber = cursor.getString(5);

            String DiscountType = cursor.getString(6);

            String DiscountAmount = cursor.getString(7);

            String Tax = cursor.getString(8);
            String TaxLabel = cursor.getString(9);
            String TaxRate = cursor.getString(10);
            String Notes = cursor.getString(11);

            String PaidDate = cursor.getString(12);
            String PaidAmount = cursor.getString(13);
            String BeforeAmount = cursor.getString(14);
            String BalanceDue = cursor.getString(15);

            String PaidStatus = cursor.getString(16);
            String Total = cursor.getString(17);
            String ImageDescription = cursor.getString(18);
            String Additional = cursor.getString(19);

            // The InvoiceID column goes into invoiceInfoId, and setInvoiceId is never called.
            // updateInvoiceImage matches on getInvoiceInfoId, so it works with an object read
            // here. The methods that match on getInvoiceId need that field set some other way.
            obj.setInvoiceInfoId(InvoiceID);
            obj.setInvoiceDate(InvoiceDate);
            obj.setInvoiceTerms(InvoiceTerms);
            obj.setDueDate(InvoiceDue);
            obj.setPoNumber(PONumber);

            obj.setDiscountType(DiscountType);
            obj.setInvoiceNumber(InvoiceNumber);
            obj.setDiscountValue(DiscountAmount);
            obj.setTaxType(Tax);
            obj.setTaxLabel(TaxLabel);
            obj.setTaxPercent(TaxRate);
            obj.setNotes(Notes);
            obj.setPaidDate(PaidDate);
            obj.setPaidStatus(PaidStatus);
            obj.setPaidAfterTotal(PaidAmount);
            obj.setBeforeAmount(BeforeAmount);
            obj.setBalanceDue(BalanceDue);
            obj.setTotal(Total);
            obj.setImageDescription(ImageDescription);
            obj.setAdditional(Additional);

        }
        cursor.close();
        // Never null. Callers such as the list methods call getTotal on the result without a
        // check.
        return obj;
    }

    /**
     * Reads one line item of one invoice. Both ids are matched with LIKE. If none matches, a new
     * LineItem comes back; if several match, the last row read fills it.
     */
    public LineItem getInvoiceItem(String invoiceId, String itemId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        LineItem obj = new LineItem();

        // This query call takes seven arguments, with no limit.
        Cursor cursor = db.query(
                "AddItem",
                new String[]{
                        "InvoiceID",
                        "ItemID",
                        "Description",
                        "UnitCost",
                        "quantity",
                        "Amount",
                        "AdditionalDetail"
                },
                "InvoiceID LIKE ? AND ItemID LIKE ? ",
                new String[]{
                        invoiceId,
                        itemId
                },
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            String invID = cursor.getString(0);
            String iID = cursor.getString(1);
            String description = cursor.getString(2);
            String unitCost = cursor.getString(3);
            String quantity = cursor.getString(4);
            String amount = cursor.getString(5);
            String additionalDetail = cursor.getString(6);


            obj.setInvoiceId(invID);
            obj.setItemId(iID);
            obj.setDescription(description);
            obj.setUnitCost(unitCost);
            obj.setAmount(amount);
            obj.setQuantity(quantity);
            obj.setAdditionalDetail(additionalDetail);

        }
        cursor.close();
        // The result is a new object each time, so changing it does not change the database until
        // updateInvoiceItem is called.
        return obj;
    }

    /**
     * Reads one reusable item by ItemID. A new LineItem is returned when none matches.
     * saveFutureItem keeps ItemID unique, so normally at most one row is read.
     */
    public LineItem getFutureItem(String itemId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        LineItem obj = new LineItem();

        Cursor cursor = db.query(
                "FutureItems",
                new String[]{
                        "ItemID",
                        "Description",
                        "UnitCost",
                        "quantity",
                        "Amount",
                        "AdditionalDetail"
                },
                "ItemID LIKE ? ",
                new String[]{
                        itemId
                },
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            String iID = cursor.getString(0);
            String description = cursor.getString(1);
            String unitCost = cursor.getString(2);
            String quantity = cursor.getString(3);
            String amount = cursor.getString(4);
            String additionalDetail = cursor.getString(5);


            obj.setItemId(iID);
            obj.setDescription(description);
            obj.setUnitCost(unitCost);
            obj.setAmount(amount);
            obj.setQuantity(quantity);
            obj.setAdditionalDetail(additionalDetail);

        }
        cursor.close();
        return obj;
    }

    /**
     * Returns the line items of one invoice, one entry per distinct ItemID. AddItem can hold
     * repeated rows for an item because insertInvoiceItem never checks first. The LineItem objects
     * here leave AdditionalDetail unset.
     */
    public List<LineItem> getInvoiceItems(String invoiceId) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<LineItem> lineItems = new ArrayList<>();
        List<String> itemIds = new ArrayList<>();
        Cursor cursor = db.query(
                "AddItem",
                new String[]{
                        "InvoiceID",
                        "ItemID",
                        "Description",
                        "UnitCost",
                        "quantity",
                        "Amount",
                        "AdditionalDetail"
                },
                "InvoiceID LIKE ? ",
                new String[]{
                        invoiceId
                },
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            String invID = cursor.getString(0);
            String iID = cursor.getString(1);
            String description = cursor.getString(2);
            String unitCost = cursor.getString(3);
            String quantity = cursor.getString(4);
            String amount = cursor.getString(5);



            LineItem obj = new LineItem();


            obj.setInvoiceId(invID);
            obj.setItemId(iID);
            obj.setDescription(description);
            obj.setUnitCost(unitCost);
            obj.setAmount(amount);
            obj.setQuantity(quantity);

            // only the first row of each item id is kept
            if (!itemIds.contains(iID)) {
                lineItems.add(obj);
            }
            // Every id is added, repeats included, and contains scans the list from the start, so
            // cost grows with the square of the row count. For rows with ids A, B, A, the result
            // holds the first A and B, and itemIds ends as A, B, A.
            itemIds.add(iID);

        }
        cursor.close();
        return lineItems;
    }

    /**
     * Returns every reusable item, with no filter and no removal of repeats. AdditionalDetail is
     * left unset on each item.
     */
    public List<LineItem> getFutureItems() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<LineItem> lineItems = new ArrayList<>();

        // With null selection, grouping and order, all rows come back in the order SQLite returns
        // them.
        Cursor cursor = db.query(
                "FutureItems",
                new String[]{

                        "ItemID",
                        "Description",
                        "UnitCost",
                        "quantity",
                        "Amount",
                        "AdditionalDetail"
                },
                null,
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {


            String iID = cursor.getString(0);
            String description = cursor.getString(1);
            String unitCost = cursor.getString(2);
            String quantity = cursor.getString(3);
            String amount = cursor.getString(4);






            LineItem obj = new LineItem();


            obj.setItemId(iID);
            obj.setDescription(description);
            obj.setUnitCost(unitCost);
            obj.setAmount(amount);
            obj.setQuantity(quantity);


            lineItems.add(obj);

        }
        cursor.close();
        return lineItems;
    }

    /**
     * Lists invoices whose PaidStatus matches "yes" (ASCII case ignored), built the same way as
     * getUnpaidInvoices.
     */
    public List<InvoiceSummary> getPaidInvoices() {
        List<InvoiceSummary> list = new ArrayList<>();
        InvoiceSummary obj;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // PaidAmount is projected, but the total set below comes from getInvoice, so it is the
        // invoice total, not the amount paid.
        Cursor cursor = db.query(
                "InvoiceInfo",
                new String[]{
                        "InvoiceID",
                        "InvoiceNumber",
                        "PaidAmount",
                        "CreateDate",
                        "InvoiceDue",
                        "PaidStatus",

                },
                "PaidStatus LIKE ?",
                new String[]{"yes"},
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {
            int ColumnIndexInvoiceID = cursor.getColumnIndex("InvoiceID");
            int ColumnIndexInvoiceNumber = cursor.getColumnIndex("InvoiceNumber");
            int ColumnIndexPaidAmount = cursor.getColumnIndex("PaidAmount");

            int ColumnIndexCreateDate = cursor.getColumnIndex("CreateDate");
            int ColumnIndexInvoiceDue = cursor.getColumnIndex("InvoiceDue");
            int ColumnIndexPaidStatus = cursor.getColumnIndex("PaidStatus");


            String InvoiceID = cursor.getString(ColumnIndexInvoiceID);
            String InvoiceNumber = cursor.getString(ColumnIndexInvoiceNumber);

            long milisecond = cursor.getLong(ColumnIndexCreateDate);

            DateFormatter dateFormatter = new DateFormatter();
            String createDate = dateFormatter.formatDate(milisecond, context);



            String InvoiceDue = cursor.getString(ColumnIndexInvoiceDue);
            String PaidStatus = cursor.getString(ColumnIndexPaidStatus);

            String PaidAmt = cursor.getColumnName(ColumnIndexPaidAmount);

            obj = new InvoiceSummary();
            obj.setInvoiceId(InvoiceID);
            obj.setInvoiceNumber(InvoiceNumber);
            obj.setPaidStatus(PaidStatus);

            // The calls here add two queries per paid invoice.
            obj.setTotal(getInvoice(InvoiceID).getTotal());
            obj.setClientName(getClientByInvoice(InvoiceID).getName());
            obj.setDueDate(InvoiceDue);
            obj.setCreateDate(createDate);

            list.add(obj);
        }
        cursor.close();

        return list;
    }

    /**
     * Reads only the image description and the extra text of one invoice. With no match, the
     * fields stay at the defaults of a new Invoice.
     */
    public Invoice getInvoiceImageDetails(String invoiceId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Invoice obj = new Invoice();

        Cursor cursor = db.query(
                "InvoiceInfo",
                new String[]{
                        "InvoiceID",
                        "ImageDiscription",
                        "Additional"
                },
                "InvoiceID LIKE ? ",
                new String[]{
                        invoiceId,

                },
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            String invID = cursor.getString(0);
            String imageDes = cursor.getString(1);
            String addition = cursor.getString(2);


            // Fills invoiceInfoId, the field that updateInvoiceImage uses in its WHERE clause, so
            // an object read here can be changed and saved back directly.
            obj.setInvoiceInfoId(invID);
            obj.setImageDescription(imageDes);
            obj.setAdditional(addition);


        }
        cursor.close();
        return obj;
    }

    /**
     * Reads only the tax columns. Unlike getInvoice, this also returns TaxTotal, which getInvoice
     * does not project.
     */
    public Invoice getInvoiceTax(String invoiceId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Invoice obj = new Invoice();

        Cursor cursor = db.query(
                "InvoiceInfo",
                new String[]{
                        "InvoiceID",
                        "Tax",
                        "TaxLabel",
                        "TaxRate",
                        "TaxTotal"
                },
                "InvoiceID LIKE ? ",
                new String[]{
                        invoiceId,

                },
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            String invID = cursor.getString(0);
            String tax = cursor.getString(1);
            String taxLabel = cursor.getString(2);
            String taxRate = cursor.getString(3);
            String taxTotal = cursor.getString(4);

            // This method sets invoiceId, while getInvoice and getInvoiceImageDetails set
            // invoiceInfoId from the same column. An object read here therefore works with
            // updateTax, which matches on getInvoiceId.
            obj.setInvoiceId(invID);
            obj.setTaxType(tax);
            obj.setTaxLabel(taxLabel);
            obj.setTaxPercent(taxRate);
            obj.setTaxTotal(taxTotal);


        }
        cursor.close();
        return obj;
    }


//    -------------------------------------( Updating Functions)------------------------------------------

    public void updatePaymentInfo(Invoice obj) {
        // Writes the paid date, the amount before payment, the amount paid and the paid status of
        // one invoice. Other columns are left as they are.
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        // InvoiceID is set to the same value the WHERE clause matches, so it stays unchanged. A
        // null getter result stores NULL in that column.
        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("PaidDate", obj.getPaidDate());
        cValues1.put("BeforeAmount", obj.getBeforeAmount());
        cValues1.put("PaidAmount", obj.getPaidAfterTotal());
        cValues1.put("PaidStatus", obj.getPaidStatus());

        // Matches with = instead of LIKE, so the id must equal the stored text exactly, case
        // included. The number of changed rows is not returned, so a missing invoice goes
        // unnoticed.
        sqdb.update("InvoiceInfo", cValues1, "InvoiceID=?", new String[]{obj.getInvoiceId()});
    }

    /**
     * Writes the contact details of a client attached to an invoice. ClientID and InvoiceID are
     * not written.
     */
    public void updateClient(Client obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("Name", obj.getName());
        cValues1.put("Email", obj.getEmail());
        cValues1.put("Mobile", obj.getMobile());
        cValues1.put("Phone", obj.getPhone());
        cValues1.put("contact", obj.getContact());
        cValues1.put("Fax", obj.getFax());
        cValues1.put("AddressOne", obj.getAddressOne());
        cValues1.put("AddressTwo", obj.getAddressTwo());
        cValues1.put("AddressThree", obj.getAddressThree());

        // Matches on ClientID alone, so every Client row with this id is changed, whichever
        // invoice it belongs to.
        sqdb.update("Client", cValues1, "ClientID=?", new String[]{obj.getClientId()});
    }

    /**
     * Replaces only the notes of one invoice, found by exact InvoiceID. A null notes value stores
     * NULL.
     */
    public void updateInvoiceNotes(Invoice obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("InvoiceID", obj.getInvoiceId());

        cValues1.put("Notes", obj.getNotes());

        sqdb.update("InvoiceInfo", cValues1, "InvoiceID=?", new String[]{obj.getInvoiceId()});
    }

    /**
     * Saves the image description and the extra text. Unlike the other invoice updates, it finds
     * the row by getInvoiceInfoId, the field that getInvoice and getInvoiceImageDetails fill from
     * the InvoiceID column.
     */
    public void updateInvoiceImage(Invoice obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("ImageDiscription", obj.getImageDescription());
        cValues1.put("Additional", obj.getAdditional());

        // If invoiceInfoId holds an id that is not in the InvoiceID column, no row changes.
        sqdb.update("InvoiceInfo", cValues1, "InvoiceID=?", new String[]{obj.getInvoiceInfoId()});
    }

    //    ---------------------------------( Counting rows)----------------------------------------

    public int countClients(String cID) {
        // Counts Client rows whose ClientID matches with LIKE, across all invoices, so one client
        // attached to three invoices counts 3.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int count;

        Cursor cursor = db.query(
                "Client",
                new String[]{
                        "ClientID"
                },
                "ClientID LIKE ?",
                new String[]{cID},
                null,
                null,
                null);
        // Reads only the row count of the cursor. No values are read from it.
        count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Counts reusable clients with this id. saveFutureClient compares this count with 0 to choose
     * between insert and update.
     */
    public int countFutureClients(String cID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int count;

        Cursor cursor = db.query(
                "FutureClients",
                new String[]{

                        "ClientID"
                },

                "ClientID LIKE ?",
                new String[]{cID},
                null,
                null,
                null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Counts InvoiceInfo rows whose id matches with LIKE. saveInvoice uses it to decide between
     * inserting and updating.
     */
    public int countInvoices(String invoiceId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int count;

        Cursor cursor = db.query(
                "InvoiceInfo",
                new String[]{
                        "InvoiceID"
                },
                "InvoiceID LIKE ?",
                new String[]{invoiceId},
                null,
                null,
                null);
        count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Counts AddItem rows by ItemID alone, across every invoice, not just the current one.
     */
    public int countInvoiceItems(String lineItemID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int count;

        Cursor cursor = db.query(
                "AddItem",
                new String[]{
                        "ItemID"
                },
                "ItemID LIKE ?",
                new String[]{lineItemID},
                null,
                null,
                null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Counts reusable items with this id. saveFutureItem inserts when it returns 0 and updates
     * otherwise.
     */
    public int countFutureItems(String iID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int count;

        Cursor cursor = db.query(
                "FutureItems",
                new String[]{
                        "ItemID"
                },
                "ItemID LIKE ?",
                new String[]{iID},
                null,
                null,
                null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }


//   -----------------------------( Deleting Queries)------------------------------------


    public int deleteInvoiceItem(String invoiceId, String itemId) {
        // Deletes every AddItem row of this invoice with this item id, repeated rows included, and
        // returns how many were removed. It returns 0 when nothing matched.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int del = db.delete(
                "AddItem",
                "InvoiceID LIKE ? AND ItemID LIKE ? ",
                new String[]{
                        invoiceId,
                        itemId
                }
        );

        return del;
    }

    /**
     * Deletes the reusable item rows whose ItemID matches with LIKE. Line items already copied
     * into invoices are left as they are.
     */
    public int deleteFutureItem(String itemId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int del = db.delete(
                "FutureItems",
                "ItemID LIKE ?",
                new String[]{
                        itemId
                }
        );

        return del;
    }

    /**
     * Removes the Client rows linking this client to this one invoice. Rows for the same client on
     * other invoices stay.
     */
    public int deleteInvoiceClient(String invoiceId, String clientId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int del = db.delete(
                "Client",
                "InvoiceID LIKE ? AND ClientID LIKE ? ",
                new String[]{
                        invoiceId,
                        clientId
                }
        );

        return del;
    }

    /**
     * Deletes reusable clients by ClientID. Client rows attached to invoices are not touched.
     */
    public int deleteFutureClient(String cID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int del = db.delete(
                "FutureClients",
                "ClientID LIKE ? ",
                new String[]{
                        cID
                }
        );

        return del;
    }

    /**
     * Deletes only the InvoiceInfo row. AddItem and Client rows with the same InvoiceID stay, and
     * getInvoiceItems and getClientByInvoice still return them for that id.
     */
    public int deleteInvoice(String invoiceId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int del = db.delete(
                "InvoiceInfo",
                "InvoiceID LIKE ?",
                new String[]{
                        invoiceId
                }
        );

        return del;
    }


    //    -----------------------------( Inserting Queries)------------------------------------

    public void insertClient(Client obj) {
        // Always inserts a new Client row, without checking for an existing one. Calling it twice
        // for the same invoice leaves two rows, and getClientByInvoice then returns whichever is
        // read last.
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();

        ContentValues cValues1 = new ContentValues();

        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("ClientID", obj.getClientId());
        cValues1.put("Name", obj.getName());
        cValues1.put("Email", obj.getEmail());
        cValues1.put("Mobile", obj.getMobile());
        cValues1.put("Phone", obj.getPhone());
        cValues1.put("Fax", obj.getFax());
        cValues1.put("contact", obj.getContact());
        cValues1.put("AddressOne", obj.getAddressOne());
        cValues1.put("AddressTwo", obj.getAddressTwo());
        cValues1.put("AddressThree", obj.getAddressThree());


        // The null second argument means that a row with every value NULL is not inserted by a
        // null-column hack. The returned row id is not used.
        sqdb.insert("Client", null, cValues1);
    }

    /**
     * Inserts or updates a reusable client. It must run after ClientActivity.clientId is set,
     * because the insert-or-update choice counts rows for that static id, while the update itself
     * matches obj.getClientId().
     */
    public void saveFutureClient(Client obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("ClientID", obj.getClientId());
        cValues1.put("Name", obj.getName());
        cValues1.put("Email", obj.getEmail());
        cValues1.put("Mobile", obj.getMobile());
        cValues1.put("Phone", obj.getPhone());
        cValues1.put("Fax", obj.getFax());
        cValues1.put("contact", obj.getContact());
        cValues1.put("AddressOne", obj.getAddressOne());
        cValues1.put("AddressTwo", obj.getAddressTwo());
        cValues1.put("AddressThree", obj.getAddressThree());

        // Example: with ClientActivity.clientId "c7" and no FutureClients row for "c7", the values
        // are inserted. A second save with the same id finds a count of 1 and updates the row
        // whose ClientID equals obj's id.
        if (countFutureClients(ClientActivity.clientId) == 0) {
            sqdb.insert(
                    "FutureClients",
                    null,
                    cValues1);
        } else {
            sqdb.update(
                    "FutureClients",
                    cValues1,
                    "ClientID=?",
                    new String[]{
                            obj.getClientId()
                    });
        }
    }

    /**
     * Writes every invoice column from obj in one step. Any getter that returns null stores NULL,
     * replacing a value saved earlier.
     */
    public void saveInvoice(Invoice obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();

        ContentValues cValues1 = new ContentValues();

        // InvoiceInfoID and InvoiceID come from two separate getters of Invoice and are stored in
        // separate columns. getInvoice reads back only InvoiceID.
        cValues1.put("InvoiceInfoID", obj.getInvoiceInfoId());
        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("InvoiceNumber", obj.getInvoiceNumber());
        cValues1.put("InvoiceDate", obj.getInvoiceDate());
        cValues1.put("InvoiceTerms", obj.getInvoiceTerms());
        cValues1.put("InvoiceDue", obj.getDueDate());
        cValues1.put("PONumber", obj.getPoNumber());
        cValues1.put("CreateDate", obj.getCreateDate());


        cValues1.put("Tax", obj.getTaxType());
        cValues1.put("TaxLabel", obj.getTaxLabel());
        cValues1.put("TaxRate", obj.getTaxPercent());
        cValues1.put("TaxTotal", obj.getTaxTotal());

        cValues1.put("DiscountType", obj.getDiscountType());
        cValues1.put("DiscountAmount", obj.getDiscountValue());
        cValues1.put("TotalDicount", obj.getTotalDiscount());

        cValues1.put("Notes", obj.getNotes());
        cValues1.put("ImagePath", obj.getImagePath());
        cValues1.put("ImageDiscription", obj.getImageDescription());
        cValues1.put("Additional", obj.getAdditional());

        cValues1.put("PaidDate", obj.getPaidDate());
        cValues1.put("PaidAmount", obj.getPaidAfterTotal());
        cValues1.put("PaidStatus", obj.getPaidStatus());
        cValues1.put("BeforeAmount", obj.getBeforeAmount());
        cValues1.put("TOTALAMOUNT", obj.getTotal());
        cValues1.put("BalanceDue", obj.getBalanceDue());


        // The count uses InvoiceActivity.invoiceId, a static field, not obj.getInvoiceId(). That
        // field has to hold this invoice's id before the call for an update to happen instead of a
        // second insert.
        if (countInvoices(InvoiceActivity.invoiceId) == 0) {
            sqdb.insert(
                    "InvoiceInfo",
                    null,
                    cValues1);
        } else {
            // The update matches on the id inside obj. If no row has that id, nothing is written,
            // even when the count above was not 0.
            sqdb.update(
                    "InvoiceInfo",
                    cValues1,
                    "InvoiceID=?",
                    new String[]{
                            obj.getInvoiceId()
                    });
        }
    }

    /**
     * Always inserts, so adding an item id that is already present gives a repeated row.
     * getInvoiceItems shows only the first of such rows.
     */
    public void insertInvoiceItem(LineItem obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("ItemID", obj.getItemId());
        cValues1.put("Description", obj.getDescription());
        cValues1.put("UnitCost", obj.getUnitCost());
        cValues1.put("quantity", obj.getQuantity());
        cValues1.put("Amount", obj.getAmount());
        cValues1.put("AdditionalDetail", obj.getAdditionalDetail());

        // insert returns the new row id, or -1 if the insert failed.
        long item = sqdb.insert(
                "AddItem",
                null,
                cValues1);

    }

    /**
     * Inserts or updates a reusable item. It must run after Edit_Add_Items.itemId is set, because
     * that static id decides the branch, while the update matches obj.getItemId().
     */
    public void saveFutureItem(LineItem obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("ItemID", obj.getItemId());
        cValues1.put("Description", obj.getDescription());
        cValues1.put("UnitCost", obj.getUnitCost());
        cValues1.put("quantity", obj.getQuantity());
        cValues1.put("Amount", obj.getAmount());
        cValues1.put("AdditionalDetail", obj.getAdditionalDetail());

        // Example: with Edit_Add_Items.itemId "i3" and no FutureItems row for it, the values are
        // inserted. Saving "i3" again updates the existing row, so FutureItems keeps one row for
        // that id.
        if (countFutureItems(Edit_Add_Items.itemId) == 0) {
            sqdb.insert(
                    "FutureItems",
                    null,
                    cValues1);
        } else {
            sqdb.update(
                    "FutureItems",
                    cValues1,
                    "ItemID=?",
                    new String[]{
                            obj.getItemId()
                    });
        }

    }


    /**
     * Writes the discount type, the discount value and the total discount of one invoice. It
     * leaves TOTALAMOUNT and BalanceDue alone, so totals have to be written separately through
     * updateTotal or updateBalance.
     */
    public void updateDiscount(Invoice obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("DiscountAmount", obj.getDiscountValue());
        cValues1.put("DiscountType", obj.getDiscountType());
        cValues1.put("TotalDicount", obj.getTotalDiscount());
        sqdb.update("InvoiceInfo", cValues1, "InvoiceID=?", new String[]{obj.getInvoiceId()});

    }

    /**
     * Writes the paid status, the amount before payment and the balance due of one invoice,
     * matched by exact InvoiceID.
     */
    public void updateBalance(Invoice obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("PaidStatus", obj.getPaidStatus());
        cValues1.put("BeforeAmount", obj.getBeforeAmount());
        cValues1.put("BalanceDue", obj.getBalanceDue());
        // updatedRows is the number of rows updated and is logged under the tag "Check". 0 means no
        // row had this id.
        int updatedRows = sqdb.update("InvoiceInfo", cValues1, "InvoiceID=?", new String[]{obj.getInvoiceId()});
        Log.v("Check", String.valueOf(updatedRows));

    }

    /**
     * Writes the total and the balance due together, so both stay in step for each call. Paid
     * status is not changed here.
     */
    public void updateTotal(Invoice obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("TOTALAMOUNT", obj.getTotal());
        cValues1.put("BalanceDue", obj.getBalanceDue());
        sqdb.update("InvoiceInfo", cValues1, "InvoiceID=?", new String[]{obj.getInvoiceId()});

    }

    /**
     * Writes every column of the line item, InvoiceID included, from obj.
     */
    public void updateInvoiceItem(LineItem obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("ItemID", obj.getItemId());
        cValues1.put("Description", obj.getDescription());
        cValues1.put("UnitCost", obj.getUnitCost());
        cValues1.put("quantity", obj.getQuantity());
        cValues1.put("Amount", obj.getAmount());
        cValues1.put("AdditionalDetail", obj.getAdditionalDetail());
        // Matches on ItemID alone, so every AddItem row with this id, on any invoice, gets obj's
        // values, and its InvoiceID is set to obj's invoice id.
        sqdb.update("AddItem", cValues1, "ItemID=?", new String[]{obj.getItemId()});
    }

    /**
     * Changes only PaidStatus. The list methods match "yes" and "no" with LIKE, so whatever text
     * is written here decides which of getPaidInvoices and getUnpaidInvoices shows the invoice.
     */
    public void updatePaidStatus(Invoice obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("InvoiceID", obj.getInvoiceId());
        cValues1.put("PaidStatus", obj.getPaidStatus());
        sqdb.update("InvoiceInfo", cValues1, "InvoiceID=?", new String[]{obj.getInvoiceId()});
    }

    /**
     * Writes the tax type, label and rate, but leaves TaxTotal as stored. The row is found through
     * getInvoiceId, which getInvoiceTax fills.
     */
    public void updateTax(Invoice obj) {
        SQLiteDatabase sqdb = dbHelper.getWritableDatabase();
        ContentValues cValues1 = new ContentValues();

        cValues1.put("Tax", obj.getTaxType());
        cValues1.put("TaxLabel", obj.getTaxLabel());
        cValues1.put("TaxRate", obj.getTaxPercent());

        sqdb.update("InvoiceInfo", cValues1, "InvoiceID=?", new String[]{obj.getInvoiceId()});
    }


    /**
     * Returns the client of an invoice. If several Client rows have this InvoiceID, the last one
     * read wins. With none, a new Client is returned, never null, which the summary list methods
     * rely on when they call getName.
     */
    public Client getClientByInvoice(String invoiceId) {
        Client obj = new Client();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                "Client",
                new String[]{
                        "InvoiceID",
                        "ClientID",
                        "Name",
                        "Email",
                        "Mobile",
                        "Phone",
                        "Fax",
                        "contact",
                        "AddressOne",
                        "AddressTwo",
                        "AddressThree"
                },
                "InvoiceID LIKE ? ",
                new String[]{

                        invoiceId

                },
                null,
                null,
                null);
        // Each row writes over the same Client object, so the result holds one row and never a
        // merge of rows.
        while (cursor.moveToNext()) {

            String invID = cursor.getString(0);
            String cID = cursor.getString(1);
            String Name = cursor.getString(2);
            String Email = cursor.getString(3);
            String Mobile = cursor.getString(4);
            String Phone = cursor.getString(5);
            String Fax = cursor.getString(6);
            String contact = cursor.getString(7);
            String AddressOne = cursor.getString(8);
            String AddressTwo = cursor.getString(9);
            String AddressThree = cursor.getString(10);


            obj.setInvoiceId(invID);
            obj.setClientId(cID);
            obj.setName(Name);
            obj.setEmail(Email);
            obj.setMobile(Mobile);
            obj.setPhone(Phone);
            obj.setFax(Fax);
            obj.setContact(contact);
            obj.setAddressOne(AddressOne);
            obj.setAddressTwo(AddressTwo);
            obj.setAddressThree(AddressThree);


        }
        cursor.close();
        return obj;
    }

    /**
     * Like getClientByInvoice, but both ids must match with LIKE, which picks one client when
     * insertClient has attached several to the same invoice.
     */
    public Client getClientByInvoiceAndId(String invoiceId, String clientId) {
        Client obj = new Client();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                "Client",
                new String[]{
                        "InvoiceID",
                        "ClientID",
                        "Name",
                        "Email",
                        "Mobile",
                        "Phone",
                        "Fax",
                        "contact",
                        "AddressOne",
                        "AddressTwo",
                        "AddressThree"
                },
                "InvoiceID LIKE ? AND ClientID LIKE ? ",
                new String[]{

                        invoiceId,
                        clientId

                },
                null,
                null,
                null);
        while (cursor.moveToNext()) {

            String invID = cursor.getString(0);
            String cID = cursor.getString(1);
            String Name = cursor.getString(2);
            String Email = cursor.getString(3);
            String Mobile = cursor.getString(4);
            String Phone = cursor.getString(5);
            String Fax = cursor.getString(6);
            String contact = cursor.getString(7);
            String AddressOne = cursor.getString(8);
            String AddressTwo = cursor.getString(9);
            String AddressThree = cursor.getString(10);


            obj.setInvoiceId(invID);
            obj.setClientId(cID);
            obj.setName(Name);
            obj.setEmail(Email);
            obj.setMobile(Mobile);
            obj.setPhone(Phone);
            obj.setFax(Fax);
            obj.setContact(contact);
            obj.setAddressOne(AddressOne);
            obj.setAddressTwo(AddressTwo);
            obj.setAddressThree(AddressThree);


        }
        cursor.close();
        return obj;
    }

    /**
     * Returns one new Client per FutureClients row, in query order. The result is empty, not null,
     * when the table is empty. InvoiceId is not set on these objects.
     */
    public ArrayList<Client> getFutureClients() {
        ArrayList<Client> arrayList = new ArrayList<>();
        Client obj;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                "FutureClients",
                new String[]{

                        "ClientID",
                        "Name",
                        "Email",
                        "Mobile",
                        "Phone",
                        "Fax",
                        "contact",
                        "AddressOne",
                        "AddressTwo",
                        "AddressThree"
                },
                null,
                null,
                null,
                null,
                null);
        while (cursor.moveToNext()) {


            String cID = cursor.getString(0);
            String Name = cursor.getString(1);
            String Email = cursor.getString(2);
            String Mobile = cursor.getString(3);
            String Phone = cursor.getString(4);
            String Fax = cursor.getString(5);
            String contact = cursor.getString(6);
            String AddressOne = cursor.getString(7);
            String AddressTwo = cursor.getString(8);
            String AddressThree = cursor.getString(9);


            obj = new Client();
            obj.setClientId(cID);
            obj.setName(Name);
            obj.setEmail(Email);
            obj.setMobile(Mobile);
            obj.setPhone(Phone);
            obj.setFax(Fax);
            obj.setContact(contact);
            obj.setAddressOne(AddressOne);
            obj.setAddressTwo(AddressTwo);
            obj.setAddressThree(AddressThree);
            arrayList.add(obj);


        }
        cursor.close();
        return arrayList;
    }

    /**
     * Reads one reusable client. saveFutureClient keeps ClientID unique in FutureClients, so at
     * most one row is normally read. A new Client is returned when none matches.
     */
    public Client getFutureClient(String cId) {
        Client obj = new Client();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(
                "FutureClients",
                new String[]{
                        "ClientID",
                        "Name",
                        "Email",
                        "Mobile",
                        "Phone",
                        "Fax",
                        "contact",
                        "AddressOne",
                        "AddressTwo",
                        "AddressThree"
                },
                "ClientID LIKE ?",
                new String[]{
                        cId
                },
                null,
                null,
                null);
        while (cursor.moveToNext()) {


            String cID = cursor.getString(0);
            String Name = cursor.getString(1);
            String Email = cursor.getString(2);
            String Mobile = cursor.getString(3);
            String Phone = cursor.getString(4);
            String Fax = cursor.getString(5);
            String contact = cursor.getString(6);
            String AddressOne = cursor.getString(7);
            String AddressTwo = cursor.getString(8);
            String AddressThree = cursor.getString(9);


            obj.setClientId(cID);
            obj.setName(Name);
            obj.setEmail(Email);
            obj.setMobile(Mobile);
            obj.setPhone(Phone);
            obj.setFax(Fax);
            obj.setContact(contact);
            obj.setAddressOne(AddressOne);
            obj.setAddressTwo(AddressTwo);
            obj.setAddressThree(AddressThree);

        }
        cursor.close();
        return obj;
    }

    /**
     * Reads the discount columns of one invoice and sets invoiceId, so the result can be passed
     * straight to updateDiscount.
     */
    public Invoice getInvoiceDiscount(String invoiceId) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Invoice obj = new Invoice();

        Cursor cursor = db.query(
                "InvoiceInfo",
                new String[]{
                        "InvoiceID",
                        "DiscountType",
                        "DiscountAmount",
                        "TotalDicount"
                },
                "InvoiceID LIKE ? ",
                new String[]{
                        invoiceId,

                },
                null,
                null,
                null);
        // With several matching rows the last one read wins; with none, the discount fields keep
        // the defaults of a new Invoice.
        while (cursor.moveToNext()) {

            String invID = cursor.getString(0);
            String discountType = cursor.getString(1);
            String discountAmount = cursor.getString(2);
            String discountTotal = cursor.getString(3);

            obj.setInvoiceId(invID);
            obj.setDiscountType(discountType);
            obj.setDiscountValue(discountAmount);
            obj.setTotalDiscount(discountTotal);


        }
        cursor.close();
        return obj;
    }




}
