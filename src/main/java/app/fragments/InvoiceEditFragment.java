/*
 * Shows one stored invoice for editing and keeps its figures in step with the database.
 * onCreateView fills the views from InvoiceDao, then runs updateSubTotal, updateDiscount,
 * updateTax, updateTotals and updateBalanceDue in that order. Each step reads fields or view text
 * that the step before it left, so amounts travel between them as text in TextViews and must stay
 * parseable. Taps on sections open editor screens with request code 89; a RESULT_OK with data
 * comes back to onActivityResult, which reloads, reruns the same chain and stores the balance with
 * saveBalanceDue. Menu actions toggle the paid state, print, share a PDF or delete the invoice.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.simple.invoice.maker.estimate.billing.Activity.ClientActivity;
import com.simple.invoice.maker.estimate.billing.Activity.CustomerActivity;
import com.simple.invoice.maker.estimate.billing.BussinessDetails;
import com.simple.invoice.maker.estimate.billing.DiscountActivity;
import com.simple.invoice.maker.estimate.billing.Edit_Add_Items;
import com.simple.invoice.maker.estimate.billing.InvoiceActivity;
import com.simple.invoice.maker.estimate.billing.InvoiceInfo;
import com.simple.invoice.maker.estimate.billing.ItemCatalog;
import com.simple.invoice.maker.estimate.billing.Payments;
import com.simple.invoice.maker.estimate.billing.PhotoActivity;
import com.simple.invoice.maker.estimate.billing.R;
import com.simple.invoice.maker.estimate.billing.TaxActivity;

import app.invoice.db.InvoiceDao;
import model.Client;
import model.Currency2;
import model.Invoice;
import model.LineItem;
import app.invoice2.InvoicePrefs;
import app.invoice2.RecyclerItemClickListener;
import invoice.ui.adapter.EditItemAdapter;
import listener.OnItemClickListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Edit screen for the invoice whose id is held in InvoiceActivity.invoiceId. It loads that
 * invoice's line items, discount, tax and payment from InvoiceDao and works out the totals shown.
 * Every save and reload is keyed by that static id, so it must be set before this fragment is
 * created.
 */
public class InvoiceEditFragment extends Fragment implements View.OnClickListener {

    /**
     * Backs the adapter built in onCreateView. It is only cleared and refilled in place, never
     * reassigned, so the list handed to EditItemAdapter is the one that changes, and row positions
     * in onItemClick index straight into it.
     */
    List<LineItem> lineItems;
    List<Invoice> invoiceList;
    /**
     * The row last tapped; onItemClick sets it just before copying its invoice id and item id into
     * the intent.
     */
    LineItem selectedItem;
    Currency2 currency;
    /**
     * Starts as an empty Invoice and is replaced by the stored row in onCreateView and again in
     * onActivityResult. Its discount type and tax type strings pick the branch in every update
     * method. togglePaidStatus changes its paid status in memory before saving it.
     */
    Invoice invoice;
    EditItemAdapter itemAdapter;
    TextView addItemView, withNumbersView, logoView;
    /**
     * Static, so the reference belongs to the class rather than the instance: the latest
     * onCreateView overwrites it, and it keeps pointing at that view after the fragment's view is
     * gone.
     */
    public static TextView balanceDueView, invoiceNameView;
    RecyclerView itemsRecycler;
    public static TextView discountAmountView, totalAfterTaxView;
    public static TextView subTotalView, totalView,discountDigitView;
    public static TextView clientView, paidAfterTotalView;
    Client client;
    TextView dateView,dueReceiptView, detailView, paidDateView;
    /**
     * Intermediate results shared between the update methods and markInvoicePaid. Each is written
     * only on the branch that computes it and otherwise keeps its last value, starting at 0.0, so
     * a figure from an earlier discount or tax type can still be read by a later branch. For
     * example, subTotalValue and discountValue are set only for a "Percentage" discount, yet
     * updateTax subtracts them for both taxed types.
     */
    double discountValue, balanceWithoutDiscount, discountAmount;
    double totalAfterDiscount,totalAfterDiscountOrTax, finalDiscountedTotal, totalWithoutDiscount, taxAmount;
    double subTotal, subTotalAfterDiscount, balanceAfterDiscount;
    double subTotalValue, flatDiscountValue;
    TextView multiplierView, businessNameView, taxAmountView;
    NestedScrollView scrollView;
    EditText notesField;

    TextView taxLabelView;

    RelativeLayout oneLayout, discountLayout;
    ContextWrapper contextWrapper;
    File invoiceDir, invoicePdf;
    RelativeLayout addLayout, cardLayout, taxLayout,balanceLayout, paidLayout, pickImageLayout;
    LinearLayout detailLayout;
    MenuItem paidMenuItem;

    /**
     * Read once in onCreateView. Many formatting lines query InvoicePrefs again instead, so the
     * two agree only while the stored symbol stays the same.
     */
    String currencySymbol = "";

    /**
     * Builds the view in a fixed order. Views are bound before listeners and the adapter. The line
     * items are loaded and summed before the invoice row is read, because the fallback discount
     * text copies the subtotal view. The update chain runs last, once every view it parses has
     * been filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_edit,
                container, false);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        businessNameView = view.findViewById(R.id.bussinessName_id);
        dueReceiptView = view.findViewById(R.id.dueReciept_id);
        // Placeholders so the fields are non-null before the stored invoice replaces this object
        // further down.
        invoice = new Invoice();
        selectedItem = new LineItem();
        currency = new Currency2();
        client = new Client();
        currencySymbol = new InvoicePrefs(getActivity()).getCurrencySymbol();
        detailView = view.findViewById(R.id.detail_id);
        multiplierView = view.findViewById(R.id.multip);
        addItemView = view.findViewById(R.id.dummyAddItem_id);
        subTotalView = view.findViewById(R.id.subTotalDigit_id);
        taxAmountView = view.findViewById(R.id.taxAmount_id);
        paidDateView = view.findViewById(R.id.paidDate_id);
        balanceDueView = view.findViewById(R.id.balanceDue_id);
        invoiceNameView = view.findViewById(R.id.invoiceName_id);
        clientView = view.findViewById(R.id.client_id);
        taxLabelView = view.findViewById(R.id.tex_id);
        totalAfterTaxView = view.findViewById(R.id.totalAfterTax_id);
        discountLayout = view.findViewById(R.id.discountRelative_id);
        logoView = view.findViewById(R.id.logo_id);
        withNumbersView = view.findViewById(R.id.withNumbers);
        discountAmountView = view.findViewById(R.id.discountAmount_id);
        discountDigitView = view.findViewById(R.id.discountDigit_id);
        pickImageLayout = view.findViewById(R.id.pickImage_id);
        taxLayout = view.findViewById(R.id.taxView_id);
        paidLayout = view.findViewById(R.id.paidRelative_id);
        cardLayout = view.findViewById(R.id.cardTwo);
        balanceLayout = view.findViewById(R.id.balanceRelativeDue_id);
        addLayout = view.findViewById(R.id.addRelative_id);
        dateView = view.findViewById(R.id.date_id);
        scrollView = view.findViewById(R.id.nested);
        notesField = view.findViewById(R.id.notes);
        oneLayout = view.findViewById(R.id.one);
        paidAfterTotalView = view.findViewById(R.id.paidAfterTotal_id);
        totalView = view.findViewById(R.id.Total_id);
        itemsRecycler = view.findViewById(R.id.recyclerOne_id);
        detailLayout = view.findViewById(R.id.relativedetailOne_id);
        lineItems = new ArrayList<>();
        invoiceList = new ArrayList<>();
        contextWrapper = new ContextWrapper(getActivity());
        // getDir creates the private "Invoice" directory when it does not exist yet. Nothing in
        // this class writes Invoice.pdf; the share action sends whatever file is already at that
        // path.
        invoiceDir = contextWrapper.getDir("Invoice", Context.MODE_PRIVATE);
        invoicePdf = new File(invoiceDir, "Invoice.pdf");
        // Shows the symbol followed by a space before "*" and "0.00", e.g. "$ 0.00" when the
        // stored symbol is "$".
        multiplierView.setText(String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol() + " ", "*"));
        addItemView.setText(String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol() + " ", "0.00"));
        withNumbersView.setText(String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol() + " ", "0.00"));
        // Each text change saves the notes at once through updateInvoiceNotes, keyed by the static
        // invoice id, so there is no separate save step for them.
        notesField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sets the id on whichever Invoice object the field holds at that moment, so a
                // change always targets the current static invoice id.
                invoice.setInvoiceId(InvoiceActivity.invoiceId);
                invoice.setNotes(notesField.getText().toString().trim());
                if (invoice != null) {
                    new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).updateInvoiceNotes(invoice);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        itemAdapter = new EditItemAdapter(lineItems, getActivity());
        // Tells the RecyclerView that content changes do not change its own size, letting it skip
        // a layout pass for item changes.
        itemsRecycler.setHasFixedSize(true);
        itemsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsRecycler.setAdapter(itemAdapter);
        oneLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        dateView.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        itemsRecycler.setOnClickListener(this);
        discountLayout.setOnClickListener(this);
        taxLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        paidLayout.setOnClickListener(this);
        pickImageLayout.setOnClickListener(this);

        // Row taps reach onItemClick through the listener added here, not through onClick.
        setupItemClickListener();

        // Loads the rows for the current invoice id and sums them. This has to happen before the
        // discount block below, which may copy subTotalView's text.
        lineItems.clear();
        lineItems.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getInvoiceItems(InvoiceActivity.invoiceId));
        itemAdapter.notifyDataSetChanged();
        updateSubTotal();

        invoice = new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getInvoice(InvoiceActivity.invoiceId);
        // The notes watcher is already attached, so this setText fires onTextChanged and writes
        // the loaded notes straight back for the loaded invoice.
        notesField.setText(invoice.getNotes());
        invoiceNameView.setText(invoice.getInvoiceNumber());
        // getName is called directly on the client that getClientByInvoice returns for the invoice
        // id.
        clientView.setText(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getClientByInvoice(InvoiceActivity.invoiceId).getName());
        dateView.setText(invoice.getInvoiceDate());
        dueReceiptView.setText(invoice.getInvoiceTerms());
        balanceDueView.setText(invoice.getBalanceDue());
        // paidAfterTotalView gets the stored paid amount either way. paidDateView shows the stored
        // paid date in parentheses; the check below makes the placeholder date string win whenever
        // the date is missing.
        if (invoice.getPaidDate() == null && invoice.getPaidAfterTotal() == null) {
            paidAfterTotalView.setText(invoice.getPaidAfterTotal());
            paidDateView.setText(R.string.date);
        } else {
            paidAfterTotalView.setText(invoice.getPaidAfterTotal());
            paidDateView.setText("(" + invoice.getPaidDate() + ")");
        }
        if (invoice.getPaidDate() == null){
            paidDateView.setText(R.string.date);
        }
        // Sets the discount labels. A "Percentage" of 10 shows "(10%)", a flat amount hides the
        // percent label, and any other non-null type shows zero and copies the subtotal text.
        // updateDiscount at the end rewrites discountAmountView for each non-null type, so the
        // amount text set here does not last.
        if (invoice.getDiscountType() != null) {
            if (invoice.getDiscountType().equals("Percentage")) {
                discountDigitView.setText("(" + invoice.getDiscountValue() + "%)");
            }else if (invoice.getDiscountType().equals("Flat Amount")) {
                discountAmountView.setText(String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol(), invoice.getDiscountValue()));
                discountDigitView.setVisibility(View.INVISIBLE);
            }else {
                discountDigitView.setText(R.string.zero);
                discountAmountView.setText(subTotalView.getText().toString());
            }
        }
        // "None" and "Per Item" show a zero tax and a zero amount with the symbol. Any other type
        // shows its percent, e.g. "(5%)", and the custom tax label when it is not empty, else the
        // default tax string. getTaxLabel must be non-null on that branch, since its length is
        // read.
        if (invoice.getTaxType() != null) {
            if (invoice.getTaxType().equals("None") || invoice.getTaxType().equals("Per Item")) {
                taxAmountView.setText(R.string.zero);
                totalAfterTaxView.setText(String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol(), "0.00"));
            } else {
                taxAmountView.setText("(" + invoice.getTaxPercent() + "%)");
                if (invoice.getTaxLabel().length() != 0) {
                    taxLabelView.setText(invoice.getTaxLabel());
                } else {
                    taxLabelView.setText(getString(R.string.tax));
                }
            }
        }
        // Order matters. updateDiscount sets subTotalValue and discountValue for updateTax.
        // updateTax writes the plain tax figure and subTotalAfterDiscount, which updateTotals
        // parses and reads. updateTotals writes totalView, which updateBalanceDue parses.
        updateDiscount();
        updateTax();
        updateTotals();
        updateBalanceDue();
        return view;
    }

    /**
     * Returns true for every item, so the event is consumed here even for ids with no case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.paid_id:
                // togglePaidStatus flips and saves the status first, so the check below sees the
                // new value: "no" means the invoice was just marked unpaid. markInvoiceUnpaid or
                // markPaidAndRefresh then sets the title again from that same status. An unpaid
                // invoice ends with the markpaid1 title and a paid one with markUnPaid.
                togglePaidStatus();
                if (invoice.getPaidStatus().equals("no")) {
                    paidMenuItem.setTitle(getString(R.string.markUnPaid));
                    markInvoiceUnpaid();
                } else {
                    paidMenuItem.setTitle(getString(R.string.markpaid1));
                    markInvoicePaid();
                    markPaidAndRefresh();
                }
                break;
            case R.id.print_id:
                // Prints the page loaded in the WebView held in InvoicePreviewFragment's static
                // field, which must hold a view when print is chosen.
                printInvoice(InvoicePreviewFragment.invoiceWebView);
                break;
            case R.id.shareInvoice:
                // FileProvider turns the private file into a content URI. The authority is the
                // package name plus ".provider" and must match a provider declared for the app.
                // The grant flags below let the app chosen in the share sheet open that URI.
                Uri pdf = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", invoicePdf);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, pdf);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                break;
            case R.id.delete_id:
                // Counts stored invoices for the id. With none, a snackbar reports that there is
                // nothing to delete; otherwise the invoice is deleted and the host activity is
                // finished.
                int invoiceCount = new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).countInvoices(InvoiceActivity.invoiceId);
                if (invoiceCount == 0) {
                    Snackbar.make(scrollView, getString(R.string.NoInvDel), Snackbar.LENGTH_LONG).show();
                } else {
                    new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).deleteInvoice(InvoiceActivity.invoiceId);
                    getActivity().finish();
                }
                break;

        }
        return true;
    }

    /**
     * Saves the balance shown, stripped of "- " and the currency symbol, as the invoice's stored
     * balance. For example, "$12.5" is saved as "12.5", and "-$3" as "-3", since the minus there
     * has no following space. A fresh Invoice carries only the id and this balance to updateTotal.
     */
    public void saveBalanceDue() {
        Invoice balanceInvoice = new Invoice();
        balanceInvoice.setBalanceDue(balanceDueView.getText().toString().replace("- ", "").replace(new InvoicePrefs(getActivity()).getCurrencySymbol(), ""));
        balanceInvoice.setInvoiceId(InvoiceActivity.invoiceId);
        new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).updateTotal(balanceInvoice);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the invoice to unpaid: the paid amount becomes the zero string and the balance
     * becomes the full total. updateBalance and updatePaymentInfo are both given the same Invoice,
     * which has only the id, status, paid amount and balance set.
     */
    public void markInvoiceUnpaid() {
        Invoice unpaidInvoice = new Invoice();
        paidAfterTotalView.setText(getString(R.string.zero));
        // The view keeps a space where the symbol was, e.g. "$12.5" becomes " 12.5", while the
        // stored balance below has the symbol removed outright, giving "12.5".
        balanceDueView.setText(totalView.getText().toString().replace(new InvoicePrefs(getContext()).getCurrencySymbol(), " "));
        unpaidInvoice.setPaidAfterTotal(getString(R.string.zero));
        unpaidInvoice.setPaidStatus("no");
        unpaidInvoice.setBalanceDue(totalView.getText().toString().replace(new InvoicePrefs(getContext()).getCurrencySymbol(), ""));
        unpaidInvoice.setInvoiceId(InvoiceActivity.invoiceId);
        new InvoiceDao(getContext(), new InvoiceDao.DatabaseHelper(getContext())).updateBalance(unpaidInvoice);
        new InvoiceDao(getContext(), new InvoiceDao.DatabaseHelper(getContext())).updatePaymentInfo(unpaidInvoice);
        // Reads the field invoice, whose status togglePaidStatus has already set to "no" when this
        // runs from the menu, so the title offers marking paid again.
        if (invoice.getPaidStatus().equals("no")) {
            paidMenuItem.setTitle(getString(R.string.markpaid1));
        } else {
            paidMenuItem.setTitle(getString(R.string.markUnPaid));
        }
    }

    /**
     * Records the amount paid as the full total for the current discount and tax types, then saves
     * it with today's date and shows a zero balance. Several blocks run one after another, and
     * each may overwrite the paid amount and total set before it, so the last matching block
     * decides. It reads balanceWithoutDiscount, finalDiscountedTotal and totalWithoutDiscount,
     * which only updateTotals sets, so updateTotals must have run since the last change to the
     * invoice.
     */
    public void markInvoicePaid() {
        // android.icu.text.SimpleDateFormat needs API level 24 (N). Below that, nothing in this
        // block runs, and only the lines after it execute, saving whatever paidDateView already
        // shows as the paid date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Day, month and a four-digit year, separated by slashes, in the device's default
            // locale.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            String formattedDate = dateFormatter.format(date);
            paidDateView.setText(formattedDate);
            // With tax "On the Total", the paid amount is the total text with the symbol removed.
            // With "Deducted" and no real discount, the tax is taken from subTotal: 200 at 10%
            // gives 20 tax and 180 paid.
            if (invoice.getTaxType() != null) {
                switch (invoice.getTaxType()) {
                    case "On the Total":
                        String totalWithTax = totalView.getText().toString().replace(new InvoicePrefs(getActivity()).getCurrencySymbol(), "");
                        paidAfterTotalView.setText(totalWithTax);
                        invoice.setPaidAfterTotal(totalWithTax);
                        invoice.setTotal(totalWithTax);
                        break;
                    case "Deducted":
                        if (invoice.getDiscountType() == null || invoice.getDiscountType().equals("No Discount") || invoice.getDiscountType().equals("Discount Per Item")) {
                            double taxPercent = Double.parseDouble(invoice.getTaxPercent());
                            double taxValue = subTotal * taxPercent / 100.00;
                            totalAfterTaxView.setText(String.valueOf(taxValue));
                            totalAfterDiscount = subTotal - taxValue;
                            invoice.setPaidAfterTotal(String.valueOf(totalAfterDiscount));
                            paidAfterTotalView.setText(String.valueOf(totalAfterDiscount));
                            invoice.setTotal(String.valueOf(totalAfterDiscount));
                        }
                        break;
                }
            }
            // A "Percentage" discount with no real tax uses totalWithoutDiscount, e.g. 200 less
            // 15% gives 170.0; with a tax, it uses the total text, as the tax block above did. A
            // "Flat Amount" uses balanceWithoutDiscount without tax and finalDiscountedTotal with
            // it, e.g. 200 less 25, then 10% deducted, gives 157.5.
            if (invoice.getDiscountType() != null) {
                if (invoice.getDiscountType().equals("Percentage")) {
                    if (invoice.getTaxType() == null || invoice.getTaxType().equals("None") || invoice.getTaxType().equals("Per Item")) {
                        paidAfterTotalView.setText(String.valueOf(totalWithoutDiscount));
                        invoice.setPaidAfterTotal(String.valueOf(totalWithoutDiscount));
                        invoice.setTotal(String.valueOf(totalWithoutDiscount));
                    } else {
                        String totalWithTax = totalView.getText().toString().replace(new InvoicePrefs(getActivity()).getCurrencySymbol(), "");
                        paidAfterTotalView.setText(totalWithTax);
                        invoice.setPaidAfterTotal(totalWithTax);
                        invoice.setTotal(totalWithTax);
                    }
                } else if (invoice.getDiscountType().equals("Flat Amount")) {
                    if (invoice.getTaxType() == null || invoice.getTaxType().equals("None") || invoice.getTaxType().equals("Per Item")){
                        paidAfterTotalView.setText(String.valueOf(balanceWithoutDiscount));
                        invoice.setPaidAfterTotal(String.valueOf(balanceWithoutDiscount));
                        invoice.setTotal(String.valueOf(balanceWithoutDiscount));
                    } else {
                        paidAfterTotalView.setText(String.valueOf(finalDiscountedTotal));
                        invoice.setPaidAfterTotal(String.valueOf(finalDiscountedTotal));
                        invoice.setTotal(String.valueOf(finalDiscountedTotal));
                    }
                }
            }
            // With no real tax and no real discount, the paid amount is the plain subtotal written
            // with String.valueOf, so 12.25 is stored as "12.25" and 12 as "12.0".
            if (invoice.getTaxType() == null || invoice.getTaxType().equals("None") || invoice.getTaxType().equals("Per Item")) {
                if (invoice.getDiscountType() == null || invoice.getDiscountType().equals("No Discount") || invoice.getDiscountType().equals("Discount Per Item")) {
                    paidAfterTotalView.setText(String.valueOf(subTotal));
                    invoice.setPaidAfterTotal(String.valueOf(subTotal));
                    invoice.setTotal(String.valueOf(subTotal));
                }
            }
        }
        // Runs on every API level and passes invoice, with the date, paid amount and total set
        // above, to updatePaymentInfo.
        invoice.setPaidDate(paidDateView.getText().toString());
        new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).updatePaymentInfo(invoice);
        // Replaces the figure updateBalanceDue wrote until the next recompute.
        balanceDueView.setText(R.string.zero);
    }

    /**
     * Flips the in-memory status between "yes" and "no" and saves the whole invoice with
     * saveInvoice. Any value other than "yes" becomes "yes", and getPaidStatus must be non-null
     * because equals is called on it.
     */
    public void togglePaidStatus() {
        if (invoice.getPaidStatus().equals("yes")) {
            invoice.setPaidStatus("no");
            invoice.setInvoiceId(InvoiceActivity.invoiceId);
            new InvoiceDao(getContext(), new InvoiceDao.DatabaseHelper(getContext())).saveInvoice(invoice);
        } else {
            invoice.setPaidStatus("yes");
            invoice.setInvoiceId(InvoiceActivity.invoiceId);
            new InvoiceDao(getContext(), new InvoiceDao.DatabaseHelper(getContext())).saveInvoice(invoice);

        }
    }
    /**
     * Builds a print adapter from the WebView's current content and queues an A5 job named
     * "Invoice" with the system PrintManager. isCompleted is checked right after print returns, so
     * the snackbar shows only if the job has already finished by then.
     */
    public void printInvoice(WebView webView) {
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter();
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A5);
        PrintJob printJob = printManager.print("Invoice", printDocumentAdapter, builder.build());
        if (printJob.isCompleted()) {
            Snackbar.make(scrollView, getString(R.string.Print), Snackbar.LENGTH_LONG).show();
        } else {
            printJob.isFailed();
        }
    }

    /**
     * Keeps the paid item in paidMenuItem for the menu handlers that retitle it. The title offers
     * marking paid when the status is "no" and marking unpaid otherwise, so invoice must hold a
     * non-null status when the menu is built.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);
        paidMenuItem = menu.findItem(R.id.paid_id);
        if (invoice.getPaidStatus().equals("no")) {
            paidMenuItem.setTitle(getString(R.string.markpaid1));
        } else {
            paidMenuItem.setTitle(getString(R.string.markUnPaid));
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Each section opens its editor screen. Most pass "isEdit" from InvoiceActivity.editMode and
     * "ID" as the invoice id, and start with request code 89, which is what makes onActivityResult
     * reload. Business details uses request code 1 and the date uses startActivity, so returning
     * from either does not trigger a reload here.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The balance and paid sections both open Payments with the total text, symbol
            // included, as "amount" and the trimmed balance text as "balanceDue".
            case R.id.balanceRelativeDue_id:
                intent = new Intent(getActivity(), Payments.class);
                intent.putExtra("amount", totalView.getText().toString());
                intent.putExtra("balanceDue", balanceDueView.getText().toString().trim());
                intent.putExtra("isEdit", InvoiceActivity.editMode);
                intent.putExtra("ID", InvoiceActivity.invoiceId);
                startActivityForResult(intent, 89);
                break;
            case R.id.date_id:
                intent = new Intent(getActivity(), InvoiceInfo.class);
                intent.putExtra("ID", InvoiceActivity.invoiceId);
                intent.putExtra("isEdit", InvoiceActivity.editMode);
                Log.v("MainID", "Logs");
                Log.v("MainID", InvoiceActivity.invoiceId);
                startActivity(intent);
                break;

            // A shown client name means the invoice already has a client, so ClientActivity edits
            // it with the stored client id; an empty name opens CustomerActivity to choose one.
            // The client is looked up before that check, even on the branch that does not use it.
            case R.id.cardTwo:
                Client invoiceClient = new Client();
                invoiceClient = new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getClientByInvoice(InvoiceActivity.invoiceId);
                if (clientView.getText().length() != 0) {
                    intent = new Intent(getActivity(), ClientActivity.class);
                    intent.putExtra("isEdit", 1);
                    intent.putExtra("Client", 1);
                    intent.putExtra("InvoiceID", InvoiceActivity.invoiceId);
                    intent.putExtra("ClientID", invoiceClient.getClientId());
                    startActivityForResult(intent, 89);
                } else {
                    intent = new Intent(getActivity(), CustomerActivity.class);
                    startActivityForResult(intent, 89);
                }
                break;
            case R.id.one:
                intent = new Intent(getActivity(), InvoiceInfo.class);
                intent.putExtra("isEdit", InvoiceActivity.editMode);
                intent.putExtra("ID", InvoiceActivity.invoiceId);
                startActivityForResult(intent, 89);
                break;
            case R.id.addRelative_id:
                intent = new Intent(getActivity(), ItemCatalog.class);
                startActivityForResult(intent, 89);
                break;
            case R.id.relativedetailOne_id:
                intent = new Intent(getActivity(), BussinessDetails.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.discountRelative_id:
                intent = new Intent(getActivity(), DiscountActivity.class);
                intent.putExtra("isEdit", InvoiceActivity.editMode);
                intent.putExtra("ID", InvoiceActivity.invoiceId);
                startActivityForResult(intent, 89);
                break;
            case R.id.taxView_id:
                intent = new Intent(getActivity(), TaxActivity.class);
                intent.putExtra("isEdit", InvoiceActivity.editMode);
                intent.putExtra("ID", InvoiceActivity.invoiceId);
                startActivityForResult(intent, 89);
                break;
            case R.id.paidRelative_id:
                intent = new Intent(getActivity(), Payments.class);
                intent.putExtra("amount", totalView.getText().toString());
                intent.putExtra("balanceDue", balanceDueView.getText().toString().trim());
                intent.putExtra("isEdit", InvoiceActivity.editMode);
                intent.putExtra("ID", InvoiceActivity.invoiceId);
                startActivityForResult(intent, 89);
                break;
            case R.id.pickImage_id:
                intent = new Intent(getActivity(), PhotoActivity.class);
                intent.putExtra("isEdit", InvoiceActivity.editMode);
                intent.putExtra("ID", InvoiceActivity.invoiceId);
                startActivityForResult(intent, 89);
                break;

        }
    }

    /**
     * Stores the "yes" status through updatePaidStatus, using a fresh Invoice that carries only
     * the id and status. The title then follows invoice's own status, already "yes" after
     * togglePaidStatus, so it offers marking unpaid.
     */
    public void markPaidAndRefresh() {
        Invoice paidInvoice = new Invoice();
        paidInvoice.setPaidStatus("yes");
        paidInvoice.setInvoiceId(InvoiceActivity.invoiceId);
        new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).updatePaidStatus(paidInvoice);
        itemAdapter.notifyDataSetChanged();
        if (invoice.getPaidStatus().equals("no")) {
            paidMenuItem.setTitle(getString(R.string.markpaid1));
        } else {
            paidMenuItem.setTitle(getString(R.string.markUnPaid));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 89: an editor screen changed the invoice, so reload and recompute everything
        if (requestCode == 89) {
            // A cancelled result or a missing data intent leaves the screen as it is, so an editor
            // must return RESULT_OK with some intent for its change to show.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Clears the text views first, so none shows a figure from before the change
                    // while the new values load.
                    clientView.setText(null);
                    invoiceNameView.setText(null);
                    clientView.setText(null);
                    dateView.setText(null);
                    dueReceiptView.setText(null);
                    balanceDueView.setText(null);
                    discountAmountView.setText(null);
                    totalAfterTaxView.setText(null);
                    // The same load as in onCreateView: refill the list in place, then notify,
                    // then read the invoice row again.
                    lineItems.clear();
                    lineItems.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getInvoiceItems(InvoiceActivity.invoiceId));
                    itemAdapter.notifyDataSetChanged();
                    invoice = new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getInvoice(InvoiceActivity.invoiceId);
                    invoiceNameView.setText(invoice.getInvoiceNumber());
                    clientView.setText(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getClientByInvoice(InvoiceActivity.invoiceId).getName());
                    dateView.setText(invoice.getInvoiceDate());
                    // The percent label is filled for any stored discount value and hidden only
                    // for "Flat Amount", so a flat 25 is written as "(25%)" but not shown.
                    if (invoice.getDiscountValue() != null) {
                        discountDigitView.setText("(" + invoice.getDiscountValue() + "%)");
                        discountDigitView.setVisibility("Flat Amount".equals(invoice.getDiscountType()) ? View.INVISIBLE : View.VISIBLE);
                    }
                    if (invoice.getTaxPercent() != null) {
                        taxAmountView.setText("(" + invoice.getTaxPercent() + "%)");
                    }
                    dueReceiptView.setText(invoice.getInvoiceTerms());
                    balanceDueView.setText(invoice.getBalanceDue());
                    // These raw stored values are temporary; the block below clears the computed
                    // views, and the update chain writes them again.
                    discountAmountView.setText(invoice.getDiscountValue());
                    totalAfterTaxView.setText(invoice.getTaxPercent());
                    paidAfterTotalView.setText(invoice.getPaidAfterTotal());
                    itemAdapter.notifyDataSetChanged();
                    // Clearing before the chain means any view the chain does not rewrite for the
                    // current types stays empty rather than holding an old figure.
                    subTotalView.setText(null);
                    totalView.setText(null);
                    balanceDueView.setText(null);
                    discountAmountView.setText(null);
                    totalAfterTaxView.setText(null);
                    // The same chain as onCreateView, then saveBalanceDue stores the balance just
                    // computed, so the database matches what the screen now shows.
                    updateSubTotal();
                    updateDiscount();
                    updateTax();
                    updateTotals();
                    updateBalanceDue();
                    saveBalanceDue();
                }
            }
        }
    }

    /**
     * Row taps arrive at onItemClick through the listener given to RecyclerItemClickListener; long
     * presses do nothing.
     */
    private void setupItemClickListener() {
        itemsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), itemsRecycler, new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Uses the position as an index into lineItems, which matches the adapter because
                // both share this list.
                selectedItem = lineItems.get(position);
                Intent intent = new Intent(getActivity(), Edit_Add_Items.class);
                // A row is a stored item, so the item screen edits it, in a new invoice too.
                intent.putExtra("isEdit", 1);
                // Sends the item's own invoice id, not the static one, and the edit returns with
                // request code 89 so the screen reloads.
                intent.putExtra("ID", selectedItem.getInvoiceId());
                intent.putExtra("ItemID", selectedItem.getItemId());
                startActivityForResult(intent, 89);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Adds up the line amounts as doubles, e.g. "10" and "2.25" give 12.25, shown as "$ 12.25". An
     * amount that is not a number throws NumberFormatException, which is caught: subTotal keeps
     * the sum of the rows before it, and subTotalView keeps its previous text.
     */
    private void updateSubTotal() {
        try {
            subTotal = 0.00;
            String total;
            for (LineItem item : lineItems) {
                // Parsed as plain text with a "." decimal point, so stored amounts must not carry
                // a symbol.
                double amount = Double.parseDouble(item.getAmount());
                subTotal += amount;
            }

            // A negative subtotal is shown with the sign before the symbol, padded to two
            // decimals. For example, -5.5 is shown as "-$5.50". A positive value keeps one or two
            // decimals, so 12.5 is shown as "$ 12.5" and 0.1 + 0.2 as "$ 0.3".
            if (subTotal < 0.00) {
                total = "-" + currencySymbol + new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(subTotal).replace("-", "");
                subTotalView.setText(total);
            } else {
                // Objects.requireNonNull throws if the fragment is no longer attached to an
                // activity. The "0.0#" pattern shows zero as "$ 0.0".
                total = String.format("%s%s", new InvoicePrefs(Objects.requireNonNull(getActivity())).getCurrencySymbol()+" ", new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US)).format(subTotal));
                subTotalView.setText(total);
            }
        } catch (NumberFormatException e) {
            e.getMessage();
        }
    }

    /**
     * The discount amount is written without a currency symbol because updateTotals parses it back
     * with Double.parseDouble. For the same reason every amount in this class is formatted with a
     * "." decimal point (Locale.US), whatever the device's locale.
     */
    private void updateDiscount() {
        if (invoice.getDiscountType() != null) {
            // A subtotal of 200 with a stored value of "15" gives 30, shown as "30". A stored
            // value that is not a number throws here, since this branch has no catch.
            if (invoice.getDiscountType().equals("Percentage")) {
                subTotalValue = subTotal;
                double discountPercentage = Double.parseDouble(invoice.getDiscountValue());
                discountValue = (subTotalValue * discountPercentage) / 100.00;
                discountAmountView.setText(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(discountValue));
            } else if (invoice.getDiscountType().equals("Flat Amount")) {
                try {
                    flatDiscountValue = Double.parseDouble(invoice.getDiscountValue());
                    discountAmountView.setText(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(flatDiscountValue));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                discountAmountView.setText(R.string.dummyAmount);
                totalView.setText(subTotalView.getText().toString().trim());
                balanceDueView.setText(subTotalView.getText().toString().trim());
            }

        } else {
            // With no discount type stored, the difference of two leftover fields is written with
            // String.valueOf; on a first run both are 0.0, giving "0.0". For a null discount with
            // no real tax, updateTotals then replaces the total with the subtotal.
            double total = subTotalValue - balanceAfterDiscount;
            totalView.setText(String.valueOf(total));
            balanceDueView.setText(String.valueOf(total));
        }
    }

    /**
     * "Deducted" and "On the Total" both compute the same tax figure on the subtotal less the
     * percentage discount: 200 less 30 gives 170, and 10% of that is 17, shown as "17". Whether
     * the tax is added or subtracted is decided later in updateTotals. Every other type, or none,
     * shows the dummy amount.
     */
    private void updateTax() {
        if (invoice.getTaxType() != null) {
            switch (invoice.getTaxType()) {
                case "Deducted":
                case "On the Total":
                    subTotalAfterDiscount = subTotalValue - discountValue;
                    double taxPercent = Double.parseDouble(invoice.getTaxPercent());
                    taxAmount = subTotalAfterDiscount * taxPercent / 100.00;
                    totalAfterTaxView.setText(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(taxAmount));
                    return;
            }
        }
        totalAfterTaxView.setText(R.string.dummyAmount);
    }
    /**
     * Subtracts the paid amount from the total and writes the balance with the symbol and no
     * space. The total text has the symbol removed, and Double.parseDouble ignores the leading and
     * trailing spaces left, so "$ 187" parses as 187. A total of 187 with 50 paid gives "$137";
     * with 200 paid, it gives -13, shown as "-$13".
     */
    private void updateBalanceDue() {
        if (invoice.getPaidAfterTotal() != null) {
            try {
                String grandTotalValue =totalView.getText().toString();
                String grandTotalDigit = grandTotalValue.replace(new InvoicePrefs(Objects.requireNonNull(getActivity())).getCurrencySymbol(), "");
                double grandTotalAmount = Double.parseDouble(grandTotalDigit);
                // paidAfterTotalView must hold a plain number. If either parse fails, the
                // exception is printed and the balance view keeps its current text.
                double paidAfterTotalAmount = Double.parseDouble(paidAfterTotalView.getText().toString());
                double balanceDue = grandTotalAmount - paidAfterTotalAmount;
                if (balanceDue >= 0) {
                    balanceDueView.setText(currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(balanceDue));
                } else {
                    balanceDueView.setText(String.format("-%s%s", currencySymbol, new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(balanceDue).replace("-", "")));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // When no paid amount is stored, the balance equals the total, e.g. "$ 170" becomes
            // "$170". This branch has no catch, so a total that cannot be parsed throws.
            String grandTotalWithoutPaidValue =totalView.getText().toString();
            String grandTotalWithoutPaidDigit = grandTotalWithoutPaidValue.replace(new InvoicePrefs(getActivity()).getCurrencySymbol(), "");
            balanceDueView.setText(new InvoicePrefs(getActivity()).getCurrencySymbol() + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(grandTotalWithoutPaidDigit)));
        }

    }

    /**
     * Sets totalView in up to three stages, and a later stage overwrites an earlier one: first the
     * case with no real discount and no real tax, then by discount type, then by tax type. For a
     * "Percentage" discount with a tax, the third stage gives the final figure. For example, 200
     * less 15% with 10% "On the Total" gives 170 - 17 = 153 in the second stage, then 170 + 17 =
     * 187, shown as "$ 187", in the third.
     */
    private void updateTotals() {
        // With no real discount and no real tax, the total is the subtotal with the symbol and no
        // space, e.g. 12.25 gives "$12.25".
        if (invoice.getDiscountType() == null || invoice.getDiscountType().equals("No Discount") || invoice.getDiscountType().equals("Discount Per Item")) {
            if (invoice.getTaxType() == null || invoice.getTaxType().equals("Per Item") || invoice.getTaxType().equals("None")) {
                try {
                    DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    String formattedSubTotal = decimalFormat.format(subTotal);
                    String grandTotalWithoutTax = String.format("%s%s", currencySymbol, formattedSubTotal);
                    totalView.setText(grandTotalWithoutTax);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        if (invoice.getDiscountType() != null) {
            switch (invoice.getDiscountType()) {
                case "Percentage":
                    if (invoice.getTaxType() != null &&
                            !invoice.getTaxType().equals("None") &&
                            !invoice.getTaxType().equals("Per Item")) {
                        // Parses the tax text updateTax just wrote, so it must be a plain number
                        // at this point.
                        balanceAfterDiscount = subTotalAfterDiscount - Double.parseDouble(totalAfterTaxView.getText().toString());
                        if (balanceAfterDiscount < 0.00) {
                            String grandTotal = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(balanceAfterDiscount).replace("-", "");
                            totalView.setText(grandTotal);
                        } else {
                            String grandTotal = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol(), new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(balanceAfterDiscount));
                            totalView.setText(grandTotal);
                        }
                    } else {
                        // Without a tax, 200 less 15% gives 170, shown as "$ 170" and kept in
                        // totalWithoutDiscount for markInvoicePaid.
                        totalWithoutDiscount = subTotalValue - discountValue;
                        if (totalWithoutDiscount < 0.00) {
                            String totalRest = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalWithoutDiscount).replace("-", "");
                            totalView.setText(totalRest);
                        } else {
                            String grandTotal = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol()+" ", new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalWithoutDiscount));
                            totalView.setText(grandTotal);
                        }
                        totalAfterTaxView.setText(R.string.dummyAmount);

                    }
                    break;
                // A flat discount is read back from discountAmountView, which updateDiscount wrote
                // without a symbol.
                case "Flat Amount":
                    if (invoice.getTaxType() != null &&
                            !invoice.getTaxType().equals("None") &&
                            !invoice.getTaxType().equals("Per Item")) {
                        switch (invoice.getTaxType()) {
                            case "Deducted": {
                                // 200 less 25 is 175, tax at 10% is 17.5, and 157.5 is shown as
                                // "$157.5". String.valueOf is used instead of a pattern, so the
                                // figure is not rounded to two places. discountAmount keeps the
                                // tax figure tAmount.
                                double discountTotal = subTotal - Double.parseDouble(discountAmountView.getText().toString());
                                double tAmount = discountTotal * Double.parseDouble(invoice.getTaxPercent()) / 100.00;
                                discountAmount = tAmount;
                                finalDiscountedTotal = discountTotal - discountAmount;
                                totalAfterTaxView.setText(String.valueOf(tAmount));
                                if (finalDiscountedTotal < 0.00) {
                                    String totalForTax = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(finalDiscountedTotal).replace("-", "");
                                    totalView.setText(totalForTax);
                                } else {
                                    String totalRes = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol(), String.valueOf(finalDiscountedTotal));
                                    totalView.setText(totalRes);
                                }
                                break;
                            }
                            case "On the Total": {
                                // Adds the tax instead: 175 plus 17.5 gives 192.5. The
                                // finalDiscountedTotal from either case is what markInvoicePaid
                                // records as paid.
                                double discountTotal = subTotal - Double.parseDouble(discountAmountView.getText().toString());
                                double tAmount = discountTotal * Double.parseDouble(invoice.getTaxPercent()) / 100.00;
                                discountAmount = tAmount;
                                finalDiscountedTotal = discountTotal + discountAmount;
                                totalAfterTaxView.setText(String.valueOf(tAmount));
                                if (finalDiscountedTotal < 0.00) {
                                    String totalForTax = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(finalDiscountedTotal).replace("-", "");
                                    totalView.setText(totalForTax);
                                } else {
                                    String totalRes = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol(), String.valueOf(finalDiscountedTotal));
                                    totalView.setText(totalRes);
                                }
                                break;
                            }
                        }
                    } else {
                        // Without a tax, 200 less 25 gives 175.0, shown as "$175.0" and stored in
                        // balanceWithoutDiscount for markInvoicePaid; the tax view shows the dummy
                        // amount.
                        balanceWithoutDiscount = subTotal - Double.parseDouble(discountAmountView.getText().toString());
                        if (balanceWithoutDiscount < 0.00) {
                            String totalValue = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(balanceWithoutDiscount).replace("-", "");
                            totalView.setText(totalValue);
                        } else {
                            String totalValue = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol(), String.valueOf(balanceWithoutDiscount));
                            totalView.setText(totalValue);

                        }
                        totalAfterTaxView.setText(R.string.dummyAmount);
                    }
                    break;
            }
        }
        // Third stage. With a real discount, only "Percentage" changes the total here; a "Flat
        // Amount" keeps the figure the second stage set.
        if (invoice.getTaxType() != null) {
            switch (invoice.getTaxType()) {
                case "Deducted":
                    if (invoice.getDiscountType() != null &&
                            !invoice.getDiscountType().equals("No Discount") &&
                            !invoice.getDiscountType().equals("Discount Per Item")) {
                        // A 170 discounted subtotal less the 17 tax gives 153, shown as "$ 153".
                        if (invoice.getDiscountType().equals("Percentage")) {
                            totalAfterDiscountOrTax = subTotalAfterDiscount - taxAmount;
                            if (totalAfterDiscountOrTax < 0.00) {
                                String grandTotalText = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAfterDiscountOrTax).replace("-", "");
                                totalView.setText(grandTotalText);
                            } else {
                                String grandTotalText = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol()+" ", new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAfterDiscountOrTax));
                                totalView.setText(grandTotalText);
                            }
                        }
                    } else {
                        // With no real discount, the tax is taken on the whole subtotal: 200 at
                        // 10% gives 20, shown as "20", and the total is 180, shown as "$180".
                        double deductValue = Double.parseDouble(invoice.getTaxPercent());
                        double taxDeductedAmount = (subTotal * deductValue) / 100.00;
                        totalAfterTaxView.setText(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(taxDeductedAmount));
                        totalAfterDiscount = subTotal - taxDeductedAmount;
                        if (totalAfterDiscount < 0.00) {
                            String grandTotalText = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAfterDiscount).replace("-", "");
                            totalView.setText(grandTotalText);
                        } else {
                            String grandTotalText = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol(), new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAfterDiscount));
                            totalView.setText(grandTotalText);
                        }
                    }
                    break;
                case "On the Total":
                    if (invoice.getDiscountType() != null &&
                            !invoice.getDiscountType().equals("No Discount") &&
                            !invoice.getDiscountType().equals("Discount Per Item")) {
                        if (invoice.getDiscountType().equals("Percentage")) {
                            totalAfterDiscountOrTax = subTotalAfterDiscount + taxAmount;
                            if (totalAfterDiscountOrTax < 0.00) {
                                String grandTotalTextThree = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAfterDiscountOrTax).replace("-", "");
                                totalView.setText(grandTotalTextThree);
                            } else {
                                String grandTotalTextThree = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol()+" ", new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAfterDiscountOrTax));
                                totalView.setText(grandTotalTextThree);
                            }
                        }
                    } else {
                        // With no real discount, the tax is added to the whole subtotal: 200 plus
                        // 10% gives 220, shown as "$220".
                        double taxTotalValue = Double.parseDouble(invoice.getTaxPercent());
                        double taxTotalAmount = (subTotal * taxTotalValue) / 100.00;
                        totalAfterTaxView.setText(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(taxTotalAmount));
                        totalAfterDiscount = subTotal + taxTotalAmount;
                        if (totalAfterDiscount < 0.00) {
                            String grandTotalTextThree = "-" + currencySymbol + new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAfterDiscount).replace("-", "");
                            totalView.setText(grandTotalTextThree);
                        } else {
                            String grandTotalTextThree = String.format("%s%s", new InvoicePrefs(getContext()).getCurrencySymbol(), new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalAfterDiscount));
                            totalView.setText(grandTotalTextThree);
                        }
                    }

                    break;
            }
        }
    }

}
