package app.bill.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pridavex.anybillpk.BillDisplayActivity;
import com.pridavex.anybillpk.R;

import app.bill.util.Helper;
import app.bill.util.PdfExporter;

import java.io.File;

// Offers to share the exported file once the export has finished.
public final class ExportFileCallback implements PdfExporter.Callback {

    public final BillDisplayActivity activity;
    public final File file;

    @Override
    public void onExported(String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        BillDisplayActivity activity;
        String text;
        // Resources are released before the dialog shows, on success here and on failure in
        // onFailed().
        BillDisplayActivity.releaseResources(activity = this.activity);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        text = "File Exported";
        AlertDialog.Builder titleAlertDialogBuilder = builder.setTitle(text);
        text = "Do you want to send it?";
        AlertDialog.Builder msgAlertDialogBuilder = titleAlertDialogBuilder.setMessage(text);
        text = "Yes";
        msgAlertDialogBuilder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Shares the file given at construction, not the path passed to onExported().
                Helper.instance.shareFile(activity, file);
            }
        }).setNegativeButton("Cancel", CancelClickListener.INSTANCE);

        builder.create().show();
    }

    @Override
    public void onFailed() {
        // The failure path only releases resources and shows no dialog.
        BillDisplayActivity.releaseResources(activity);
    }

    public ExportFileCallback(BillDisplayActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
