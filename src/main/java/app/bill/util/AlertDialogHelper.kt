/*
 * Builds a Yes/No confirmation dialog and keeps it in a field: Yes goes to
 * DownloadDialogClickListener, and No goes to DismissListener.
 */
package app.bill.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.pridavex.anybillpk.R

class AlertDialogHelper(val context: Context) {

    var dialog: AlertDialog? = null

    fun showConfirmDialog(title: String, msg: String, aCancelable: Boolean = true) {
        dialog = AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(aCancelable)
            .setPositiveButton("Yes", DownloadDialogClickListener(this))
            .setNegativeButton("NO", DismissListener.INSTANCE)
            .create()

        // The context must be an Activity, and the dialog is always built but is shown only while
        // that activity is not finishing.
        if (!(context as Activity).isFinishing)
            dialog?.show()
    }

}
