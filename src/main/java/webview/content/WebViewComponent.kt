/*
 * Injection contract that injects into a WebViewModule and supplies a ContentListenerRegistry.
 */
package webview.content

import com.obrevik.webview.WebViewModule
import content.factory.ContentListenerRegistry

interface WebViewComponent {

    fun inject(webViewModule: WebViewModule)

    fun getWebViewPresenter(): ContentListenerRegistry
}
