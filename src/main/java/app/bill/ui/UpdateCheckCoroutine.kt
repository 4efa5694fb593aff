/*
 * Checks connectivity and, on the main thread, shows one of two dialogs: a plain notice when the
 * probe fails, or a non-cancelable update prompt when the installed version number is lower than
 * the latest one. When the device is online and the versions are equal, or the current one is
 * higher, nothing is shown.
 */
package app.bill.ui

import android.app.AlertDialog
import android.util.Log
import app.bill.util.Helper
import com.pridavex.anybillpk.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext

 suspend fun showUpdateDialog(activity:MainActivity,currentVersion:Float,latestVersion:Float){
     // The probe switches to the IO dispatcher itself, so this can be called from any coroutine
     // context; the answer is taken before moving to Main.
     var isOnline=Helper.instance.isInternetAvailable()

     // Dialogs must be built and shown on the main thread.
     withContext(Main){
         if(!isOnline)
         {
             val builder = AlertDialog.Builder(activity)
             builder.setTitle("No Internet Connection")
             builder.setMessage("Turn on internet connection")
             builder.setPositiveButton("OK", DismissClickListener.INSTANCE)
             builder.show()
         }
         else if(currentVersion<latestVersion){

             // Plain float comparison: with 1.2 installed and 1.3 latest, this prompt is shown;
             // with 1.3 and 1.3, no dialog appears.
             val builder = MaterialAlertDialogBuilder(activity)
             builder.setTitle("An update (version: " + latestVersion + ") available!")
             builder.setMessage("Any Bill recommends that you update to the latest version.")
             builder.setPositiveButton("UPDATE", RateAppListener(activity))
             builder.setNegativeButton("CANCEL", DismissDialogListener.INSTANCE)

             Log.d("TAG","Testing him")
             builder.create().setCanceledOnTouchOutside(false)
             // Set on the builder before the create() on the next line, so the shown dialog
             // ignores back presses and can only be closed through its buttons.
             builder.setCancelable(false)
             builder.create().show()

         }


     }
}
