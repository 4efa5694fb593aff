package app.bill.ui

import android.app.AlertDialog
import android.util.Log
import androidx.appcompat.app.AlertController
import app.bill.util.Helper
import com.pridavex.anybillpk.MainActivity
import e.c.b.c.o.b_2
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext

 suspend fun showUpdateDialog(activity:MainActivity,currentVersion:Float,latestVersion:Float){
     // The reachability probe runs before switching to Main, so its socket work stays off the UI
     // thread.
     var isOnline=Helper.instance.isInternetAvailable()

     withContext(Main){
         // When offline, only the notice is shown and the version comparison is skipped.
         if(!isOnline)
         {
             val builder = AlertDialog.Builder(activity)
             builder.setTitle("No Internet Connection")
             builder.setMessage("Turn on internet connection")
             builder.setPositiveButton("OK", DismissClickListener)
             builder.show()
         }
         else if(currentVersion<latestVersion){

             val builder = b_2(activity)
             val params: AlertController.b_2 = builder.a_4
             params.d = "An update (version: " + latestVersion + ") available!"
             params.f = "Any Bill recommends that you update to the latest version."
             params.g = "UPDATE"
             params.h = RateAppListener(activity)
             params.i = "CANCEL"
             params.j = DismissDialogListener

             Log.d("TAG","Testing him")
             // Touches outside this dialog do not dismiss it.
             builder.a().setCanceledOnTouchOutside(false)
             builder.a_4.k = false
             builder.a().show()

         }


     }
}
