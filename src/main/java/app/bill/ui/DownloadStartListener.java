/*
 * Runs on each web view download callback: contentDisposition and contentLength are dropped, and
 * the URL, user agent and MIME type overwrite whatever an earlier download left on the activity.
 * The confirmation dialog, with fixed title and message, is the only visible result.
 */
package app.bill.ui;

import android.os.Build;
import android.webkit.DownloadListener;

import com.pridavex.anybillpk.BillDisplayActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

// Stores the download details and asks for confirmation once storage access is granted.
public final class DownloadStartListener implements DownloadListener {
    public final BillDisplayActivity activity;

    public DownloadStartListener(BillDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.activity.downloadUrl = downloadUrl;
        this.activity.userAgent = userAgent;
        this.activity.mimeType = mimeType;
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 no permission is checked and the dialog shows at once.
        if (sdkInt >= 23) {
            BillDisplayActivity activity = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
            boolean hasPermission = false;
            if (sdkInt >= 23) {
                // -1 is PERMISSION_DENIED; the request uses code 101, as DownloadConfirmListener
                // does.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    ActivityCompat.requestPermissions(activity, permissions, 101);
                }
                // The request above is answered later, so on a device without the permission the
                // first download shows no dialog, though its details are already stored.
                hasPermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            }

            if (hasPermission) {
                BillDisplayActivity activity2 = this.activity;

                activity2.dialogHelper.showConfirmDialog("Download Bill",
                        "Your bill will be downloaded into Documents or Downloads folder.\n Do you want it download?", false);
            }
        } else {
            this.activity.dialogHelper.showConfirmDialog("Download Bill",
                    "Your bill will be downloaded into Documents or Downloads folder.\n Do you want it download?", false);
        }
    }

}
