/*
 * Renders the content of a WebView into a PDF file in app-private storage and reports the outcome
 * through a callback. exportPdf builds A4 print settings, gets a print adapter from the WebView
 * and hands both to PdfPrinter. PdfPrinter's success or failure is passed on unchanged to the
 * caller's ExportListener.
 */
package app.invoice2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;

import com.simple.invoice.maker.estimate.billing.R;

import java.io.File;

import pdf.PdfPrinter;

public class PdfExporter {
    public interface ExportListener{
        /**
         * Receives the path of the written file, as reported by PdfPrinter.
         */
        void onSuccess(String filePath);
        void onFailure();
    }
    public static void exportPdf(Activity activity,
                                 WebView webView,
                                 String docName,
                                 ExportListener listener
    ){
        ContextWrapper contextWrapper = new ContextWrapper(activity);
       // getDir creates the folder on first use; Android puts it inside the app's data directory
       // with the prefix app_ on its name.
       final File folder = contextWrapper.getDir("Invoice", Context.MODE_PRIVATE);
        final String title = activity.getString(R.string.app_name)+" Document";
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        final PrintDocumentAdapter printDocAdapter = webView.createPrintDocumentAdapter(title);
        final PdfPrinter pdfPrinter = new PdfPrinter(attributes);
        pdfPrinter.print(printDocAdapter, folder, docName, new PdfPrinter.PrintCallback() {
            @Override
            public void onSuccess(String filePath) {
                listener.onSuccess(filePath);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        });
    }

}
