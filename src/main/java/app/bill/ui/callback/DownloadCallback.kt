package app.bill.ui.callback

/**
 * Starts the download whose details the page handed over, once the user has confirmed it.
 */
interface DownloadCallback {
    fun startDownload()
}
