/*
 * Shows terms and conditions in a WebView and, unless it is opened in terms-only mode, lets the
 * user accept them and request or swap a coupon. The arguments "coupon", "tc_only" and
 * "tc_article_guid" choose the mode, the button label and where the content comes from. From
 * onCreate on, the presenter's state stream is rendered on the main thread: loading, error, terms
 * HTML or a completion call. The terms come either from a TCArticleLoaded state wrapped in a
 * localized HTML template, or from loading configuration.locale as a URL when no cached article
 * state exists.
 */
package app.injection.coupon

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.coupon.QuasaZo
import com.obrevik.coupon.databinding.FragmentCouponRequestTcBinding
import coupon.request.CouponRequestPresenter
import app.coupon4.Coupon
import app.coupon4.CouponRequest
import app.ui.BaseAppBarFragment
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import app.ui.getDrawableCompat
import app.ui.getParcelableSafely
import app.ui.getSelectedLocale as getSelectedLocale2
import app.ui.hide
import app.ui.bindDisposable
import app.ui.showError
import com.obrevik.budapest13.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class RequestTcFragment : BaseAppBarFragment() {
    @Inject
    lateinit var presenter: CouponRequestPresenter

    @Inject
    lateinit var configuration: QuasaZo.CouponConfiguration

    /**
     * This is read once, on first access, and is null when the fragment has no arguments.
     */
    private val couponArg: Coupon? by lazy {
        arguments?.getParcelableSafely("coupon")
    }

    /**
     * This is false when there are no arguments or when the key is absent, because
     * Bundle.getBoolean defaults to false.
     */
    private val isTcOnly: Boolean by lazy {
        arguments?.getBoolean("tc_only") ?: false
    }

    private var hasCoupon: Boolean = false
    private var showBack = true

    override fun onInitialized() {
        QuasaZo.instance.component.getSurveyStore().onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is true only when a coupon was passed and its attachDocument is true. A null coupon
        // gives false, which makes the button a request button instead of a swap button.
        hasCoupon = couponArg?.attachDocument == true

        // bindDisposable ties the subscription to the fragment lifecycle. States are moved to the
        // main thread because render updates views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> state.render() }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isTcOnly) {
            binding.acceptTCCheckbox.hide()
            binding.requestCouponButton.hide()
        } else {
            // Outside terms-only mode a coupon is a precondition, and a missing one throws
            // NullPointerException here.
            val couponId = couponArg?.id!!
            showLoading()

            binding.requestCouponButton.apply {
                if (hasCoupon) {
                    text = getString(R.string.swap)
                    setOnClickListener { onAcceptClicked() }
                } else {
                    text = getString(R.string.request_coupon)
                    setOnClickListener { onRequestClicked(couponId) }
                }
                // The button starts disabled whichever label is chosen; only checking the terms
                // box enables it.
                disableWithTint()
            }
            binding.acceptTCCheckbox.setOnCheckedChangeListener { _, checked -> onTcCheckedChanged(checked) }
        }
        val articleSlug = arguments?.getString("tc_article_guid")
        // cachedState is also null when the slug argument itself is missing.
        val cachedState = articleSlug?.let { slug ->
            presenter.termsArticleState(slug)
        }
        // Without a known article, the terms page is loaded from the configured URL.
        if (cachedState == null) {
            loadArticleWebView()
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(
        R.layout.detail_app_bar,
        parent
    ) {
        it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            title = context.getString(
                if (isTcOnly) R.string.tc_title
                else R.string.s_coupons
            )
            navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)
        }
    }

    /**
     * showBack is never reassigned here, so this always yields true.
     */
    override val isFullscreen: Boolean
        get() = showBack

    override val binding: FragmentCouponRequestTcBinding
        get() = viewBinding as FragmentCouponRequestTcBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCouponRequestTcBinding =
        FragmentCouponRequestTcBinding::inflate

    private fun showTermsHtml(html: String) {
        // The template gets two format arguments: the selected locale's language code, such as
        // "en", and the article body.
        val fullHtml = requireContext().getString(R.string.tc_article_html, getSelectedLocale2().language, html)
        // The asset base URL lets relative references in the HTML resolve against the app's
        // assets, and no history URL is recorded.
        binding.webView.loadDataWithBaseURL(
            "file:///android_asset/",
            fullHtml,
            "text/html",
            "UTF-8",
            null
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadArticleWebView() {
        binding.webView.apply {
            // Loading is hidden only after the page finishes, so it stays visible while the URL
            // loads.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoading()
                }
            }
            settings.javaScriptEnabled = true
            // configuration.locale is used directly as the address to load.
            loadUrl(configuration.locale)
        }
    }

    private fun onAcceptClicked() {
        // This is the swap path, which submits the whole coupon. onViewCreated has already
        // required it to be non-null.
        presenter.submitCouponRequest(couponArg!!)
    }

    private fun onRequestClicked(couponId: String) {
        // This is the request path, which wraps the id captured in onViewCreated in a
        // CouponRequest.
        presenter.withoutAttachmentsState(CouponRequest(couponId))
    }

    private fun onTcCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            binding.requestCouponButton.enableAndClearTint()
        } else {
            binding.requestCouponButton.disableWithTint()
        }
    }

    private fun CouponRequestPresenter.UiModel.render() {
        when (this) {
            CouponRequestPresenter.UiModel.Loading -> showLoading()

            is CouponRequestPresenter.UiModel.Idle -> presenter.onCouponRequestCompleted()

            is CouponRequestPresenter.UiModel.TCArticleLoaded -> {
                hideLoading()
                // A null article body is replaced by an empty body instead of failing.
                showTermsHtml(this.article.content ?: "")
            }

            is CouponRequestPresenter.UiModel.Error -> {
                // Loading is hidden before the error appears, so the indicator does not stay over
                // the generic message.
                hideLoading()
                showError(
                    message = requireContext().getString(R.string.errorGeneral)
                )
            }
        }
    }
}
