/*
 * Shows the top events list with a row of category filter chips, driven by EventsListPresenter
 * state. The state subscription starts in onCreate and is tied to the fragment lifecycle. The
 * adapter, refresh listener and reload are set up in onViewCreated and torn down in onDestroyView.
 * render sends each state to the loading spinner, the snackbar, the chip rebuild or the adapter.
 * Chip changes, chip rebuilds and pull-to-refresh all call presenter.selectCategory with
 * selectedFilter, where null means the "All" chip.
 */
package events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.Category
import app.events3.EventsListPresenter
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.fadeIn
import app.ui.fadeOut
import app.ui.getAuthErrorMessage
import app.ui.hide
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.show
import app.ui.counterlist.CounterAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.R
import com.obrevik.brineren.databinding.FragmentEventsTop10Binding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class EventsTop10Fragment : BaseAppBarFragment() {

  @Inject
  lateinit var presenter: EventsListPresenter

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEventsTop10Binding =
    FragmentEventsTop10Binding::inflate

  override val binding: FragmentEventsTop10Binding
    get() = viewBinding as FragmentEventsTop10Binding

  /**
   * This lives on the fragment rather than the view, so it survives view recreation and is matched
   * against the new chips in renderChips.
   */
  private var selectedFilter: Category? = null
  private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
  private var adapter: CounterAdapter? = null

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_toplist, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.menu_search -> presenter.openSearch()
      R.id.menu_basket -> presenter.openBasket()
      else -> return false
    }
    return true
  }


  override fun onResume() {
    super.onResume()
    setHasOptionsMenu(true)
  }

  override fun onDestroyView() {
    // The observer is unregistered from the same adapter it was registered on before adapter is
    // cleared, so the adapter never calls back into a destroyed binding.
    adapterDataObserver?.let {
      adapter?.unregisterAdapterDataObserver(it)
      adapterDataObserver = null
    }
    if (viewBinding != null) {
      binding.filterChipGroup.removeAllViews()
    }
    adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.eventListHolder.layoutManager = LinearLayoutManager(requireContext())

    adapter = CounterAdapter(requireContext()) {
      // Items without a alnoLorId do nothing on click.
      it.alnoLorId?.let {
        presenter.openEventDetails(it.toInt())
      }
    }.also { adapter ->
      binding.eventListHolder.adapter = adapter

      // The returned observer is kept so onDestroyView can unregister it.
      adapterDataObserver = adapter.observeHasItems(LoadingVisibilityObserver(binding))
    }
    binding.refreshLayout.setOnRefreshListener(::onRefresh)

    // This runs after the adapter exists, because EventsState items go through adapter?. and would
    // be dropped while it is null.
    presenter.reload()

  }

  /**
   * Receives whether the adapter has items and swaps between the empty label and the list.
   */
  private class LoadingVisibilityObserver(
    private val binding: FragmentEventsTop10Binding
  ) : (Boolean) -> Unit {
    override fun invoke(hasItems: Boolean) = updateEmptyState(hasItems)

    fun updateEmptyState(hasItems: Boolean) {
      binding.noEventsLabel.setVisible(!hasItems)
      binding.eventListHolder.setVisible(hasItems)
    }
  }

  override fun onInitialized() {
    BrineRenModule.instance.component.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The subscription is tied to the fragment lifecycle, not the view, so render can run while no
    // view exists. showLoading and showList check viewBinding for that reason.
    lifecycle.bindDisposable {
      presenter.state
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { render(it) }
    }
  }

  private fun onChipCheckedChanged(checkGroup: ChipGroup, checkedIds: List<Int?>) {
    // If nothing is checked, selectedFilter keeps its old value. The All chip's tag is null, so
    // `as? Category` sets selectedFilter to null.
    checkedIds.firstOrNull()?.let { checkGroup.findViewById<View>(it) }?.let { it as? Chip }?.let {
      selectedFilter = it.tag as? Category
    }

    presenter.selectCategory(selectedFilter)

    // Scrolls to the top because the list content changes with the category.
    binding.eventListHolder.scrollToPosition(0)
  }

  private fun addAllChip(chipGroup: ChipGroup): Int {
    val chip =
      layoutInflater.inflate(R.layout.fragment_filter_chip, chipGroup, false) as Chip

    // Each chip gets a generated id so check() and findViewById in onChipCheckedChanged resolve
    // this exact chip.
    chip.id = View.generateViewId()
    chip.text = getString(R.string.filter_all)
    chip.tag = null

    chipGroup.addView(chip)

    return chip.id
  }

  private fun render(it: EventsListPresenter.UiModel) {
    when {
      // Loading is an object, so equality identifies it.
      it == EventsListPresenter.UiModel.Loading -> showLoading()
      it is EventsListPresenter.UiModel.Error -> {
        showList()
        if (viewBinding != null) binding.refreshLayout.isRefreshing = false
        showSnackbar(requireContext().getAuthErrorMessage(it.throwable))
      }
      // Category updates only rebuild the chips and leave the spinner and refresh state as they
      // are.
      it is EventsListPresenter.UiModel.CategoriesState -> renderChips(it.categories)
      it is EventsListPresenter.UiModel.EventsState -> {
        showList()
        if (viewBinding != null) binding.refreshLayout.isRefreshing = false
        adapter?.setItems(it.events)
      }
    }
  }

  private fun renderChips(categories: List<Category>) {
    if (viewBinding == null) return
    binding.filterChipGroup.run {
      // The listener is attached before the check calls below, so those calls can also report
      // through onChipCheckedChanged.
      setOnCheckedStateChangeListener(::onChipCheckedChanged)

      // An empty category list is treated like null, which leaves only the All chip.
      val safeFilters = if (categories.isEmpty()) null else categories

      if (safeFilters != null) {
        removeAllViews()

        val allChipId = addAllChip(this)

        var filterIsInValues = false


        for (filter in safeFilters) {
          (layoutInflater.inflate(R.layout.fragment_filter_chip, this, false) as Chip).apply {
            id = View.generateViewId()
            text = filter.name
            tag = filter
            addView(this)

            // The earlier selection is matched by equals against each new category, and its chip
            // is re-checked.
            if (filter == selectedFilter) {
              check(id)
              filterIsInValues = true
            }
          }
        }

        // For example, if "Music" was selected and is missing from the new list, the selection
        // falls back to All and null.
        if (!filterIsInValues) {
          selectedFilter = null
          check(allChipId)
        }
      } else {
        removeAllViews()
        val allChipId = addAllChip(this)
        selectedFilter = null
        check(allChipId)
      }

      // After each rebuild, the presenter gets the kept or reset filter.
      presenter.selectCategory(selectedFilter)
    }
  }

  private fun onRefresh() {
    // Refresh asks again for the current category. The spinner is stopped in render when
    // EventsState or Error arrives.
    presenter.selectCategory(selectedFilter)
  }

  override fun showLoading() {
    super.showLoading()
    // render can run while no view exists, so the binding is touched only if it is present.
    if (viewBinding != null) {
      binding.let {
        it.eventListHolder.hide()
        it.progress.show()
      }
    }
  }

  private fun showList() {
    hideLoading()
    if (viewBinding != null) {
      binding.let {
        it.eventListHolder.fadeIn()
        it.progress.fadeOut()
      }
    }
  }
}
