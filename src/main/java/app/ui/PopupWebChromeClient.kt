/*
 * Opens popup windows that a page requests as new WebViews inside the opening view, each with a
 * PaymentWebViewClient that carries the given callbacks.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

class PopupWebChromeClient(
    private val context: Context,
    private val pageStartedAction: ((url: String?) -> Unit)? = null,
    private val pageFinishedAction: ((webView: WebView?, url: String?) -> Unit)? = null
) : WebChromeClient() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // Without resultMsg no window can be handed back, so returning false declines the popup.
        return if (resultMsg == null) false
        else {
            val newWebView = WebView(context)
            val webViewClient =
                PaymentWebViewClient(context, newWebView, pageStartedAction, pageFinishedAction)
            newWebView.let {
                it.webViewClient = webViewClient
                // The popup is added as a child of the WebView that opened it.
                view?.addView(it)
                (resultMsg.obj as WebView.WebViewTransport).webView = it
                resultMsg.sendToTarget()
            }
            true
        }
    }
}
