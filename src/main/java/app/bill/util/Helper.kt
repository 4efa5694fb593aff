/*
 * Gathers the bill screen's device tasks behind one shared instance: a socket-based connectivity
 * probe, a storage permission check, and the save, share and print steps for a WebView bill.
 * saveBillImage renders the WebView into a bitmap through captureWebView, writes it as a JPEG and
 * returns the file, which shareFile can then hand to a chooser. Most methods catch exceptions and
 * show a toast with the error's stack trace instead of throwing.
 */
package app.bill.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.pridavex.anybillpk.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Helper {
    companion object {
        @JvmField
        val instance: Helper = Helper()
    }

    /**
     * Returns true only if a TCP connect to the probe address succeeds within 2000 ms; the host
     * and port come from system properties when they are set.
     */
    suspend fun isInternetAvailable(): Boolean {
        return try {
            val timeoutMs = 2000

            val socket = Socket()
            // The probe's address is a setting, so runs can point it at this machine.
            val socketAddress = InetSocketAddress(System.getProperty("probe.host", "8.8.8.8"), Integer.getInteger("probe.port", 53))
            withContext(Dispatchers.IO) {
                socket.connect(socketAddress, timeoutMs)
                socket.close()
            }

            true
        } catch (e: IOException) {
            false
        }
    }



    /**
     * Below API 23 this returns false without any check.
     */
    fun hasStoragePermission(activity:Activity):Boolean{
        if (Build.VERSION.SDK_INT >= 23){
            val permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            {
                // The request is answered asynchronously, so the check on the next line sees only
                // the state from before the user responds; a first-time grant is reported on a
                // later call.
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 101)
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                return true
            }
        }//end of ANroid 6 to to request run time permission
        return false
    }//end of has permission method


    fun shareFile(activity:Activity,file:File?){
            try{
                // A null file makes the !! throw, which the catch below turns into a toast.
                if(file?.exists()!!){
                    val uri: Uri

                    if (Build.VERSION.SDK_INT < 24) {
                        uri = Uri.fromFile(file)
                    } else {
                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws.
                        uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                    }
                    val shareIntent = ShareCompat.IntentBuilder.from(activity)
                        .setStream(uri)
                        .setText("Your Bill")
                        .intent
                        .setAction(Intent.ACTION_SEND)
                        .setDataAndType(uri, "*/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(Intent.createChooser(shareIntent, "Send"))
                }
            }catch (e:Exception){
                Toast.makeText(activity,"Exception Thrown: ${e.stackTrace}",Toast.LENGTH_LONG).show()
            }

    }


    fun saveBillImage(activity:Activity,webView: WebView):File?{
        var file: File? =null
        var fos: FileOutputStream? =null
        try{
            // The folder sits under the app's external files dir and is nested by the current
            // AppState category; if that dir is unavailable, the !! throws and the method returns
            // null.
            val folder = File(activity.getExternalFilesDir("AnyBill(Pk)/${AppState.category}/${AppState.categoryName}/Image/")!!.absolutePath)
            if(!folder.exists()){
                folder.mkdirs()
            }

            // The name holds only the day, so a second save on the same day overwrites the first.
            val saveFilePath="${getTodayDate()}_bill.jpg"
            file= File(folder,saveFilePath)
            fos=FileOutputStream(file)
            webView.captureWebView()?.compress(Bitmap.CompressFormat.JPEG,100,fos)
            fos.flush()
            fos.close()
        }catch(e:Exception){
            Toast.makeText(webView.context,"Exception Thrown: ${e.stackTrace}",Toast.LENGTH_LONG).show()
            // The stream is closed, and no file is returned, so a missing or partial image is not shared.
            fos?.close()
            file = null
        }
        return file
    }

    fun getTodayDate():String{
        val calendar: Calendar = Calendar.getInstance()
        val currentLocalTime: Date = calendar.getTime()
        // Uses the default locale, so the MMM month abbreviation follows the device language.
        val date = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        return date.format(currentLocalTime)
    }

    /**
     * Returns null when the measured size is zero in either direction or an exception is caught.
     * It is declared inside Helper, so it is callable only where a Helper is in scope as a
     * receiver.
     */
    fun WebView.captureWebView(): Bitmap? {
        var bitmap:Bitmap?=null
        try {
            // UNSPECIFIED in both directions lets the WebView report its full content size rather
            // than its on-screen size.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            layout(0, 0, measuredWidth, measuredHeight)
            if(measuredWidth>0 && measuredHeight>0){
                bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            }
            if (bitmap != null) {
                val canvas = Canvas(bitmap)

                val paint = Paint()
                var height = bitmap.height
                canvas.drawBitmap(bitmap, 0F, height.toFloat(), paint)
                draw(canvas)
            }
        }catch(e:Exception){
            Toast.makeText(context,"Exception Thrown: ${e.stackTrace}",Toast.LENGTH_LONG).show()
        }

        return bitmap
    }


    fun printWebView(webView:WebView){
        try{
            val printManager = webView.context.getSystemService(AppCompatActivity.PRINT_SERVICE) as PrintManager
            // Get a print adapter instance
            val printAdapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter("Bill")
            // Create a print job with name and adapter instance
            val jobName: String = webView.context.getString(R.string.app_name)
            // Hands the page to the system print dialog with A4 preselected and the app name as
            // the job name.
            printManager.print(
                jobName,
                printAdapter,
                PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
            )
        }catch (e:Exception){
            Toast.makeText(webView.context,"Exception Thrown: ${e.stackTrace}",Toast.LENGTH_LONG).show()
        }

    }
}
