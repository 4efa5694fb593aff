package app.bill.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.pridavex.anybillpk.R

/**
 * Shows a progress dialog with a spinner layout, guarded by the shared
 * AppState.progressDialogShown flag.
 */
class ProgressDialog(val context: Context) {
    lateinit var dialog : AlertDialog
    fun show(title: String = "", cancelable: Boolean = true){
        // Once the flag is true, later calls do nothing, and this class never resets it; the
        // dialog field stays uninitialized until one call gets past this check.
        if(!AppState.progressDialogShown) {
            AppState.progressDialogShown=true
            val builder = AlertDialog.Builder(context)
            builder.setView(
                LayoutInflater.from(context).inflate(R.layout.circuler_progressbar_dialog, null, false)
            )
            builder.setTitle(title)
            builder.setCancelable(cancelable)
            dialog=builder.create()
            // The context is cast to Activity, so any other kind of context throws here; a
            // finishing activity gets no dialog.
            if (!(context as Activity).isFinishing) {
                dialog.show()
            }
        }
    }




}
