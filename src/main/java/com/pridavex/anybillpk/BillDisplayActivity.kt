/*
 * Shows a utility bill in a WebView once the user enters a reference number. The request URL is
 * built from the selected category, the company and URL fragments held in preferences, and the
 * number's length and embedded digits are checked first. onCreate sets up the toolbar, the banner
 * ad, the WebView settings and the submit button, then runs loadSuggestions and loadBill once;
 * each submit runs that pair again after saving the entry into a five-item history. A chrome
 * client reports load progress and hosts new windows opened by the page in a dialog. Bills leave
 * the screen through printing, through PDF export in downloadBill, or through DownloadManager in
 * startDownload. State is shared through AppState and BillRefStore, which must be filled before
 * this screen starts.
 */
package com.pridavex.anybillpk

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.bill.util.PdfExporter

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.button.MaterialButton

import app.bill.ui.AdClickCounterTask
import app.bill.ui.DismissOnClickListener
import app.bill.ui.DownloadConfirmListener
import app.bill.ui.DownloadStartListener
import app.bill.ui.ExportFileCallback
import app.bill.ui.callback.DownloadCallback
import app.bill.util.AlertDialogHelper
import app.bill.util.AppState
import app.bill.util.BillRefStore
import app.bill.util.BillWebViewClient
import app.bill.util.Helper
import app.bill.util.PrefsHelper
import app.bill.util.ProgressDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Implements DownloadCallback, whose startDownload reads the public downloadUrl, userAgent and
 * mimeType fields, so those must be set before it is called.
 */
class BillDisplayActivity : AppCompatActivity(), DownloadCallback {

    private lateinit var progBar : ProgressBar
    /**
     * At most five past reference numbers, newest first; loadSuggestions replaces this list with
     * the stored one whenever the stored one is non-empty.
     */
    private var suggestions: ArrayList<String> = ArrayList()
    /**
     * Prefix of most bill URLs: the "ElectPITCUrl" preference when AppState.responsive is set,
     * otherwise the intent's "Url" extra.
     */
    private var baseUrl: String? = null
    private var url: String? = null
    /**
     * urlPartA and urlPartB surround the account ID in one gas URL form, and urlPartC comes before
     * the customer number in the other.
     */
    private var urlPartA: String? = null
    private var urlPartB: String? = null
    private var urlPartC: String? = null
    private var serviceType: String? = null
    /**
     * Set in onCreate from AppState.categoryName; onCreateOptionsMenu, loadBill and getCompanyName
     * read it and throw if they run earlier.
     */
    private lateinit var companyName: String
    private lateinit var webView: WebView
    /**
     * Built with this during construction; onDestroy only dismisses its dialog.
     */
    @JvmField val dialogHelper = AlertDialogHelper(this)
    /**
     * Initialised by loadSuggestions, which onCreate calls before any click can reach the write in
     * the submit listener.
     */
    private lateinit var tinydb: PrefsHelper

    companion object{

        /**
         * Exports wView as a PDF into an app-specific external folder keyed by the activity's
         * serviceType and sType. The progress dialog is stored on the activity so that
         * releaseResources can dismiss it later. Any exception, including the ones thrown by the
         * two non-null assertions, is logged and swallowed.
         */
        @JvmStatic
        fun downloadBill(billDisplayActivity: BillDisplayActivity, billDisplayActivityContext: Activity, wView: WebView?, sType: String) {
            try{
                val pdfDir = billDisplayActivityContext.getExternalFilesDir("AnyBill(Pk)/${billDisplayActivity.serviceType}/$sType/PDF/")!!
                // The name uses a day-month-year pattern plus "_bill.pdf", so exports for the same
                // category, type and day get the same file name.
                val fileName = "${SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().time)}_bill" + ".pdf"
                if (!pdfDir.exists()) {
                    pdfDir.mkdir()
                }
                val billFile = File(pdfDir, fileName)
                // The dialog is kept on the activity instead of a local variable because
                // ExportFileCallback finishes asynchronously and releaseResources must reach it.
                billDisplayActivity.progressDialog = ProgressDialog(billDisplayActivityContext)
                billDisplayActivity.progressDialog?.show("Downloading File")
                PdfExporter.export(billDisplayActivity, wView!!, pdfDir, fileName, ExportFileCallback(billDisplayActivity,billFile))
            }catch (e:Exception){
                Log.e("Exception ", e.message.toString())
            }
        }

        /**
         * Static accessors let Java callers read private lateinit fields; both throw if called
         * before onCreate has assigned them.
         */
        @JvmStatic
        fun getWebView(billDisplayActivity: BillDisplayActivity): WebView = billDisplayActivity.webView

        @JvmStatic
        fun getCompanyName(billDisplayActivity: BillDisplayActivity): String = billDisplayActivity.companyName

        /**
         * Clears AppState.progressDialogShown before dismissing, so a second call skips the
         * dismiss. The dialog is left alone while its owning activity is finishing. The popup
         * WebView and its dialog are torn down either way.
         */
        @JvmStatic
        fun releaseResources(billDisplayActivity: BillDisplayActivity){
            billDisplayActivity.progressDialog?.let{
                if(AppState.progressDialogShown){
                    AppState.progressDialogShown = false
                    // The cast holds because downloadBill always builds the dialog with an
                    // Activity context.
                    if (!(it.context as Activity).isFinishing&&it.dialog != null) {
                        it.dialog!!.dismiss()
                    }
                }
            }
            billDisplayActivity.mWebviewPop?.destroy()
            billDisplayActivity.popupDialog?.dismiss()
        }
    }
    /**
     * Public for Java callers; startDownload uses all three when it builds the DownloadManager
     * request.
     */
    @JvmField var downloadUrl : String?=null
    @JvmField var userAgent:String?=null
    @JvmField var mimeType:String?=null

    private var progressDialog: ProgressDialog? = null
    /**
     * Both hold only the most recent popup from onCreateWindow; a new popup replaces the
     * references to the previous one.
     */
    private var mWebviewPop: WebView? = null
    private var popupDialog: AlertDialog? = null

    private var mAdView: AdView? = null
    /**
     * Loaded from the "AdClickCounter" preference; values above 3 hide the banner in onPause and
     * onResume.
     */
    @JvmField var adClickCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any WebView exists in the process, hence before setContentView inflates
        // webViewId; it lets the whole page be drawn, not just the visible part, which printing
        // and image capture rely on.
        WebView.enableSlowWholeDocumentDraw()
        setContentView(R.layout.activity_bill_display)
        val toolbar = findViewById<Toolbar>(R.id.myToolBar)
        delegate.setSupportActionBar(toolbar)
        progBar = findViewById(R.id.prog_bar)
        // Matches the 0 to 100 range that onProgressChanged reports.
        progBar.max=100
        val billRef  = BillRefStore.INSTANCE
        val prefs = billRef.getPrefs()
        urlPartA = prefs.getString("partA", null)
        urlPartB = prefs.getString("partB", null)
        urlPartC = prefs.getString("partC", null)
        serviceType = AppState.category
        companyName = AppState.categoryName
        AppState.paymentDone = true
        // Defaults to true, so the banner is shown unless the preference was set to false.
        val spAdSt = prefs.getBoolean("spAdStatus",true)
        if (spAdSt) {
            mAdView = findViewById(R.id.webViewAdView)
            mAdView!!.setAdListener(AdClickCounterTask(this))
            val disAds = prefs.getBoolean("spAdStatus",true)
            adClickCount = prefs.getInt("AdClickCounter",0)
            val oldDate = prefs.getString("spCurDate","")!!
            val df = DateFormat.getDateInstance()
            val currentDate = df.format(Calendar.getInstance().time)
            // The stored date is compared as text formatted in the default locale, so a locale
            // change also counts as a new day. On a new day the counter starts again, stored and
            // here, and the ad loads whatever yesterday's count was.
            val disAd = if (oldDate != currentDate) {
                billRef.getEditor().putString("spCurDate",currentDate).apply()
                billRef.getEditor().putInt("AdClickCounter",0).apply()
                adClickCount = 0
                true
            }else{
                // With the same day, a count of 3 still loads an ad while 4 does not; the view
                // itself stays visible until onPause or onResume hides it.
                disAds && adClickCount <= 3
            }
            if (disAd) {
                val adRequest = AdRequest.Builder().build()
                mAdView?.loadAd(adRequest)
            }
        }else{
            // With ads off, mAdView stays null, so the destroy call in onDestroy is skipped.
            val wAdV = findViewById<LinearLayout>(R.id.webViewAdWrapper)
            wAdV.visibility = View.GONE
        }


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<TextView?>(R.id.myToolBarTitle)?.text = AppState.categoryName
        baseUrl = if(AppState.responsive){
                       prefs.getString("ElectPITCUrl", null)
                  }else{
                        intent.getStringExtra("Url")
                  }
        // Prefills the stored reference so the loadBill call at the end of onCreate reuses the
        // last number without user input.
        findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.setText(billRef.getRefNo())
        webView = findViewById(R.id.webViewId)
        webView.webViewClient = BillWebViewClient()
        val progressChromeClient=ProgressChromeClient(progBar)
        webView.webChromeClient = progressChromeClient
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.setBuiltInZoomControls(true)
        webSettings.setSupportZoom(true)
        // A null user agent makes WebSettings fall back to the system default.
        webSettings.userAgentString = prefs.getString("ua",null)
        // Together with overview mode and a wide viewport, this opens the page zoomed out to fit
        // the screen width.
        webView.setInitialScale(1)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        // Popups are enabled only in POST mode; with both settings on, window.open calls reach
        // ProgressChromeClient.onCreateWindow.
        if (!billRef.isGetRequestEnabled()) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
            webSettings.setSupportMultipleWindows(true)
        }
        webView.setDownloadListener(DownloadStartListener(this@BillDisplayActivity))
        val mBtnSubmit = findViewById<MaterialButton>(R.id.btnSubmitRefNo)
        mBtnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The category checks and the company check decide which flows set
                // AppState.sessionActive; nothing here clears it.
                if(serviceType=="WATER"||serviceType=="GAS"||getCompanyName(this@BillDisplayActivity)=="LESCO"){
                    AppState.sessionActive = true
                }
                val refNoF = findViewById<AutoCompleteTextView>(R.id.refNoEt)
                val billRefNumber = refNoF.text.toString()
                if (!billRefNumber.isBlank()) {
                    if (billRefNumber.length > 0) {
                        // Caps the history at five: when it is full, the oldest entry is dropped
                        // before the new one goes to the front.
                        if (suggestions.size == 5) suggestions.removeLast()
                        if (!suggestions.contains(billRefNumber)) {
                            suggestions.add(0, billRefNumber)
                            // Saved under the same key that loadSuggestions reads back through
                            // PrefsHelper.getListString.
                            tinydb.prefs.edit().putString("suggestions_array", TextUtils.join("\u201a\u2017\u201a", suggestions.toTypedArray())).apply()
                        }
                    }
                }
                // Rebuilds the adapter so the dropdown lists the entry just added.
                loadSuggestions()
                val view: View?=this@BillDisplayActivity.currentFocus
                if (view != null) {
                    val inputMethodManager = this@BillDisplayActivity.getSystemService("input_method") as InputMethodManager
                    // Hides the soft keyboard so the loaded page is not covered by it.
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
                loadBill()
            }
        })


        loadSuggestions()
        loadBill()

      }



    /**
     * The print and share menu is skipped for the company in the compared string resource and for
     * the INTERNET category; returning true still shows an empty menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if ((companyName != getString(R.string.cat_elect_name_lesco))&&(serviceType!="INTERNET")) {
            menuInflater.inflate(R.menu.menu, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val helper = Helper.instance
        when(item.itemId){
            R.id.btnPrintBill->{
                try {
                    // Print stays disabled for eight seconds so repeated taps cannot queue several
                    // print jobs. The coroutine runs on lifecycleScope, so it is cancelled if the
                    // activity is destroyed first.
                    item.isEnabled = false
                    item.setIcon(R.drawable.ic_printer_disabled)
                    helper.printWebView(webView)
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(8000)
                        item.isEnabled = true
                        item.setIcon(R.drawable.ic_printer)
                    }
                } catch (e: Exception) {
                    Log.e("Exception Thrown: ", e.getStackTrace().toString())
                }
            }
            R.id.btnShare -> {
                // The chosen index, 0 for PDF and 1 for image, goes to DownloadConfirmListener,
                // which decides what happens next.
                val fileFormat = arrayOf<CharSequence>("PDF","Image")
                AlertDialog.Builder(this@BillDisplayActivity, R.style.MyAlertDialogStyle)
                    .setTitle("Pick a format")
                    .setItems(fileFormat,DownloadConfirmListener(this@BillDisplayActivity))
                    .setNegativeButton("Cancel", DismissOnClickListener.INSTANCE)
                    .show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Creates a new PrefsHelper, replaces the in-memory list with the stored one when it is not
     * empty, and attaches a new adapter. A focus listener opens the dropdown whenever the field
     * gains focus.
     */
    private fun loadSuggestions(){
            tinydb = PrefsHelper(this)
                if (tinydb.getListString("suggestions_array").isNotEmpty()){
                     suggestions = tinydb.getListString("suggestions_array")
                }
            val adapter = ArrayAdapter(this,
                android.R.layout.simple_list_item_1, suggestions)
            val editTextView = findViewById<AutoCompleteTextView?>(R.id.refNoEt) as AutoCompleteTextView
            editTextView.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    // Focus changes are ignored while the window is not visible, because the
                    // dropdown popup would have no visible window to attach to.
                    if (v.getWindowVisibility() != View.VISIBLE) return
                    val textView = v as AutoCompleteTextView
                    if (hasFocus) {
                        textView.showDropDown()
                    } else {
                        textView.dismissDropDown()
                    }
                }
            }
            findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.setDropDownBackgroundResource(R.color.colorWhite)
            findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.setAdapter(adapter)
    }
    /**
     * Records the typed number in AppState.billUrl and, when it differs from the stored reference,
     * updates BillRefStore. It then builds and loads a URL for the category. Failed checks set an
     * error on the field and return before any page is loaded.
     */
    private fun loadBill(){
        val refNoF = findViewById<AutoCompleteTextView?>(R.id.refNoEt) as AutoCompleteTextView
        val billRefNumber = refNoF.text.toString()
        AppState.billUrl = ""+billRefNumber
        val billRef = BillRefStore.INSTANCE
        if (billRef.getRefNo() != AppState.billUrl) {
            billRef.setCategory( AppState.category)
            billRef.setCompany( AppState.categoryName)
            billRef.setRefNo( AppState.billUrl)
            if (billRef.getCategory() == "ELECTRICITY" || billRef.getCategory() == "WATER" || billRef.getCategory() == "GAS") {
                val editor = billRef.getEditor()
                // A company named ABC gives the key "ABC_REF_NO", so each company keeps its own
                // last reference number.
                val refKey = StringBuilder().append("${billRef.getCompany()}").append("_REF_NO").toString()
                val refValue = "${billRef.getRefNo()}"
                editor.putString(refKey, refValue)
                editor.apply()

            }
            findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.setText(billRef.getRefNo())
        }
        // The filter keeps later typing to 14 characters, and shorter input stops here with an
        // error.
        if (serviceType == "ELECTRICITY") {
            findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.setHint("14-digits Ref # Here")
            findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.filters = arrayOf(InputFilter.LengthFilter(14))
            val editText: String? = findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.text?.toString()
            if (editText!!.length<14) {
                findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.error = "Ref # must be 14-digits long"
                return
            }
            // Characters 2-3 of the reference number identify the distribution company
            val slicedRef = editText.slice(IntRange(2, 3))
            // Expected two-character code for each listed company; any other name maps to "11".
            // For example, an entry whose characters at indices 2 and 3 are "37" matches only the
            // company mapped to "37".
            val qr = when (companyName) {
                "GEPCO" -> "12"
                "FESCO" -> "13"
                "IESCO" -> "14"
                "MEPCO" -> "15"
                "PESCO" -> "26"
                "HESCO" -> "37"
                "SEPCO" -> "38"
                "QESCO" -> "48"
                "TESCO" -> "59"
                else -> "11"
            }
            if (slicedRef == qr) {
                // For the company handled separately, the intent's Url extra is loaded as is,
                // without the number; every other matching company gets baseUrl followed by the
                // entered number.
                if (companyName == "LESCO") {
                    url = intent.getStringExtra("Url")!!
                } else {
                    url = "$baseUrl${editText}"
                }
                webView.loadUrl(url!!)
            } else {
                findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.error = "Invalid Reference Number"
            }
        } else if (serviceType == "GAS") {
            val editText: String? = findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.text?.toString()
            when (companyName) {
                "SNGPL" -> {
                        // In GET mode the account ID sits between baseUrl plus urlPartA and
                        // urlPartB; otherwise a fixed login path on baseUrl is loaded and the
                        // number is not sent in the URL.
                        val sngplUrlParamString = if(BillRefStore.INSTANCE.isGetRequestEnabled()){
                                               "$baseUrl${urlPartA}${editText}${urlPartB}"
                                             }else{
                                               "$baseUrl/web/login.jsp?mdids=85"
                                               }
                        url = sngplUrlParamString
                    findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.hint = "11-digits Account ID"
                    findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.filters = arrayOf(InputFilter.LengthFilter(11))
                    if (editText!!.length<11) {
                        findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.error = "Ref # must be 11-digits long"
                        return
                    }
                }
                "SSGC" -> {
                    // "ssgcGetReqEnableStatus" defaults to true, giving baseUrl, urlPartC and the
                    // number; when it is false, only baseUrl is loaded.
                    url = if(billRef.getPrefs().getBoolean("ssgcGetReqEnableStatus",true)){ "${baseUrl}${urlPartC}${editText}"
                    }else{ "${baseUrl}"
                    }
                    findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.hint = "10-digits Customer No"
                    findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.filters = arrayOf(InputFilter.LengthFilter(10))
                    if (editText!!.length<10) {
                        findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.error = "Ref # must be 10-digits long"
                        return
                    }
                }
                else -> findViewById<AutoCompleteTextView?>(R.id.refNoEt)?.hint = "Enter Bill ID"
            }
            editText.let{
                webView.loadUrl(url!!)
            }
        } else {
            // Every other category hides the search form and loads whatever URL AppState.lastError
            // holds.
            findViewById<ConstraintLayout?>(R.id.billSearchLayout)?.visibility = View.GONE
            webView.loadUrl(AppState.lastError!!)
        }
        // Resets the bar only after a load has started; the early returns skip this line.
        progBar.progress=0
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            // Only the first result for request code 101 is checked, and it only produces a toast.
            101-> if((grantResults.isNotEmpty())&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this,"Permission Granted", Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(this,"Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }
    override fun onBackPressed() {
        // Back steps through page history only until AppState.billFetched is set; after that it
        // leaves the activity.
        if (webView.canGoBack() && !AppState.billFetched) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // Runs in both onPause and onResume, so returning to the screen after more than three ad
        // clicks hides the banner.
        if (adClickCount > 3) {
            val wAdV = findViewById<AdView>(R.id.webViewAdView)
            wAdV.visibility = View.GONE
        }
        super.onPause()
    }

    override fun onResume() {
        if (adClickCount > 3) {
            val wAdV = findViewById<AdView>(R.id.webViewAdView)
            wAdV.visibility = View.GONE
        }
        super.onResume()
    }

    /**
     * Passes the WebView's cookies for downloadUrl and the stored user agent, so the server sees
     * the same session the page used. The file always gets a .pdf name in public Downloads,
     * prefixed with the service type and a day-month-year date, whatever mimeType says. A
     * notification appears when the download finishes.
     */
    override fun startDownload() {
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
        request.setMimeType(mimeType)
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(downloadUrl))
        request.addRequestHeader("User-Agent", userAgent)
        request.setDescription("Downloading File...")
        request.setTitle("${serviceType}_Bill_${SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().time)}.pdf")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "${serviceType}_Bill_${SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Calendar.getInstance().time)}.pdf")
        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
        Toast.makeText(getApplicationContext(), "Downloading file",  Toast.LENGTH_LONG).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this activity rather than navigating to a declared parent.
        finish()
        return true
    }

    override fun onDestroy() {
        // Closes the suggestion popup and the helper dialog so that neither outlives the
        // activity's window.
        findViewById<AutoCompleteTextView>(R.id.refNoEt).dismissDropDown()
        mAdView?.destroy()
        dialogHelper.dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Drives the shared progress bar and hosts the windows the page opens in a dialog.
     */
    inner class ProgressChromeClient(progBar: ProgressBar) : WebChromeClient() {
        var progressBar = progBar
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progressBar.progress = newProgress
            // The bar hides at 100 and reappears for any lower value, so each new load shows it
            // again.
            progressBar.visibility = if(newProgress==100) View.GONE else View.VISIBLE
            super.onProgressChanged(view, newProgress)
        }
        /**
         * Builds a new WebView with the main view's zoom settings and shows it in a dialog that
         * cannot be cancelled. The new view is handed back through WebViewTransport and the
         * message is sent, so the page's new window loads into it. Returning true tells WebView
         * that a window was created.
         */
        override fun onCreateWindow(view: WebView?,isDialog: Boolean,isUserGesture: Boolean,resultMsg: Message): Boolean {
            this@BillDisplayActivity.mWebviewPop = WebView(view!!.context)
            this@BillDisplayActivity.mWebviewPop?.setVerticalScrollBarEnabled(false)
            this@BillDisplayActivity.mWebviewPop?.setHorizontalScrollBarEnabled(false)
            this@BillDisplayActivity.mWebviewPop?.setInitialScale(1)
            this@BillDisplayActivity.mWebviewPop?.webViewClient = WebViewClient()
            // The popup reports its progress to the same bar as the main page.
            this@BillDisplayActivity.mWebviewPop?.webChromeClient = ProgressChromeClient(progressBar)
            val webSettings = this@BillDisplayActivity.mWebviewPop?.getSettings()
            webSettings?.javaScriptEnabled = true
            webSettings?.setBuiltInZoomControls(true)
            webSettings?.setSupportZoom(true)
            webSettings?.loadWithOverviewMode = true
            webSettings?.useWideViewPort = true
            this@BillDisplayActivity.popupDialog = AlertDialog.Builder(this@BillDisplayActivity,R.style.MyAlertDialogStyle)
                .setView(this@BillDisplayActivity.mWebviewPop)
                .setCancelable(false)
                .setPositiveButton("SHARE",null)
                .setNeutralButton("CLOSE",null)
                .setNegativeButton("PRINT",null)
                .create()
            this@BillDisplayActivity.popupDialog?.setCanceledOnTouchOutside(false)
            this@BillDisplayActivity.popupDialog?.show()
            val shareBtn= this@BillDisplayActivity.popupDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            shareBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val helper = Helper.instance
                    // Sharing needs storage permission from API 23 on; without it the tap does
                    // nothing and no permission is requested here.
                    if(helper.hasStoragePermission(this@BillDisplayActivity) || Build.VERSION.SDK_INT<23){
                        val file = helper.saveBillImage(this@BillDisplayActivity, mWebviewPop!!)
                        helper.shareFile(this@BillDisplayActivity, file)
                    }
                }
            })
            val printBtn= this@BillDisplayActivity.popupDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            printBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val helper = Helper.instance
                    helper.printWebView(mWebviewPop!!)
                }
            })
            val closeBtn= this@BillDisplayActivity.popupDialog?.getButton(AlertDialog.BUTTON_NEUTRAL)
            closeBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@BillDisplayActivity.mWebviewPop!!.destroy()
                    this@BillDisplayActivity.popupDialog?.dismiss()
                }
            })
            // The message carries a WebViewTransport; setting its webView before sendToTarget is
            // what connects the new window to the popup.
            val transport: WebView.WebViewTransport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = this@BillDisplayActivity.mWebviewPop
            resultMsg.sendToTarget()
            return true
        }
        /**
         * Called when the page closes its own window; any failure during teardown is shown as a
         * toast instead of crashing the activity.
         */
        override fun onCloseWindow(window: WebView) {
            try{
                this@BillDisplayActivity.mWebviewPop!!.destroy()
                this@BillDisplayActivity.popupDialog?.dismiss()
            }catch (e:Exception){
                Toast.makeText(window.context, "Error occured while disposing popup webview : ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
