/*
 * Writes a WebView's print output to dir/fileName as an A4 PDF at 600 by 600 dpi with no margins,
 * then reports through Callback. The PrintDocumentAdapter is driven directly, with no print
 * dialog: layout runs first, and only inside its finished callback is the file opened and every
 * page written. Success hands the file's absolute path to onExported. A thrown exception, a failed
 * layout or a failed write each end in onFailed.
 */
package app.bill.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import java.io.File;

/**
 * Exports a WebView's print document as a PDF file.
 */
public final class PdfExporter {

    /** Told where the file was written, or that the export failed. */
    public interface Callback {
        void onExported(String path);

        void onFailed();
    }

    public static void export(Activity activity, WebView webView, File dir, String fileName, Callback callback) {
        // Built up front so that the nested callbacks can reach the same path.
        File file = new File(dir, fileName);
        try {
            PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(fileName);
            PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();
            // No previous attributes are passed and the extras Bundle is empty.
            adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    try {
                        // Opened only after layout has finished, so a failed layout never creates
                        // the file; create plus truncate replaces an earlier export with the same
                        // name.
                        ParcelFileDescriptor output = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                                | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                        // ALL_PAGES asks for the whole document, whatever page count layout
                        // reported.
                        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                                new PrintDocumentAdapter.WriteResultCallback() {
                                    @Override
                                    public void onWriteFinished(PageRange[] pages) {
                                        // The descriptor is closed before the path is reported, so
                                        // the write is complete when the receiver opens the file.
                                        close(output);
                                        callback.onExported(file.getAbsolutePath());
                                    }

                                    @Override
                                    public void onWriteFailed(CharSequence error) {
                                        close(output);
                                        callback.onFailed();
                                    }
                                });
                    } catch (Exception e) {
                        // Reached when opening the file or starting the write throws, for example
                        // when dir does not exist.
                        callback.onFailed();
                    }
                }

                @Override
                public void onLayoutFailed(CharSequence error) {
                    callback.onFailed();
                }
            }, new Bundle());
        } catch (Exception e) {
            callback.onFailed();
        }
    }

    /**
     * A failing close is swallowed so that it cannot stop the callback that follows.
     */
    private static void close(ParcelFileDescriptor output) {
        try {
            output.close();
        } catch (Exception ignored) {
        }
    }
}
