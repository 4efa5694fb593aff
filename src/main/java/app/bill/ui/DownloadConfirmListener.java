/*
 * Handles a choice in a dialog over the bill shown in BillDisplayActivity: item 0 exports it
 * through downloadBill with the company name, and any other item saves the web view as an image
 * with Helper and shares that file. On API 23 and above both paths need write access to external
 * storage, and only the export path may start a permission request, with code 101, instead of
 * exporting. The dialog is dismissed at the end unless it is null.
 */
package app.bill.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.webkit.WebView;

import com.pridavex.anybillpk.BillDisplayActivity;

import app.bill.util.Helper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    public final BillDisplayActivity activity;

    public DownloadConfirmListener(BillDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // item 0 exports the bill, any other item saves it as an image and shares it
        if (which != 0) {
            Helper helper = Helper.instance;
            // On API 23 and above without the permission nothing is saved or shared and no request
            // is made; only the dialog closes.
            if (helper.hasStoragePermission(this.activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                BillDisplayActivity activity = this.activity;
                WebView webView = BillDisplayActivity.getWebView(activity);
                kotlin.jvm.internal.Intrinsics.checkNotNull(webView);
                // The file returned by saveBillImage goes straight to shareFile.
                File file = helper.saveBillImage(activity, webView);
                helper.shareFile(this.activity, file);
            }
            if (dialog == null) {
                return;
            }
        } else {
            BillDisplayActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
            int sdkInt = Build.VERSION.SDK_INT;
            int hasPermission;
            if (sdkInt >= 23) {
                // -1 is PERMISSION_DENIED; request code 101 is the same one DownloadStartListener
                // uses.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    ActivityCompat.requestPermissions(activity, permissions, 101);
                }
                // requestPermissions returns before the user answers, so when it was called just
                // above this check still sees denial and nothing is exported on this tap.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    hasPermission = 1;
                } else {
                    hasPermission = 0;
                }
            } else {
                // Below API 23 the flag stays 0, so the export happens through the SDK check in
                // the else-if branch.
                hasPermission = 0;
            }
            BillDisplayActivity exportActivity;
            WebView webView;
            if (hasPermission != 0) {
                exportActivity = this.activity;
                webView = BillDisplayActivity.getWebView(exportActivity);
                kotlin.jvm.internal.Intrinsics.checkNotNull(webView);
                BillDisplayActivity.downloadBill(exportActivity, exportActivity, webView,
                        BillDisplayActivity.getCompanyName(this.activity));
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                exportActivity = this.activity;
                webView = BillDisplayActivity.getWebView(exportActivity);
                BillDisplayActivity.downloadBill(exportActivity, exportActivity, webView,
                        BillDisplayActivity.getCompanyName(this.activity));
            }
            if (dialog == null) {
                return;
            }
        }
        dialog.dismiss();
    }
}
