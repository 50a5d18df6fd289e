/*
 * Prepares a WebView for a payment page and relays page start and finish events to optional
 * callbacks. Construction enables JavaScript and multiple windows and installs a
 * PopupWebChromeClient, but the caller must still assign this client to the WebView.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

@SuppressLint("SetJavaScriptEnabled")
class PaymentWebViewClient(
    context: Context,
    webView: WebView,
    private val pageStartedAction: ((url: String?) -> Unit)? = null,
    private val pageFinishedAction: ((webView: WebView?, url: String?) -> Unit)? = null,
    private val overrideUrlLoading: ((webView: WebView?, url: String) -> Boolean)? = null
) : WebViewClient() {

    /**
     * Set from the first matching payment navigation and kept for the lifetime of the client.
     */
    private var paymentUrl: String? = null

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        // Popups opened from this view receive only the page-start callback, not
        // pageFinishedAction.
        webView.webChromeClient = PopupWebChromeClient(context, pageStartedAction)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        pageFinishedAction?.let { it(webView, url) }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStartedAction?.let { it(url) }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // For URLs containing the payment host, this loads the stored URL here and returns true,
        // which cancels the original navigation. Other URLs go to overrideUrlLoading, or return
        // false and load normally when no callback is set.
        return if (request?.url.toString().contains("https://pay.google.com")) {
            if (paymentUrl == null) paymentUrl = request?.url.toString()
            paymentUrl?.let { view?.loadUrl(it) }
            true
        } else {
            overrideUrlLoading?.let { it(view, request?.url.toString()) } ?: false
        }
    }
}
