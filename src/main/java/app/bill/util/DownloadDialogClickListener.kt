package app.bill.util

import android.content.DialogInterface
import app.bill.ui.callback.DownloadCallback

/**
 * The dialog's context must implement DownloadCallback, or the cast throws.
 */
class DownloadDialogClickListener(private val dialogHelper: AlertDialogHelper) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        val callback = dialogHelper.context as DownloadCallback
        callback.startDownload()
    }
}
