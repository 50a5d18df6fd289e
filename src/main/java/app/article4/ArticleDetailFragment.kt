/*
 * Shows one article full-screen by injecting its dependencies from the module instance named in
 * the arguments, asking the presenter to load the article id, and rendering each state the
 * presenter emits. On success it fills the header texts, loads the header image with Glide, sizes
 * the bottom sheet's peek height from that image's aspect ratio, and renders the body as HTML in a
 * WebView through a string template. The presenter is lateinit, so the injection in onInitialized
 * has to have run before onCreate subscribes to it. newInstance sets only instance_key, so a
 * caller must also supply articleId or the presenter is told to go back.
 */
package app.article4

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.article.ArticleModule
import com.obrevik.article.R
import com.obrevik.article.databinding.FragmentArticleDetailsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.coupon.model.Article
import app.image.ImageRepository
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.applyLocaleAndHyphenation
import app.ui.bindDisposable
import app.ui.dpToPx
import app.ui.formatDate
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.isValidUrl
import app.ui.setMargins
import article.state.ArticleStatePresenter
import article.state.ArticleStatePresenter.ArticleState
import javax.inject.Inject

class ArticleDetailFragment : BaseAppBarFragment() {
    @Inject
    lateinit var presenter: ArticleStatePresenter

    @Inject
    lateinit var configuration: ArticleModule.Configuration

    @Inject
    lateinit var mediaService: ImageRepository

    private var currentArticle: Article? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentArticleDetailsBinding =
        FragmentArticleDetailsBinding::inflate

    override val binding: FragmentArticleDetailsBinding
        get() = getBindingOrNull() as FragmentArticleDetailsBinding

    override val appBarStyle = AppBarStyle.TRANSPARENT
    override var isFullscreen = true

    override fun onInitialized() {
        // Throws if instance_key is absent or no module instance is registered under it;
        // newInstance always supplies the key.
        val instanceKey = arguments?.getString("instance_key")!!
        ArticleModule
            .find(instanceKey)!!
            .component
            .fragmentComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The subscription is bound to the fragment lifecycle, and observeOn moves handleState
        // onto the main thread because it touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleState(it) }
        }
        val articleId = arguments?.getString("articleId")
        // With no id there is nothing to load, so the presenter navigates back and loadArticle is
        // never called.
        if (articleId == null) {
            presenter.goBack()
            return
        }
        presenter.loadArticle(articleId)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Offsets the sheet content by the action bar plus status bar heights, since the fragment
        // is fullscreen under a transparent app bar.
        binding.sheetContent.setMargins(top = getActionBarHeight() + getStatusBarHeight())
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.app_bar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                navigationIcon = parent.context.getDrawableCompat(R.drawable.navigation_icon)
                // An empty title leaves the transparent toolbar showing only its navigation icon.
                title = ""
            }
        }

    private fun handleState(state: ArticleState) {
        when (state) {
            ArticleState.Loading -> showLoading()
            is ArticleState.Success -> {
                hideLoading()
                bindArticle(state.article)
            }
            is ArticleState.Error -> {
                hideLoading()
                // Already bound article content stays on screen; only the loading indicator is
                // hidden and the mapped error message is shown.
                val message = requireContext().getAuthErrorMessage(state.throwable)
                showSnackbar(message)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "CheckResult")
    private fun bindArticle(article: Article) =
        binding.apply {
            currentArticle = article

            // The article template is rendered with JavaScript enabled.
            webView.settings.javaScriptEnabled = true

            titleTextView.text = article.title
            if (article.subTitle.isNullOrBlank()) {
                subTitleTextView.hide()
            } else {
                subTitleTextView.text = article.subTitle
            }
            article.createdAt?.let {
                dateTextView.text = it.time.formatDate()
            } ?: dateTextView.hide()
            leadTextView.text = article.lead.orEmpty()
            leadTextView.applyLocaleAndHyphenation()

            Glide
                .with(this@ArticleDetailFragment)
                .asBitmap()
                .apply {
                    // Only a URL that passes isValidUrl goes through mediaService; otherwise the
                    // placeholder drawable itself is loaded, so onResourceReady still runs and
                    // sizes the sheet from the placeholder bitmap.
                    if (isValidUrl(article.imageUrl)) {
                        load(mediaService.fetchImageByUrl(article.imageUrl))
                            .placeholder(R.drawable.placeholder)
                    } else {
                        load(R.drawable.placeholder)
                    }
                }.dontTransform()
                .into(
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            // Example: a 1200x800 bitmap gives ratio 0.667; with a header width of
                            // 1080 the scaled height is 720, and with a header height of 900 and a
                            // bottom_sheet_offset of 24 the peek height becomes 900 - 720 + 24 =
                            // 204.
                            val aspectRatio = resource.height.toDouble() / resource.width.toDouble()
                            val height = headerLayout.width.times(aspectRatio)
                            val offset =
                                headerLayout.height -
                                    (height).toInt() +
                                    requireContext().resources
                                        .getDimension(R.dimen.bottom_sheet_offset)
                                        .toInt()
                            val bottomSheetBehavior = BottomSheetBehavior.from(sheetLayout)
                            // Passing true animates the sheet to the new peek height.
                            bottomSheetBehavior.setPeekHeight(offset, true)
                            imageView.setImageBitmap(resource)
                        }

                        // The bitmap was set directly on imageView, so clearing the request leaves
                        // the image in place.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Do nothing
                        }
                    },
                )

            // The token and the content, or an empty string when content is null, fill the
            // template's format arguments, and the asset base URL lets the HTML reference files
            // bundled in the app's assets.
            webView.loadDataWithBaseURL(
                "file:///android_asset/",
                requireContext().getString(
                    R.string.article_template,
                    configuration.token,
                    article.content ?: "",
                ),
                "text/html",
                "UTF-8",
                null,
            )
        }

    companion object {
        fun newInstance(instanceKey: String) =
            ArticleDetailFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("instance_key", instanceKey)
                    }
            }
    }
}
