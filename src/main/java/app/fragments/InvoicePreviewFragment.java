/*
 * Shows a preview of the current invoice: it renders the invoice as HTML in a WebView, exports the
 * rendered page to a PDF, shows that PDF, and offers share and email actions for it. When the page
 * becomes visible, setUserVisibleHint attaches the fragment and starts InvoiceLoadTask, whose
 * onPostExecute calls loadInvoice on the main thread. loadInvoice puts client, business, invoice
 * and line-item values into a key map for InvoiceHtmlBuilder. When the page finishes loading,
 * PdfExporter runs and, on success, showPdf displays pdfFile. The invoice id comes from the static
 * InvoiceActivity.invoiceId, and the totals come from InvoiceEditFragment's static views, so both
 * must exist before a load.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simple.invoice.maker.estimate.billing.EmailOfInvoice;
import com.simple.invoice.maker.estimate.billing.InvoiceActivity;
import com.simple.invoice.maker.estimate.billing.R;

import app.invoice.InvoiceHtmlBuilder;
import app.invoice.db.InvoiceDao;
import model.Client;
import model.Invoice;
import model.LineItem;
import app.invoice2.InvoicePrefs;
import app.invoice2.PdfExporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePreviewFragment extends Fragment implements View.OnClickListener {

    LinearLayout sendMessageLayout, mainLayout, sendEmailLayout;
    ProgressBar progressBar;
    TextView emailText, messageText;
    Invoice invoice;
    FloatingActionButton fab;
    Client client;
    ArrayList<LineItem> itemList;
    JSONObject itemJson;
    JSONArray itemsArray;
    boolean panelOpen = false;
    /**
     * pdfFile is the one path that showPdf, the share action and the email action all use.
     */
    File pdfFile, invoiceDir;
    ContextWrapper contextWrapper;
    final String pdfFileName = "Invoice.pdf";
    PDFView pdfView;
    /**
     * Static, so every instance shares one WebView reference, and each onCreateView replaces it
     * with the newly inflated view.
     */
    public static WebView invoiceWebView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_preview, container, false);

        mainLayout = view.findViewById(R.id.mainLayout);
        fab = view.findViewById(R.id.fab);
        sendEmailLayout = view.findViewById(R.id.SendEmail);
        sendMessageLayout = view.findViewById(R.id.SendMessage);
        invoiceWebView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressBar);
        client = new Client();
        invoice = new Invoice();
        itemsArray = new JSONArray();
        itemList = new ArrayList<>();
        pdfView = view.findViewById(R.id.PDFView);
        emailText = view.findViewById(R.id.TextEmail);
        messageText = view.findViewById(R.id.TextMessage);
        // This first read is the invoice that InvoiceLoadTask checks for a non-null number before
        // it calls loadInvoice.
        invoice = new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getInvoice(InvoiceActivity.invoiceId);
        contextWrapper = new ContextWrapper(getActivity());
        // getDir returns a private app directory with this name and creates it if it is absent.
        // pdfFile below is only a path and is not created here.
        invoiceDir = contextWrapper.getDir("Invoice", Context.MODE_PRIVATE);
        pdfFile = new File(invoiceDir, pdfFileName);
        // All four views share this fragment as their listener, and onClick picks the action by
        // view id.
        fab.setOnClickListener(this);
        sendMessageLayout.setOnClickListener(this);
        sendEmailLayout.setOnClickListener(this);
        mainLayout.setOnClickListener(this);


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Each time the page becomes visible the invoice is rebuilt from the database, so changes
        // saved elsewhere show up. Detaching tears down the view hierarchy, and attaching builds
        // it again through onCreateView.
        if (visible) {
            getFragmentManager().beginTransaction().attach(this).commit();
            new InvoiceLoadTask().execute();
        } else {
            getFragmentManager().beginTransaction().detach(this).commit();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadInvoice() {

        // Allows every operation on the calling thread. This is the main thread when loadInvoice
        // is reached from onPostExecute, so the database and preference reads below are not
        // flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Keys are the names InvoiceHtmlBuilder looks up. Missing client values become empty
        // strings, and missing invoice values become a single space.
        Map data = new HashMap<>();
        client = new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getClientByInvoice(InvoiceActivity.invoiceId);
        data.put("InvoiceTittle", getString(R.string.invoice));
        data.put("To", getString(R.string.To));
        // Name and email are checked for null, but the later fields call length() directly. For
        // example, a null contact throws at the contact check, the catch below is reached, and
        // every client key from ClientContact onward is missing from the map, while the rest of
        // the method still runs.
        try {
            if (client.getName() != null) {
                data.put("ClientName", client.getName());
            } else {
                data.put("ClientName", "");
            }
            if (client.getEmail() != null) {
                data.put("to_email", client.getEmail());
            } else {
                data.put("to_email", "");
            }
            if (client.getContact().length() != 0) {
                data.put("ClientContact", client.getContact());
            } else {
                data.put("ClientContact", "");
            }
            if (client.getAddressOne().length() != 0) {
                data.put("to_address_street", client.getAddressOne());
            } else {
                data.put("to_address_street", "");
            }
            if (client.getAddressTwo().length() != 0) {
                data.put("to_address_city", client.getAddressTwo());
            } else {
                data.put("to_address_city", client.getAddressTwo());
            }
            if (client.getAddressThree().length() != 0) {
                data.put("to_address_zip", client.getAddressThree());
            } else {
                data.put("to_address_zip", "");
            }
            if (client.getMobile().length() != 0) {
                // The localized label and the number are joined with one space. Fax and phone
                // follow the same pattern.
                data.put("ClientMobile", getString(R.string.Mobile) + " " + client.getMobile());
            } else {
                data.put("ClientMobile", "");
            }
            if (client.getFax().length() != 0) {
                data.put("ClientFax", getString(R.string.FAx) + " " + client.getFax());
            } else {
                data.put("ClientFax", "");
            }
            if (client.getPhone().length() != 0) {
                data.put("to_phone", getString(R.string.Phone) + " " + client.getPhone());
            } else {
                data.put("to_phone", "");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // Business details come from InvoicePrefs, with a new instance for each key. An
            // exception here leaves out the remaining business keys in the same way as the client
            // block.
            data.put("From", "From");
            data.put("from_business_name", new InvoicePrefs(getContext()).getName());
            data.put("from_business_number", "Business Number: " + new InvoicePrefs(getContext()).getRegistration());
            data.put("from_email", new InvoicePrefs(getContext()).getEmail());
            data.put("from_address_street", new InvoicePrefs(getContext()).getAddressOne());
            data.put("from_address_city", new InvoicePrefs(getContext()).getAddressTwo());
            data.put("from_address_zip", new InvoicePrefs(getContext()).getAddressThree());
            data.put("from_phone", new InvoicePrefs(getContext()).getPhone());
            data.put("from_mobile", new InvoicePrefs(getContext()).getMobile());
        } catch (NullPointerException e) {
            e.printStackTrace();

        }


        // Read again so that changes saved since onCreateView appear. Nothing catches a null here,
        // so the number, PO number and both dates must be non-null strings. An empty number, for
        // example, sets both InvoiceNumber and InvoiceNumberVal to " ".
        invoice = new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getInvoice(InvoiceActivity.invoiceId);
        if (invoice.getInvoiceNumber().length() != 0) {
            data.put("InvoiceNumber", getString(R.string.invNumber));
            data.put("InvoiceNumberVal", invoice.getInvoiceNumber());
        } else {
            data.put("InvoiceNumber", " ");
            data.put("InvoiceNumberVal", " ");
        }
        if (invoice.getPoNumber().length() != 0) {
            data.put("PoTittle", getString(R.string.po));
            data.put("PoValue", invoice.getPoNumber());
        } else {
            data.put("PoTittle", " ");
            data.put("PoValue", " ");
        }
        if (invoice.getInvoiceDate().length() != 0) {
            data.put("CreateDateTittle", getString(R.string.Date));
            data.put("CreateDateValue", invoice.getInvoiceDate());
        } else {
            data.put("CreateDateTittle", " ");
            data.put("CreateDateValue", " ");
        }
        if (invoice.getDueDate().length() != 0) {
            data.put("DueDateTittle", getString(R.string.Due));
            data.put("DueDateVal", invoice.getDueDate());
        } else {
            data.put("DueDateTittle", " ");
            data.put("DueDateVal", " ");
        }
        data.put("DescriptionTittle", getString(R.string.Description));
        data.put("RateTittle", getString(R.string.Rate));
        data.put("QuantityTittle", getString(R.string.QTy));
        data.put("DiscountTittleOnly", getString(R.string.DIScount));
        data.put("AmountTittle", getString(R.string.AMOUNT));


        itemsArray = new JSONArray();
        // Rows come from the database, but totals and the discount check below read the edit
        // screen's static views. Those views must already exist when this runs. Each load starts
        // from an empty list, so a preview shown again lists each line once.
        itemList.clear();
        itemList.addAll(new InvoiceDao(getActivity(), new InvoiceDao.DatabaseHelper(getActivity())).getInvoiceItems(InvoiceActivity.invoiceId));
        try {
            // Each LineItem becomes one JSON row. RateValue and AmountValue are the currency
            // symbol placed directly before the number, with no separator.
            for (LineItem item : itemList) {
                itemJson = new JSONObject();
                itemJson.put("DesValue", item.getDescription());
                itemJson.put("QuantityValue", item.getQuantity());
                itemJson.put("RateValue", new InvoicePrefs(getActivity()).getCurrencySymbol() + item.getUnitCost());
                // A discount column is added only when the edit screen's discount field has text.
                // With type "Percentage" and value 10 the row gets "10%"; any other type puts the
                // value unchanged. The constant-first equals also covers a null type.
                if (InvoiceEditFragment.discountAmountView.getText().length() != 0) {
                    if ("Percentage".equals(invoice.getDiscountType())) {
                        itemJson.put("DiscountValue", invoice.getDiscountValue() + "%");
                    } else {
                        itemJson.put("DiscountValue", invoice.getDiscountValue());
                    }
                }
                itemJson.put("AmountValue", new InvoicePrefs(getActivity()).getCurrencySymbol() + item.getAmount());
                itemsArray.put(itemJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String params = itemsArray.toString();
        Log.v("Parameters", params);
        // DataItem holds the whole array as one JSON string, for example "[]" when the invoice has
        // no items.
        if (itemsArray.toString().length() != 0) {
            data.put("DataItem", params);
        } else {
            data.put("DataItem", "");
        }
        data.put("InvNotesTittle", getString(R.string.NOTES));
        data.put("InvoiceNotes", invoice.getNotes());
        data.put("SubTotalTittle", getString(R.string.subTotal));

        // For a percentage discount of 10 the label gets "(10%)" appended. Any other type, or a
        // null type, keeps the plain label.
        if (invoice.getDiscountType()!= null && invoice.getDiscountType().equals("Percentage") ) {
            data.put("DiscountTittle", getString(R.string.discount) + "(" + invoice.getDiscountValue() + "%)");
        } else {
            data.put("DiscountTittle", getString(R.string.discount));
        }
        if (invoice.getTaxPercent() != null) {
            data.put("TaxTittle", getString(R.string.tax) + "(" + invoice.getTaxPercent() + "%)");
        } else {
            data.put("TaxTittle", getString(R.string.tax));
        }
        data.put("TotalTittle", getString(R.string.total));
        data.put("BalanceDueTittle", getString(R.string.balanceDue));

        // Subtotal, total and balance due are copied as displayed on the edit screen. Discount and
        // tax below are given the currency symbol first.
        data.put("SubTotal", InvoiceEditFragment.subTotalView.getText().toString());
        data.put("Total", InvoiceEditFragment.totalView.getText().toString());
        if (invoice.getDiscountValue() != null) {
            data.put("DiscountInvoice", new InvoicePrefs(getActivity()).getCurrencySymbol() + InvoiceEditFragment.discountAmountView.getText().toString());
        } else {
            data.put("DiscountInvoice", new InvoicePrefs(getActivity()).getCurrencySymbol() + "0.0");
        }

        if (InvoiceEditFragment.totalAfterTaxView.getText() != null) {
            data.put("Tax", new InvoicePrefs(getActivity()).getCurrencySymbol() + InvoiceEditFragment.totalAfterTaxView.getText().toString());
        } else {
            data.put("Tax", new InvoicePrefs(getActivity()).getCurrencySymbol() + "0.0");
        }

        data.put("BalanceDue", InvoiceEditFragment.balanceDueView.getText().toString());

        InvoiceHtmlBuilder builder = new InvoiceHtmlBuilder(data, getContext());
        // File access and JavaScript are turned on for the shared WebView before the HTML is
        // loaded with no base URL.
        invoiceWebView.getSettings().setAllowFileAccess(true);
        invoiceWebView.getSettings().setJavaScriptEnabled(true);
        invoiceWebView.loadDataWithBaseURL(null, builder.buildHtml(), "text/html", "utf-8", null);
        // Loading finishes later on the main thread, so a client set right after
        // loadDataWithBaseURL still receives onPageFinished.
        invoiceWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page load, so each call to loadInvoice exports again.
                super.onPageFinished(view, url);

                // Export the rendered page to a PDF, then show it
                PdfExporter.exportPdf(
                        getActivity(),
                        invoiceWebView,
                        "Invoice.pdf",
                        new PdfExporter.ExportListener() {
                            @Override
                            public void onSuccess(String filePath) {

                                // The returned path is ignored, and showPdf reads pdfFile instead.
                                showPdf();
                            }

                            @Override
                            public void onFailure() {

                            }
                        }
                );
            }
        });
    }

    /**
     * Shows pdfFile with vertical swiping and no annotations. If the file does not exist yet,
     * nothing is shown and no error is raised.
     */
    private void showPdf() {
        if (pdfFile.exists()) {
            pdfView.fromFile(pdfFile)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableAnnotationRendering(false)
                    .load();
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class InvoiceLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The load runs only while the bar is actually on screen. If it is not shown, neither
            // the load nor the hiding happens.
            if (progressBar.isShown()) {
                // invoice here is the object read in onCreateView, and a null invoice number skips
                // the preview.
                if (invoice.getInvoiceNumber() != null) {
                    loadInvoice();
                }
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // The authority must match a FileProvider declared for this package. getUriForFile
                // throws IllegalArgumentException if pdfFile lies outside the paths configured for
                // that provider.
                Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", pdfFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf"); // MIME type
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app open the content URI without holding storage permission
                // itself.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                break;
            case R.id.SendEmail:
                // Passes the invoice number as the file name, the balance due as shown on the edit
                // screen, and the PDF's absolute path. The client email is taken from the last
                // loadInvoice; before any load it comes from an empty Client.
                Intent emailIntent = new Intent(getActivity(), EmailOfInvoice.class);
                emailIntent.putExtra("FileName", invoice.getInvoiceNumber());
                emailIntent.putExtra("BalanceDue", InvoiceEditFragment.balanceDueView.getText().toString());
                emailIntent.putExtra("ClientEmail", client.getEmail());
                emailIntent.putExtra("Location", pdfFile.getAbsolutePath());
                emailIntent.putExtra("BusEmail", new InvoicePrefs(getContext()).getEmail());
                startActivity(emailIntent);
                break;
            case R.id.mainLayout:
                hideActions();
                break;
        }
    }

    /**
     * Collapses the action panel. It hides the overlay and labels, moves the FAB and both action
     * layouts back to translationY 0, and enables the PDF view again.
     */
    private void hideActions() {
        if (mainLayout.getVisibility() == View.VISIBLE) {
            mainLayout.setVisibility(View.INVISIBLE);
        }
        mainLayout.setVisibility(View.INVISIBLE);
        panelOpen = false;
        emailText.setVisibility(View.INVISIBLE);
        messageText.setVisibility(View.INVISIBLE);
        pdfView.setEnabled(true);

        fab.animate().translationY(0);
        sendEmailLayout.animate().translationY(0);
        sendMessageLayout.animate().translationY(0);
    }

}
