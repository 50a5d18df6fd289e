/*
 * Declares a hook for attaching a listener to a web view fragment.
 */
package content.factory

import webview.WebViewFragment

interface ContentListenerRegistry {

    fun registerListener(webViewFragment: WebViewFragment)

}
