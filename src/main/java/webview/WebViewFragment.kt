/*
 * Hosts a WebView that either shows an article rendered from presenter state or loads a URL given
 * in the fragment arguments. onCreate reads the arguments and subscribes to the presenter.
 * onViewCreated configures the WebView and then either asks the presenter for a content group or
 * loads the URL directly, and renderState reacts to Loading, Article and Error.
 * ContentWebViewClient hides the loading indicator whenever a page finishes, optionally fills a
 * field on the initial page, and sends mail and messenger links to external apps. The fields
 * filled in onCreate are read later by setupWebView and the client, so onCreate must run before
 * the view is set up.
 */
package webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.ui.BaseAppBarFragment
import app.ui.Listener
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getSelectedLocale
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.webview.R
import com.obrevik.webview.WebViewModule
import app.databinding.WebViewBinding as FragmentWebViewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.net.URLDecoder
import javax.inject.Inject

class WebViewFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: WebViewPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebViewBinding =
        FragmentWebViewBinding::inflate

    override val binding: FragmentWebViewBinding
        get() = viewBinding as FragmentWebViewBinding

    /**
     * The primary action cancels through the hosting activity only when that activity implements
     * Listener; otherwise it does nothing.
     */
    override val primaryAction: (() -> Any)?
        get() = backAction
    override val secondaryAction: (() -> Any)?
        get() = closeAction
    override var isFullscreen: Boolean = false
    fun hasBackAction(): Boolean = true

    override val isAdjustResize: Boolean = true

    override fun shouldUseKeyboardObserver(): Boolean = true

    private var toolbar: MaterialToolbar? = null

    private val backAction: () -> Unit = {
        (activity as? Listener)?.onCancel()
    }

    /**
     * With hide_bottom_navigation set, the close action does nothing; otherwise it confirms
     * through a Listener activity.
     */
    private val closeAction: () -> Unit = {
        if (!hideBottomNavigation) {
            (activity as? Listener)?.onConfirm()
        }
    }

    /**
     * Filled from arguments in onCreate and read afterwards by setupWebView, loadInitialUrl and
     * ContentWebViewClient.
     */
    private var subscreen: Boolean = false
    private var hideBottomNavigation = false
    private var customUserAgent: String? = null
    private var webViewUrl: String? = null

    /**
     * Puts the selected locale's language code and the content into an HTML string template; the
     * asset base URL lets relative references in the template resolve to bundled assets.
     */
    private fun showArticle(content: String) {
        val data = requireContext().getString(
            R.string.article_html_template,
            getSelectedLocale().language, content
        )
        binding.webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null)
    }

    /**
     * Article does not hide the loading indicator itself; it disappears when
     * ContentWebViewClient.onPageFinished sees the loaded data finish.
     */
    private fun renderState(viewState: WebViewPresenter.ViewState) {
        when (viewState) {
            WebViewPresenter.ViewState.Loading -> showLoading()
            is WebViewPresenter.ViewState.Article -> {
                showArticle(viewState.content)
            }
            is WebViewPresenter.ViewState.Error -> {
                hideLoading()
                showSnackbar(
                    requireContext().getAuthErrorMessage(viewState.throwable
                    )
                )
            }
        }
    }

    override fun onInitialized() {
        WebViewModule.instance.component.getWebViewPresenter().registerListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().run {
            subscreen = getBoolean("is_subscreen", false)
            hideBottomNavigation = getBoolean("hide_bottom_navigation", false)
            customUserAgent = getString("custom_user_agent", null)
            webViewUrl = getString("webview_url")
        }

        // A subscreen is shown fullscreen and also gets its own app bar in createAppBar.
        isFullscreen = subscreen

        // The subscription is tied to the fragment lifecycle, and rendering is moved to the main
        // thread because it touches views.
        lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { renderState(it) }
        }
    }

    /**
     * Only subscreens get an app bar, and the toolbar reference is kept so onViewCreated can set
     * its title.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout? =
        if (subscreen) {
            inflateAppBarLayout(R.layout.appbar_tab, parent) {
                toolbar = it.findViewById(R.id.toolbar)
            }
        } else {
            null
        }

    override fun onDestroyView() {
        hideLoading()
        // Clears the toolbar reference so it does not outlive the destroyed view.
        toolbar = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (subscreen) {
            // Subscreens need appbar_title_resource_id; getInt returns 0 when it is absent, and
            // looking up string resource 0 throws.
            toolbar?.title =
                requireContext().getString(requireArguments().getInt("appbar_title_resource_id"))
        }

        showLoading()
        setupWebView()

        // With a content_group_label the presenter is asked for the configuration; without one,
        // webview_url is loaded directly.
        requireArguments().getString("content_group_label", null)?.let {
            presenter.findConfig(it)
        } ?: loadInitialUrl()
    }

    private fun setupWebView() {
        val creditCardNumber: String? = requireArguments().getString("card_number", null)
        val fieldToInsertInto: String? =
            requireArguments().getString("field_to_insert_into", null)

        // JavaScript and DOM storage are enabled only for pages flagged is_ajax_page.
        if (requireArguments().getBoolean("is_ajax_page", false)) {
            enableJavaScript()
        }

        customUserAgent?.takeIf { it.isNotEmpty() }?.let {
            binding.webView.settings.userAgentString = it
        }

        // A WebChromeClient is installed only when the card number, user agent and target field
        // are all non-empty, which is the same condition ContentWebViewClient checks before
        // filling the field.
        if (!creditCardNumber.isNullOrEmpty() &&
            !customUserAgent.isNullOrEmpty() &&
            !fieldToInsertInto.isNullOrEmpty()) {
            binding.webView.webChromeClient = WebChromeClient()
        }
        binding.webView.webViewClient =
            ContentWebViewClient(creditCardNumber, this, fieldToInsertInto)

        // Downloads are handed to an external app through ACTION_VIEW instead of being fetched
        // inside the WebView.
        binding.webView.setDownloadListener { url: String, userAgent: String, contentDisposition: String,
                                              mimeType: String, contentLength: Long ->
            openDownloadUrl(url, userAgent, contentDisposition, mimeType, contentLength)
        }

        if (hideBottomNavigation) {
            (activity as? Listener)?.onCancel()
        }
    }

    /**
     * Only the URL is used; a failed parse or a missing handler app is logged, and nothing else
     * happens.
     */
    private fun openDownloadUrl(
        gyrUrl: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        val i = Intent(Intent.ACTION_VIEW)
        lateinit var uri: Uri
        try {
            uri = Uri.parse(gyrUrl)
            i.data = uri
            startActivity(i)
        } catch (npe: NullPointerException) {
            Timber.e(npe)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun enableJavaScript() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
    }

    private fun openMailApp(dirtyEmailAddress: String) {
        val charset: String = "UTF-8"
        val emailAddressWithQueryString = URLDecoder.decode(dirtyEmailAddress, charset)
            .trim()
        val indexOfStartOfEmail = emailAddressWithQueryString.indexOf(":")
        if (indexOfStartOfEmail > -1) {
            val email = emailAddressWithQueryString.substring(indexOfStartOfEmail + 1)
            val emailIntent = Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", email, null)
            )
            try {
                ContextCompat.startActivity(
                    requireContext(),
                    emailIntent,
                    null
                )
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Takes the text after the last slash as a numeric user id and appends it to the fixed user
     * URI, so ".../12345" gives ".../user/12345". A non-numeric id makes parseLong throw, and the
     * broad catch logs that just as it logs a missing app.
     */
    private fun openMessenger(url: String) {
        val lastIndexSlash = url.lastIndexOf("/")
        if (lastIndexSlash > -1) {
            val userId = url.substring(lastIndexSlash + 1)
            val uriWithUserId =
                Uri.parse("fb-messenger://user/")
            try {
                val messengerIntent = Intent(
                    Intent.ACTION_VIEW,
                    ContentUris.withAppendedId(uriWithUserId, java.lang.Long.parseLong(userId))
                )
                ContextCompat.startActivity(requireContext(), messengerIntent, null)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * When webview_url is absent, an empty string is loaded.
     */
    private fun loadInitialUrl() {
        binding.webView.loadUrl(webViewUrl ?: "")
    }

    /**
     * Keeps the fragment so it can read the fragment's argument fields and call its link helpers.
     */
    private class ContentWebViewClient(
        private val creditCardNumber: String?,
        private val fragment: WebViewFragment,
        private val fieldToInsertInto: String?
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Fill the card number into the given field once the initial page has loaded
            if (!creditCardNumber.isNullOrEmpty() &&
                !fragment.customUserAgent.isNullOrEmpty() &&
                !fieldToInsertInto.isNullOrEmpty()) {

                // Fills the field only on the page whose URL exactly equals webview_url, so
                // redirected or later pages are left unchanged.
                if (url == fragment.webViewUrl) {
                    view?.run {
                        loadUrl(
                            "javascript:(function() { document.getElementById('$fieldToInsertInto').value = '$creditCardNumber'; window.scrollTo(0, 0);})()"
                        )
                    }
                }
            }
            // Runs for every finished page, so both loaded URLs and article data end the loading
            // state.
            fragment.hideLoading()
        }

        /**
         * Matching is by substring anywhere in the URL. Returning true stops the WebView from
         * loading mail and messenger links itself once they are handed to an app, while every
         * other URL loads normally. A null request gives an empty URL and falls through to the
         * default.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: ""
            return when {
                "mailto:" in url -> {
                    fragment.openMailApp(url)
                    true
                }
                "https://m.me" in url -> {
                    fragment.openMessenger(url)
                    true
                }
                else -> false
            }
        }
    }
}
