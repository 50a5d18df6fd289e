package app.events.factory

import com.obrevik.webview.WebViewModule
import content.factory.ContentListenerRegistry
import webview.WebViewFragment
import webview.content.WebViewComponent

/** Builds the web view module's component: a new presenter for every web view screen. */
class DaggerWebViewComponent private constructor() {
    private var module: WebViewComponentModule? = null

    fun module(module: WebViewComponentModule) = apply { this.module = module }

    fun build(): WebViewComponent = Component(checkNotNull(module))

    private class Component(private val module: WebViewComponentModule) : WebViewComponent {
        override fun inject(webViewModule: WebViewModule) {}

        override fun getWebViewPresenter(): ContentListenerRegistry = object : ContentListenerRegistry {
            override fun registerListener(webViewFragment: WebViewFragment) {
                webViewFragment.presenter = module.provideWebViewPresenter()
            }
        }
    }

    companion object {
        fun builder() = DaggerWebViewComponent()
    }
}
