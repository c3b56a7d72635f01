/*
 * Robolectric tests of PdfPrinter.print, which lays out and writes a PrintDocumentAdapter into a
 * named file in a folder and reports through a PrintCallback. The fake document either fails its
 * layout or writes the eight bytes "%PDF-1.4". The callback appends the path or "failure" to
 * reported, so that string shows every report in order.
 */
package pdf;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PdfPrinterTest {
    /**
     * Two failures read "failurefailure", so the checks also catch a missing or extra report.
     */
    final StringBuilder reported = new StringBuilder();
    final PdfPrinter.PrintCallback callback = new PdfPrinter.PrintCallback() {
        @Override
        public void onSuccess(String filePath) {
            reported.append(filePath);
        }

        @Override
        public void onFailure() {
            reported.append("failure");
        }
    };

    /** A document of one line of PDF text, or one that fails its layout. */
    static PrintDocumentAdapter document(boolean layoutFails) {
        return new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
                if (layoutFails) {
                    callback.onLayoutFailed("no pages");
                } else {
                    // The true argument reports that the layout changed.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder("Invoice").build(), true);
                }
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal, WriteResultCallback callback) {
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    out.write("%PDF-1.4".getBytes());
                    callback.onWriteFinished(pages);
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        };
    }

    final PdfPrinter printer = new PdfPrinter(new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build());
    /**
     * getDir creates the app's private Invoice folder if it is absent.
     */
    final File folder = RuntimeEnvironment.getApplication().getDir("Invoice", 0);

    @Test
    public void writesTheDocumentAndReportsItsPath() throws IOException {
        printer.print(document(false), folder, "Invoice.pdf", callback);
        File pdf = new File(folder, "Invoice.pdf");
        // No looper is idled, so these checks need the callback to have run before print returns,
        // and the file to hold exactly the bytes onWrite wrote.
        assertEquals(pdf.getAbsolutePath(), reported.toString());
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(pdf.toPath())));
    }

    @Test
    public void reportsFailureOfTheLayoutOrOfTheFile() {
        printer.print(document(true), folder, "Invoice.pdf", callback);
        // The missing subfolder is never created, so the file cannot be opened there and print
        // must report failure.
        printer.print(document(false), new File(folder, "missing"), "Invoice.pdf", callback);
        assertEquals("failurefailure", reported.toString());
    }
}
