/*
 * Lets the user arrange dashboard entries in two lists: selected entries in secondListView, which
 * can be reordered by dragging through an ItemTouchHelper, and available entries in listView. The
 * presenter's state stream drives render, which groups each loaded list into holders and merges
 * all shortcut entries into one holder. Adapter callbacks move holders between the two lists and
 * set hasChanges. When hasChanges is set, reading isEnabled flattens the selected holders and
 * saves their order, then asks the presenter to go back. Adapters and the touch helper are created
 * in onViewCreated and dropped in onDestroyView.
 */
package dashboard.edit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket.addItem
import app.basket.addSingleItem
import app.res.DashboardViewIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.TextIds
import app.ui.BaseAppBarFragment
import app.ui.DashboardItem
import app.ui.DashboardViewHolderCallback
import app.ui.LaunchMode
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.hide
import app.ui.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.dashboard.DashboardModule
import app.ui.binding3.ScrollRecyclerBinding as FragmentEditDashboardBinding
import dashboard.edit.DashboardEditViewModel
import dashboard.edit.adapter.DashboardAdapter
import dashboard.edit.adapter.DashboardItemHolder
import dashboard.edit.adapter.ItemTouchCallback
import dashboard.edit.adapter.DashboardAdapter2 as SelectedDashboardAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EditDashboardFragment : BaseAppBarFragment(), DashboardViewHolderCallback, Toggleable {

    /**
     * Null before setupRecyclerViews runs and after onDestroyView; while null, submitSelectedItems
     * and the move-to-selected callbacks do nothing.
     */
    private var selectedAdapter: SelectedDashboardAdapter? = null
    private var availableAdapter: DashboardAdapter? = null
    /**
     * Drives dragging in secondListView; it is attached or detached by enableParentItemTouchHelper
     * and disableParentItemTouchHelper.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Set by any move, reorder or done-menu tap; decides whether reading isEnabled saves the
     * order.
     */
    private var hasChanges = false
    private var parentTouchEnabled = true

    /**
     * Not assigned in this class, and onCreate reads presenter.state, so it must be set before
     * onCreate or that access throws.
     */
    lateinit var presenter: DashboardEditViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditDashboardBinding = FragmentEditDashboardBinding::inflate
    override val binding: FragmentEditDashboardBinding get() = viewBinding as FragmentEditDashboardBinding

    /**
     * Detaching with null stops drags on secondListView until enableParentItemTouchHelper
     * reattaches it; the selected adapter calls both.
     */
    private fun disableParentItemTouchHelper() {
        itemTouchHelper?.attachToRecyclerView(null)
    }

    override fun onInitialized() {
        DashboardModule.instance.component.editDashboard().onValidationEvent(this)

    }


    /**
     * DEFAULT holders give only their first item and every other holder gives all of its items, so
     * [DEFAULT(A), SHORTCUT(S1,S2), DEFAULT(B)] saves as [A, S1, S2, B].
     */
    private fun submitSelectedItems() {
        val items = selectedAdapter?.items ?: return
        val dashboardItems = items.flatMap {
            if (it.dashboardItemType == LaunchMode.DEFAULT) listOf(it.itemList[0]) else it.itemList
        }
        presenter.saveItemOrder(dashboardItems)
    }

    /**
     * Every read returns true and calls presenter.goBack; it saves and shows the snackbar only
     * when hasChanges is set.
     */
    override val isEnabled: Boolean get() {
        if (hasChanges) {
            submitSelectedItems()
            showSnackbar(TextIds.bodyStyle)
        }
        presenter.goBack()
        return true
    }


    /**
     * Wraps each item in its own holder, then swaps the shortcut holders for one combined holder
     * at the first shortcut's position; an empty input yields an empty list.
     */
    private fun buildAdapterItems(items: List<DashboardItem>): ArrayList<DashboardItemHolder> {
        val holders = items.map { DashboardItemHolder(it.category, listOf(it)) }

        val firstShortcutIndex = items.indexOfFirst { it.category == LaunchMode.SHORTCUT }

        return if (firstShortcutIndex != -1) {
            val combinedHolder = DashboardItemHolder(
                LaunchMode.SHORTCUT,
                items.filter { it.category == LaunchMode.SHORTCUT }
            )

            // Example: [A, S1, B, S2] gives holders [A],[S1],[B],[S2]; removing shortcuts leaves
            // [A],[B], and inserting at index 1 gives [A],[S1,S2],[B]. Only non-shortcut holders
            // come before the first shortcut, so the index never exceeds the shortened size.
            ArrayList(
                holders.toMutableList().apply {
                    removeAll { it.dashboardItemType == LaunchMode.SHORTCUT }
                    add(firstShortcutIndex, combinedHolder)  // Replace shortcuts with combined holder
                }
            )
        } else {
            ArrayList(holders)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The subscription is tied to the lifecycle, and results are moved to the main thread
        // because render touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(StringIds.errorTitle, menu)
    }

    /**
     * setupRecyclerViews recreates the adapters and the helper on the next onViewCreated, so every
     * view-bound reference is dropped here before viewBinding is cleared.
     */
    override fun onDestroyView() {
        binding.secondListView.adapter = null
        binding.listView.adapter = null
        itemTouchHelper = null
        selectedAdapter = null
        availableAdapter = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Reloads through presenter.load(true) and marks hasChanges, so the next isEnabled read
        // saves.
        DashboardViewIds.doneMenuItem -> {
            presenter.load(true)
            hasChanges = true
            true
        }
        else -> false
    }

    override fun onResume() {
        super.onResume()
        when {
            // Loads only while the selected list shows no rows, so resuming a populated screen
            // keeps the current on-screen order.
            binding.secondListView.childCount == 0 -> presenter.load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        // Configure selected items recycler view
        with(binding.secondListView) {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@EditDashboardFragment.context)
            // Reorders set hasChanges, removals send the entry to the available list, and the
            // enable and disable callbacks let the adapter suspend dragging of this list.
            selectedAdapter = SelectedDashboardAdapter(
                context = requireContext(),
                dragStartListener = this@EditDashboardFragment,
                fragment = this@EditDashboardFragment,
                itemMovedCallback = { hasChanges = true },
                removeItemCallback = ::moveSelectedItemToAvailableItems,
                removeShortcutItemCallback = ::moveSelectedShortcutItemToAvailableItems,
                enableParentItemTouchHelper = ::enableParentItemTouchHelper,
                disableParentItemTouchHelper = ::disableParentItemTouchHelper
            )
            adapter = selectedAdapter
            // The !! holds because selectedAdapter was assigned just above; the callback applies
            // drag moves to that adapter.
            itemTouchHelper = ItemTouchHelper(ItemTouchCallback(selectedAdapter!!))
            enableParentItemTouchHelper()
        }

        // Configure available items recycler view
        with(binding.listView) {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@EditDashboardFragment.context)
            // Both callbacks add the tapped entry to the selected list.
            availableAdapter = DashboardAdapter(
                context = requireContext(),
                removeItemCallBack = ::moveAvailableItemToSelectedItems,
                removeShortcutItemCallBack = ::moveAvailableShortcutItemToAvailableItems
            )
            adapter = availableAdapter
        }
    }


    private fun enableParentItemTouchHelper() {
        itemTouchHelper?.attachToRecyclerView(binding.secondListView)
    }

    /**
     * addItem returns a pair: whether the list changed and the new list. Items are replaced only
     * when it changed, but hasChanges is set either way.
     */
    private fun moveAvailableItemToSelectedItems(item: DashboardItemHolder) {
        selectedAdapter?.let { adapter ->
            val result = addItem(item, adapter.items)
            if (result.first) {
                adapter.setItems(ArrayList(result.second))
            }
            hasChanges = true

            // Hides the available list once its adapter holds no holders.
            if ((availableAdapter?.items?.size ?: 0) == 0) {
                binding.listView.hide()
            }
        }
    }

    private fun moveAvailableShortcutItemToAvailableItems(item: DashboardItem) {
        selectedAdapter?.let { adapter ->
            val result = addSingleItem(item, adapter.items)
            if (result.first) {
                adapter.setItems(ArrayList(result.second))
            }
            hasChanges = true

            if ((availableAdapter?.items?.size ?: 0) == 0) {
                binding.listView.hide()
            }
        }
    }


    private fun moveSelectedItemToAvailableItems(item: DashboardItemHolder) {
        availableAdapter?.let { adapter ->
            val result = addItem(item, adapter.items)
            if (result.first) {
                adapter.items = ArrayList(result.second)
            }
            hasChanges = true

            // Shown unconditionally, because the move may have refilled a hidden list.
            binding.listView.show()
        }
    }

    private fun moveSelectedShortcutItemToAvailableItems(item: DashboardItem) {
        availableAdapter?.let { adapter ->
            val result = addSingleItem(item, adapter.items)
            if (result.first) {
                adapter.items = ArrayList(result.second)
            }
            hasChanges = true
            binding.listView.show()
        }
    }


    override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(LayoutIds.appBarLayout, parent) {
        // The toolbar title is cleared to an empty string.
        it.findViewById<MaterialToolbar>(DashboardViewIds.toolbar).setTitle("")
    }

    override val isFullscreen: Boolean get() = parentTouchEnabled

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // After onDestroyView the helper is null, so no drag starts.
        viewHolder?.let { itemTouchHelper?.startDrag(it) }
    }

    private fun render(state: DashboardEditViewModel.DashboardEditState) {
        when (state) {
            DashboardEditViewModel.DashboardEditState.Loading -> showLoading()

            is DashboardEditViewModel.DashboardEditState.DashboardItemsLoaded -> {
                // Both lists are rebuilt from the loaded state, replacing any unsaved on-screen
                // order.
                selectedAdapter?.setItems(buildAdapterItems(state.selectedDashboardItems))
                availableAdapter?.items = buildAdapterItems(state.availableDashboardItems)

                // The list is hidden here while empty and shown again once a load brings items.
                if (state.availableDashboardItems.isEmpty()) {
                    binding.listView.hide()
                } else {
                    binding.listView.show()
                }

                hideLoading()
            }

            is DashboardEditViewModel.DashboardEditState.Error -> {
                hideLoading()
                // Hides the spinner before showing the message that getAuthErrorMessage builds
                // from the throwable.
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }

        }
    }

}
