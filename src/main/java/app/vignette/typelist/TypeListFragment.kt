/*
 * Lists vignette types for one vehicle type, grouped under a motorway header and a regional
 * header, and lets the user pick one or filter the list by search text. The VignetteTypeViewModel
 * drives everything. onCreate subscribes to its state stream, and renderState maps each state onto
 * the refresh layout, the adapter and login or error messages. onViewCreated, pull-to-refresh and
 * the app bar search box send requests back to the view model. selectedVehicleType must be set
 * from the arguments in onCreate before onViewCreated uses it. The adapter is created lazily and
 * outlives views, so onDestroyView detaches it and its observer.
 */
package app.vignette.typelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.RefreshListBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.nmfrvignette.NmfrVignetteModule
import parking6.BaseRow
import parking6.RowType
import parking6.TitledRow
import parking6.VehicleType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import motorway.vignette.MotorwayVignetteRow as VignetteType
import app.resources2.Drawables
import app.resources2.LayoutIds
import app.resources2.Strings
import app.resources2.ViewIds
import app.vignette.types.VignetteTypeViewModel
import app.vignette.types.VignetteTypeViewModel.VignetteTypeState as State
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.observeHasItems
import app.ui.setVisible
import vignette.VignetteTypeAdapter

class TypeListFragment : BaseAppBarFragment(), Toggleable {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RefreshListBinding
		get() = { layoutInflater, viewGroup, b ->
			RefreshListBinding.inflate(
				layoutInflater,
				viewGroup,
				b
			)
		}

	val isPersistent: Boolean
		get() = true

	private var isToolbarVisible: Boolean = true

	private lateinit var selectedVehicleType: VehicleType

	@Inject
	lateinit var presenter: VignetteTypeViewModel
	private var vignetteTypes: List<VignetteType>? = null
	private var searchJob: Job? = null

	@Inject
	lateinit var configuration: NmfrVignetteModule.Configuration2

	/**
	 * Created on first access and kept across view recreations; a tapped row is passed straight to
	 * presenter.selectVignetteType.
	 */
	private val vignetteAdapter: VignetteTypeAdapter by lazy {
		VignetteTypeAdapter(
			requireContext()
		) {
			presenter.selectVignetteType(it)
		}
	}

	override val binding: RefreshListBinding
		get() = viewBinding as RefreshListBinding

	/**
	 * Kept so onDestroyView can unregister it from the longer-lived adapter.
	 */
	private var adapterObserver: RecyclerView.AdapterDataObserver? = null

	override fun onInitialized() {
		NmfrVignetteModule.instance.component.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The subscription follows the fragment lifecycle, not the view's, so state can arrive
		// while no view exists and renderState then ignores it.
		lifecycle.bindDisposable {
			presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::renderState)
		}

		// The argument must hold the name of a VehicleType constant, since valueOf throws
		// IllegalArgumentException otherwise; if the argument is absent, selectedVehicleType stays
		// unset.
		requireArguments().getString("ARGUMENT_SELECTED_VEHICLE_TYPE")?.let {
			selectedVehicleType = VehicleType.valueOf(it)
		}
	}

	override fun onDestroyView() {
		cancelSearchCountDown()
		adapterObserver?.let {
			vignetteAdapter.unregisterAdapterDataObserver(
				it
			)
			adapterObserver = null
		}
		// Clearing the adapter drops the recycler view's hold on it before the view goes away.
		if (viewBinding != null) {
			binding.recyclerView.adapter = null
		}
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Asks the view model for this vehicle type's list; the results come back through
		// renderState.
		if (vignetteTypes == null) {
			presenter.vehicleTypeStates(selectedVehicleType)
		}

		binding.recyclerView.setHasFixedSize(true)
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = vignetteAdapter
		// Shows the empty text instead of the list whenever the adapter reports no items.
		adapterObserver = vignetteAdapter.observeHasItems {
			binding.emptyText.setVisible(!it)
			binding.recyclerView.setVisible(it)
		}

		requireArguments().getString("ARGUMENT_SELECTED_VIGNETTE_TYPE")?.let {
			vignetteAdapter.setSelectedType(it)
		}

		binding.refreshLayout.setOnRefreshListener { onRefresh() }
	}

	private fun cancelSearchCountDown() {
		searchJob?.cancel()
	}

	private fun onRefresh() {
		presenter.vehicleTypeStates(selectedVehicleType)
	}

	// Queries of one or two characters are ignored; others are searched 800 ms after the last change
	private fun searchWithCountDown(query: String) {

		// A one- or two-character query leaves any earlier pending search running. For example,
		// typing "abc" schedules a search, and deleting back to "ab" does not cancel it, so "abc"
		// is still searched.
		if (query.isEmpty() || query.length >= 3) {
			cancelSearchCountDown()
			// Cancelling first keeps only the latest pending search; a pending search is cancelled
			// when the view is destroyed.
			searchJob = CoroutineScope(Dispatchers.Main).launch {
				delay(800)
				searchVignetteTypes(query)
			}
		}
	}

	private fun searchVignetteTypes(
		query: String
	) {
		presenter.onFilterChanged(query, requireContext())
	}

	/**
	 * Loading and NotLoggedIn empty the list, while Error keeps the items already shown and only
	 * adds a snackbar.
	 */
	private fun renderState(state: State) {
		if (viewBinding == null) return
		when (state) {
			State.Loading -> {
				showLoading()
				binding.refreshLayout.isRefreshing = true
				vignetteAdapter.setItems(emptyList())
			}
			State.NotLoggedIn -> {
				hideLoading()
				binding.refreshLayout.isRefreshing = false
				vignetteAdapter.setItems(emptyList())
				showLoginMessageView({ presenter.openLoginScreen() })
			}
			is State.VignetteTypeListLoaded -> {
				hideLoading()
				binding.refreshLayout.isRefreshing = false
				vignetteAdapter.setItems(buildListItem(state.vignetteTypeList))
			}
			is State.Error -> {
				hideLoading()
				binding.refreshLayout.isRefreshing = false
				showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
			}
		}
	}

	// Types named in the configuration go under the motorway header, all others under the regional one
	private fun buildListItem(vignetteTypeList: List<VignetteType>): List<BaseRow> {
		// Both headers are always added, even when a group is empty. With types A, B and C, and
		// only A among the feature names, the rows are: motorway header, A, regional header, B, C.
		return mutableListOf<BaseRow>().apply {
			add(TitledRow(RowType.HEADER_ITEM, getString(Strings.motorwayVignette)))
			addAll(vignetteTypeList.filter { configuration.getFeatureNames().contains(it.vignetteType) })

			add(TitledRow(RowType.HEADER_ITEM, getString(Strings.yearlyRegionVignette)))
			addAll(vignetteTypeList.filter { !configuration.getFeatureNames().contains(it.vignetteType) })
		}
	}

	override fun createAppBar(parent: ViewGroup): AppBarLayout? {
		return inflateAppBarLayout(LayoutIds.searchAppBar, parent) {
			with(it.findViewById<MaterialToolbar>(ViewIds.toolbar)) {
				title = context.getString(Strings.searchHint)
				navigationIcon = parent.context.getDrawableCompat(Drawables.backIcon)
			}
			with(it.findViewById<SearchView>(ViewIds.searchView)) {
				setOnQueryTextListener(object : SearchView.OnQueryTextListener {
					// Submitting drops any pending countdown and filters at once, so the same
					// query is not searched twice.
					override fun onQueryTextSubmit(query: String): Boolean {
						cancelSearchCountDown()
						searchVignetteTypes(query)
						return true
					}

					override fun onQueryTextChange(query: String): Boolean {
						searchWithCountDown(query)
						return true
					}
				})
			}
		}
	}

	override val isFullscreen: Boolean
		get() = isToolbarVisible

	/**
	 * Reading this property opens the vignette tabs as a side effect and then reports true.
	 */
	override val isEnabled: Boolean get() {
		presenter.openVignetteTabs()
		return true
	}
}
