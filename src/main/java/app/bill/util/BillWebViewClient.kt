/*
 * Fills a bill portal's form inside a WebView once a page finishes loading, steered by flags in
 * the shared AppState. onPageFinished copies the bill reference and category into PortalSelectors.
 * It then builds a JavaScript snippet from the selector strings that focuses and fills the
 * portal's input fields, escaping each value with escapeJsString. While a session is active, the
 * snippet also clicks the submit button and clears the flag, so the submit happens on one page
 * load only. A main-frame load error in the electricity category swaps the page for a bundled
 * error page.
 */
package app.bill.util

import android.graphics.Bitmap
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.pridavex.anybillpk.Utils.ApplicationContext

class BillWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.requestFocus(View.FOCUS_DOWN)

        // Injection needs an external URL plus either a finished payment or an active session.
        // Otherwise the method falls through to super alone.
        if (AppState.externalUrl && (AppState.paymentDone || AppState.sessionActive)) {

            // An active session takes priority, so the payment flag is reset before the form is
            // filled again.
            if (AppState.sessionActive)
                AppState.paymentDone = false

            if (AppState.billUrl.isNotEmpty() &&
                !(AppState.categoryName == "SNGPL" && BillRefStore.INSTANCE.isGetRequestEnabled())
            ) {

                // SSGC with its preference on, which defaults to true, calls super itself and
                // returns early, so super still runs exactly once on every path.
                if (AppState.categoryName == "SSGC" && BillRefStore.prefs.getBoolean("ssgcGetReqEnableStatus", true)) {

                    super.onPageFinished(view, url)
                    return

                } else {

                    // Asserts that view is non-null so the evaluateJavascript call below can use
                    // it directly. A null view throws here.
                    view!!
                    val billSelectors = PortalSelectors.instance
                    var script = ""
                    try {
                        // The shared PortalSelectors fields are set before addSelectors runs, and
                        // the template below reads them back through selectedCompany.
                        PortalSelectors.lastCompany = AppState.billUrl
                        PortalSelectors.selectedCompany = AppState.categoryName
                        PortalSelectors.addSelectors()

                        if (!PortalSelectors.lastCompany.isBlank() &&
                            PortalSelectors.lastCompany.isNotEmpty()) {
                            // LESCO splits the reference into three fields. For example,
                            // "12345671234567" gives batch "12", subdivision "34567" and reference
                            // "1234567". A value shorter than 14 characters makes substring throw,
                            // so the toast shows and script stays empty.
                            if (PortalSelectors.selectedCompany == "LESCO")
                            {
                                script = """
                            javascript: (function(){
                                ${billSelectors.selectors[PortalSelectors.selectedCompany + "_elBatchInput"]}.focus();
                                ${billSelectors.selectors[PortalSelectors.selectedCompany + "_elBatchInput"]}.value='${escapeJsString(PortalSelectors.lastCompany.substring(
                                    0,
                                    2
                                ))}';
                                ${billSelectors.selectors[PortalSelectors.selectedCompany + "_elSdivInput"]}.focus();
                                ${billSelectors.selectors[PortalSelectors.selectedCompany + "_elSdivInput"]}.value='${escapeJsString(PortalSelectors.lastCompany.substring(
                                    2,
                                    7
                                ))}';
                                ${billSelectors.selectors[PortalSelectors.selectedCompany + "_elRefNoInput"]}.focus();
                                ${billSelectors.selectors[PortalSelectors.selectedCompany + "_elRefNoInput"]}.value='${escapeJsString(PortalSelectors.lastCompany.substring(
                                    7,
                                    14
                                ))}';
                            """
                            } else {
                                script = """
                            javascript: (function(){
                                ${billSelectors.selectors[PortalSelectors.selectedCompany + "_elRefNoInput"]}.focus();
                                ${billSelectors.selectors[PortalSelectors.selectedCompany + "_elRefNoInput"]}.value='${escapeJsString(PortalSelectors.lastCompany)}';
                            """
                            }
                            // trimIndent strips the template's shared leading whitespace before
                            // more text is appended.
                            script = script.trimIndent()

                            if (AppState.sessionActive) {
                                AppState.sessionActive = false
                                script += "${billSelectors.selectors[PortalSelectors.selectedCompany + "_elBtnSubmit"]}.click();"
                            }

                            // Closes the function opened in the template. When lastCompany is
                            // blank nothing is appended, and an empty script is evaluated.
                            script += "})();"
                        }
                    } catch (ex: java.lang.Exception) {
                        Toast.makeText(
                            ApplicationContext.getContext(),
                            "Exception Thrown: ${ex.stackTrace}",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    // The result is passed to the shared callback, which discards it.
                    view.evaluateJavascript(script, ScriptResultCallback.getInstance())

                }

            }
        }

        super.onPageFinished(view, url)
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun escapeJsString(value: String): String =
        value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    /**
     * A single shared instance serves every evaluateJavascript call, so no new callback object is
     * made per page.
     */
    private class ScriptResultCallback : ValueCallback<String> {
        companion object {
            private val instance = ScriptResultCallback()
            fun getInstance() = instance
        }

        // The result of the injected script is ignored.
        override fun onReceiveValue(value: String?) {
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // Only electricity bills swap the failed page for the bundled error page.
        // A failed image or script leaves the loaded page as it is.
        if (AppState.category == "ELECTRICITY" && request?.isForMainFrame == true) {
            // The fetch is marked as finished before the error page loads.
            AppState.billFetched = true
                view?.loadUrl("file:///android_asset/error_page/error.html")
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)


    }
}
