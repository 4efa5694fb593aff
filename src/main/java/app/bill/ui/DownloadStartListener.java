package app.bill.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;

import com.pridavex.anybillpk.BillDisplayActivity;

import app.bill.util.AlertDialogHelper;

import d.i.c.a;

// Stores the download details and asks for confirmation once storage access is granted.
public final class DownloadStartListener implements DownloadListener {
    public final BillDisplayActivity activity;

    public DownloadStartListener(BillDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // These are stored before any permission check, so they are kept even when the confirm
        // dialog isn't shown.
        this.activity.downloadUrl = downloadUrl;
        this.activity.userAgent = userAgent;
        this.activity.mimeType = mimeType;
        int sdkInt = Build.VERSION.SDK_INT;
        // Only API 23 and later needs a runtime storage permission. Earlier versions go straight
        // to the dialog.
        if (sdkInt >= 23) {
            BillDisplayActivity activity = this.activity;
            h.j.b.d_2.d(activity, "activity");
            boolean hasPermission = false;
            if (sdkInt >= 23) {
                if (a.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    int requestState = d.i.b.c_2.b;
                    if (sdkInt >= 23) {
                        activity.b(101);
                        activity.requestPermissions(permissions, 101);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new d.i.b.a(permissions, activity, 101));
                    }
                }
                // Checked right after requesting. The request is asynchronous, so on a first
                // denial no dialog appears and the download has to be started again.
                hasPermission = a.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            }

            if (hasPermission) {
                BillDisplayActivity activity2 = this.activity;

                AlertDialogHelper.showConfirmDialog(activity2.dialogHelper, "Download Bill",
                        "Your bill will be downloaded into Documents or Downloads folder.\n Do you want it download?", false, 4);
            }
        } else {
            // Below API 23 storage access is granted at install, so confirmation is asked
            // directly.
            AlertDialogHelper.showConfirmDialog(this.activity.dialogHelper, "Download Bill",
                    "Your bill will be downloaded into Documents or Downloads folder.\n Do you want it download?", false, 4);
        }
    }

}
