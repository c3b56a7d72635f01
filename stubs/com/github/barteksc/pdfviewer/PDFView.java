// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc, not served). A renderer is not
// rebuilt: the view keeps the file and settings it is given and draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        final File file;
        boolean swipe, horizontal, annotations;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotations = enable;
            return this;
        }

        /**
         * Only stores the file; android-pdf-viewer's load renders the document, but here nothing
         * is drawn.
         */
        public void load() {
            PDFView.this.file = file;
        }
    }
}
