/*
 * Shows a pull-to-refresh list of articles driven by the injected view model's state stream, with
 * an optional category filter offered through a multi-choice dialog. Dependencies are injected
 * from the module found by the key in the fragment arguments; onCreate subscribes to the state
 * stream, and each Loading, Error or Success state is rendered on the main thread. Success states
 * rebuild the category array and carry existing checks over by name. The dialog, the menu icon,
 * refreshes and resumes all read the shared checkedItems array. getSelectedCategories turns that
 * array into the list passed to selectCategories, where null stands for the unknown category.
 */
package article.list

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import adapters.ArticleListAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import articlelist.ArticleListViewModel
import com.obrevik.article.ArticleModule
import databinding.FragmentArticleListBinding
import javax.inject.Inject
import app.image.ImageRepository
import resources.R
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.observeHasItems
import app.ui.setVisible

class ArticleListFragment : BaseAppBarFragment() {

    @Inject lateinit var listPresenter: ArticleListViewModel
    @Inject lateinit var mediaService: ImageRepository
    @Inject lateinit var configuration: ArticleModule.Configuration

    private lateinit var articleCategories: Array<String>
    /**
     * Null categories are shown with this text, and getSelectedCategories maps the text back to
     * null. Any category whose name equals it is therefore also sent as null.
     */
    private val unknownCategoryString by lazy { getString(R.string.articleListUnknownCategory) }

    /**
     * Sized from each category list set by render, keeping the checks of the categories that stay.
     * Index 0 is the "all categories" entry and starts checked.
     */
    private var checkedItems = BooleanArray(0)
    /**
     * This is lazy because it needs requireContext, so it must first be touched after attach. A
     * tapped article's id goes to openArticle.
     */
    private val adapter by lazy {
        ArticleListAdapter(
            requireContext(),
            configuration.isCached,
            configuration.isEnabled,
            mediaService
        ) { listPresenter.openArticle(it.id) }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentArticleListBinding =
        FragmentArticleListBinding::inflate
    override val binding: FragmentArticleListBinding
        get() = getBindingOrNull() as FragmentArticleListBinding

    /**
     * Kept so onDestroyView can unregister exactly the observer that was added.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Set on the first Success state and never reset. Until then the filter menu does nothing and
     * no category filter is sent.
     */
    private var categoriesLoaded = false
    private var filterMenuItem: MenuItem? = null

    private var filterDialog: AlertDialog? = null

    /**
     * Both the argument key and the module lookup are forced non-null, so a fragment not built
     * through create throws here.
     */
    override fun onInitialized() {
        val key = arguments!!.getString(KEY_INSTANCE_KEY)!!
        ArticleModule.find(key)!!.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is handed to bindDisposable together with the fragment lifecycle.
        lifecycle.bindDisposable {
            listPresenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            newsListHolder.setHasFixedSize(true)
            newsListHolder.layoutManager = LinearLayoutManager(context)
            newsListHolder.adapter = this@ArticleListFragment.adapter

            // Switches between the empty label and the list whenever the adapter's item count
            // moves to or from zero.
            adapterDataObserver = adapter.observeHasItems { hasItems ->
                noNewsLabel.setVisible(!hasItems)
                newsListHolder.setVisible(hasItems)
            }

            refresh.setOnRefreshListener { reloadArticles() }
        }
    }

    /**
     * An empty list means no filter. It is sent before categories load and whenever "all
     * categories" is checked.
     */
    private fun reloadArticles() = listPresenter.selectCategories(getSelectedCategories())

    private fun render(uiModel: ArticleListViewModel.ArticleListState) {
        // Only cached configurations show the filter, so only they refresh its icon.
        if (configuration.isCached) {
            updateFilterIcon()
        }

        when (uiModel) {
            ArticleListViewModel.ArticleListState.Loading -> {
                showLoading()
                binding.refresh.isRefreshing = true
                adapter.submitList(emptyList())
            }

            is ArticleListViewModel.ArticleListState.Error -> {
                hideLoading()
                binding.refresh.isRefreshing = false
                adapter.submitList(emptyList())
            }

            is ArticleListViewModel.ArticleListState.Success -> {
                categoriesLoaded = true
                // Categories are rebuilt before articles are submitted, so the dialog always
                // matches the latest Success state.
                setCategories(uiModel.categories)
                hideLoading()
                binding.refresh.isRefreshing = false
                adapter.submitList(uiModel.articles)
            }
        }
    }

    private fun setCategories(categories: List<String?>) {
        // Checks are matched by text, not by index. For example, old [All, News, Sport] with Sport
        // checked, followed by new categories [null, Sport, Tech], gives [All, unknown, Sport,
        // Tech] with checks [F, F, T, F]. If no checked name survives, index 0 is checked.
        val checked = if (::articleCategories.isInitialized) articleCategories.filterIndexed { i, _ -> checkedItems[i] } else emptyList()
        articleCategories = categories.map { normalizeCategory(it) }
            .toMutableList()
            .apply { add(0, getString(R.string.articleListFilterAllCategories)) }
            .toTypedArray()
        checkedItems = BooleanArray(articleCategories.size) { articleCategories[it] in checked }
            .apply { if (!contains(true)) this[0] = true }
    }

    private fun getSelectedCategories(): List<String?> {
        val checkedCategories = mutableListOf<String?>()

        // Before categories are loaded, or with sizes that differ, no filter is applied.
        if (!categoriesLoaded || articleCategories.size != checkedItems.size) {
            return checkedCategories
        }

        // With the "all categories" entry checked the list stays empty
        if (!checkedItems[0]) {
            checkedItems.forEachIndexed { index, isChecked ->
                if (isChecked) {
                    // Turns the display text back into null, which reverses normalizeCategory.
                    if (articleCategories[index] == unknownCategoryString) {
                        checkedCategories.add(null)
                    } else {
                        checkedCategories.add(articleCategories[index])
                    }
                }
            }
        }

        return checkedCategories
    }

    private fun updateFilterIcon() {
        filterMenuItem?.let { item ->
            item.icon = if (categoriesLoaded && !checkedItems[0]) {
                requireContext().getDrawableCompat(R.drawable.articleListFilterActive)
            } else {
                requireContext().getDrawableCompat(R.drawable.articleListFilter)
            }
        }
    }

    private fun showFilterDialog() {
        // Only one filter dialog is kept at a time.
        filterDialog?.dismiss()
        filterDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.articleListFilterTitle))
            .setMultiChoiceItems(articleCategories, checkedItems) { dialogInterface, which, isChecked ->
                if (which == 0) {
                    // Choosing "all categories" clears every specific category.
                    checkedItems.fill(false)
                    (1..checkedItems.size).forEach { (dialogInterface as AlertDialog).listView.setItemChecked(it, false) }
                } else {
                    // Choosing a specific category clears "all categories".
                    checkedItems[0] = false
                    (dialogInterface as AlertDialog).listView.setItemChecked(0, false)
                }
                // The tapped entry is recorded after clearing. Unchecking the last entry leaves
                // all entries false until updateCheckedState re-checks index 0.
                checkedItems[which] = isChecked
                updateCheckedState(dialogInterface)
            }
            .setPositiveButton(getString(R.string.articleListFilterConfirm)) { _, _ ->
                (binding.newsListHolder.layoutManager as LinearLayoutManager).scrollToPosition(0)
                // The selection is sent only on confirm, after scrolling the list back to the top.
                listPresenter.selectCategories(getSelectedCategories())
            }
            .show()
    }

    private fun updateCheckedState(dialogInterface: DialogInterface) {
        // Keeps at least one entry checked, falling back to "all categories".
        if (!checkedItems.contains(true)) {
            checkedItems[0] = true
            (dialogInterface as AlertDialog).listView.setItemChecked(0, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.articleList, menu)
        filterMenuItem = menu.findItem(R.id.articleListFilter)
        // Without a cached configuration, the filter item is hidden and its icon is left alone.
        if (!configuration.isCached) {
            filterMenuItem?.setVisible(false)
        } else {
            updateFilterIcon()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A tap before categories load falls through and returns false.
        if (item.itemId == R.id.articleListFilter && categoriesLoaded) {
            showFilterDialog()
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        filterDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Reloads when the list shows no rows, for example on the first resume or after an Error
        // state cleared it.
        if (binding.newsListHolder.childCount == 0) {
            listPresenter.selectCategories(getSelectedCategories())
        }
        setHasOptionsMenu(true)
    }

    private fun normalizeCategory(category: String?): String {
        return category ?: unknownCategoryString
    }

    override fun onDestroyView() {
        adapterDataObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
            adapterDataObserver = null
        }
        // The lazy adapter outlives the view, so it is detached here together with its observer.
        binding.newsListHolder.setAdapter(null)
        filterDialog?.dismiss()
        filterDialog = null
        super.onDestroyView()
    }

    companion object {

        private const val KEY_INSTANCE_KEY = "instance_key"

        /**
         * Factory method
         */

        fun create(key: String): ArticleListFragment {
            // Stores the key that onInitialized reads to find the module.
            return ArticleListFragment().apply {
                arguments = Bundle().apply { putString(KEY_INSTANCE_KEY, key) }
            }
        }
    }
}
