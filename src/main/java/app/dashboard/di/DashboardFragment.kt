/*
 * Shows the dashboard as a column of item views inside a swipe-refresh layout, driven by
 * DashboardViewModel state. onCreate subscribes to presenter.state for the fragment's lifecycle.
 * render then turns Loading, DashboardLoaded and Error into a loading indicator, rebuilt item
 * views or a snackbar. A refresh is requested on a swipe, and on resume whenever the content
 * layout has no children. presenter and configuration are lateinit, so they must be assigned
 * before onCreate and before the options menu is built.
 */
package app.dashboard.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.obrevik.dashboard.DashboardModule
import com.obrevik.dashboard.R
import app.ui.binding3.SwipeRefreshBinding as FragmentDashboardBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import dashboard.DashboardViewModel
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.DashboardItem
import app.ui.LaunchMode
import app.ui.bindDisposable

class DashboardFragment : BaseAppBarFragment() {
    /**
     * Read in onCreate and in the refresh and menu handlers; access before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DashboardViewModel
    lateinit var configuration: DashboardModule.Configuration2
    /**
     * Stored once as a function reference and handed out by bindingInflater.
     */
    private val inflateBinding: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDashboardBinding> = FragmentDashboardBinding::inflate

    // Collapses all shortcut items into a single group placed where the first shortcut was
    private fun groupShortcuts(items: List<DashboardItem>): List<DashboardItem> {
        // Example: for [A, S1, B, S2], the first shortcut index is 1 and the shortcuts are [S1,
        // S2]. Removing them leaves [A, B], and inserting the group at 1 gives [A, Group(S1, S2),
        // B]. With no shortcuts, the input list is returned unchanged.
        var result = items
        val firstShortcutIndex = items.indexOfFirst { it.category == LaunchMode.SHORTCUT }
        if (firstShortcutIndex != -1) {
            val shortcuts = items.filter { it.category == LaunchMode.SHORTCUT }
            val mutableItems = items.toMutableList()
            mutableItems.removeAll { it.category == LaunchMode.SHORTCUT }
            // The index is always in range: every item before the first shortcut is a non-shortcut
            // and survives the removal.
            mutableItems.add(firstShortcutIndex, ShortcutGroupItem(shortcuts))
            result = mutableItems
        }
        return result
    }

    private fun render(state: DashboardViewModel.DashboardState) {
        when (state) {
            DashboardViewModel.DashboardState.Loading -> showLoading()
            is DashboardViewModel.DashboardState.DashboardLoaded -> {
                hideLoading()
                // Stops the swipe spinner a pull-to-refresh may have started; the Loading branch
                // leaves it as is.
                binding.refreshLayout.setRefreshing(false)
                showItems(state.dashboardItems)
            }
            is DashboardViewModel.DashboardState.Error -> {
                binding.refreshLayout.setRefreshing(false)
                hideLoading()
                // requireContext throws IllegalStateException if the fragment is not attached when
                // an error arrives.
                val context = requireContext()
                showSnackbar(context.getAuthErrorMessage(state.throwable))
            }
        }
    }

    private fun showItems(items: List<DashboardItem>) {
        val groupedItems = groupShortcuts(items)
        // Clearing first makes each load replace the views instead of appending to them.
        // onResume's child-count check relies on this.
        binding.contentLayout.removeAllViews()
        for (item in groupedItems) {
            binding.contentLayout.addView(item.createView(requireContext()))
        }
    }

    @Override
    override fun onInitialized() {
        DashboardModule.instance.component.cards.onEvent(this)
    }

    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // observeOn moves rendering to the main thread because render touches views;
        // bindDisposable ties disposal of the subscription to the fragment lifecycle.
        lifecycle.bindDisposable { presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) } }
    }

    @Override
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.editor_menu, menu)
        // The editor entry is hidden only when the dashboard is disabled; findItem returns null if
        // the inflated menu lacks that id.
        if (!configuration.isDashboardEnabled) {
            val editorMenuItem: MenuItem? = menu.findItem(R.id.editorMenuItem)
            if (editorMenuItem != null) {
                editorMenuItem.setVisible(false)
            }
        }
    }

    @Override
    override fun onDestroyView() {
        // Loading and refresh state are cleared while the binding still exists, because
        // viewBinding = null removes it.
        hideLoading()
        binding.refreshLayout.setRefreshing(false)
        setViewBinding(null)
        super.onDestroyView()
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.editorMenuItem) {
            presenter.openEditor()
            return true
        }
        return false
    }

    @Override
    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
        // An empty content layout, as after the view is recreated, triggers a load; a populated
        // layout is kept without refetching.
        if (binding.contentLayout.getChildCount() == 0) {
            presenter.refresh()
        }
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A swipe only asks for a refresh; the spinner is stopped later in render on a loaded or
        // error state.
        binding.refreshLayout.setOnRefreshListener {
            presenter.refresh()
        }
    }

    override val binding: FragmentDashboardBinding
        // This cast fails if called while viewBinding is null, for example after onDestroyView.
        get() = viewBinding as FragmentDashboardBinding

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDashboardBinding>
        get() = inflateBinding
}
