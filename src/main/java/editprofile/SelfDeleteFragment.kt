/*
 * Confirmation screen for deleting one's own account. It subscribes to presenter state in onCreate
 * and asks the presenter for article content in onViewCreated. render then wraps that content in
 * an HTML template and shows it in a WebView. The secondary button asks for the deletion, the
 * primary one navigates back, and IdleState hands control to the presenter's completion step.
 * Loading is shown on LoadingState and hidden when the page finishes or an error arrives.
 */
package editprofile

import account.DrawableIds
import account.LayoutIds
import account.StringRes
import account.ViewIds
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.getSelectedLocale
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.user.UserModule
import databinding.FragmentSelfDeleteBinding
import javax.inject.Inject
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import user.profile2.SelfDeletePresenter
import user.profile2.SelfDeletePresenter.SelfDeleteUiModel

class SelfDeleteFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: SelfDeletePresenter
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSelfDeleteBinding =
        FragmentSelfDeleteBinding::inflate
    override val binding: FragmentSelfDeleteBinding
        get() = viewBinding as FragmentSelfDeleteBinding

    override fun isAppBarSupported() = true

    override fun onInitialized() {
        UserModule.instance
            .component
            .profileFeatureInjector()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription follows the fragment lifecycle, not the view, and renders on the main
        // thread.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(UiSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondaryButton.setOnClickListener { presenter.selfDeletionInput() }
        binding.primaryButton.setOnClickListener { presenter.navigateBack() }
        presenter.contentInput()
        setupWebView()
    }

    private fun render(state: SelfDeleteUiModel) {
        when (state) {
            SelfDeleteUiModel.LoadingState -> showLoading()
            // IdleState does not hide loading here; the presenter's completion step takes over
            // from this point.
            SelfDeleteUiModel.IdleState -> presenter.onSelfDeleteCompleted()
            is SelfDeleteUiModel.ContentLoaded -> loadArticleContent(state.articleContent)
            is SelfDeleteUiModel.Error -> {
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    private fun loadArticleContent(articleContent: String) {
        // The template receives the selected locale's language code first and the article HTML
        // second.
        val finalContent = requireContext().getString(
            StringRes.article_html_template,
            getSelectedLocale().language,
            articleContent,
        )
        // The asset base URL lets relative references in the HTML resolve against the app's
        // bundled assets, and null leaves the history URL unset.
        binding.webView.loadDataWithBaseURL(
            "file:///android_asset/",
            finalContent,
            "text/html",
            "UTF-8",
            null,
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideLoading()
                }
            }
            settings.javaScriptEnabled = true
            // Downloads are passed to an external viewer through ACTION_VIEW, and a
            // NullPointerException or a missing viewer is caught around parsing and launching.
            setDownloadListener { url, _, _, _, _ ->
                val i = Intent(Intent.ACTION_VIEW)
                try {
                    i.data = Uri.parse(url)
                    startActivity(i)
                } catch (e: NullPointerException) {
                    Logger.e(e)
                } catch (e: ActivityNotFoundException) {
                    Logger.e(e)
                }
            }
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.toolbar_default, parent) {
            it.findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
                title = context.getString(StringRes.self_delete_title)
                navigationIcon = parent.context.getDrawableCompat(DrawableIds.ic_back)
            }
        }
    }
}
