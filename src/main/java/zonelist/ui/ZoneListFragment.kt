/*
 * Shows a searchable list of parking zones for one zone type and passes the tapped zone to the
 * injected ZoneSelectionViewModel. The zone type is read from the fragment arguments in onCreate.
 * onViewCreated then wires the RecyclerView, subscribes to the view model's state stream, and
 * either requests zones at once (ONSITE) or first sets up a city autocomplete (OFFSITE).
 * renderState is the one place where view-model states become loading, list, empty, login or error
 * UI. Typed search text is debounced before it reaches the view model, while dropdown picks go
 * through SessionCache.cachedText.
 */
package zonelist.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentZoneListBinding
import app.transport.SessionCache
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.getStemXErrorMessage
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.getSelectedLocale as getSelectedLocale2
import app.ui.hide
import app.ui.show
import app.zone.ZoneSelectionViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.galbenix.GalbeNixModule
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import parking6.ZoneType
import app.parking.res.Ids
import app.parking.res.LayoutIds
import app.parking.res.OwnerTag
import app.parking.res.ParkingTab
import zones.ZoneAdapter

class ZoneListFragment :
  BaseAppBarFragment(),
  Toggleable {
  /**
   * Lateinit, so it is only usable after the injection in onInitialized has run.
   */
  @Inject lateinit var presenter: ZoneSelectionViewModel

  @Inject lateinit var configuration: GalbeNixModule.GalbeNixConfiguration

  private lateinit var defaultZoneName: String

  val showsNavigationIcon: Boolean = true
  private lateinit var cityAdapter: ArrayAdapter<String>
  private var searchTextChangeCountDownJob: Job? = null

  override val bindingInflater = FragmentZoneListBinding::inflate
  override val binding get() = viewBinding as FragmentZoneListBinding

  /**
   * onCreate always overwrites this from the arguments, and falls back to ONSITE when the argument
   * is absent.
   */
  private var zoneType = ZoneType.OFFSITE

  /**
   * Lazy, so the adapter already exists when onCreate calls setQuery, before any view is created.
   */
  private val zoneAdapter: ZoneAdapter by lazy {
    ZoneAdapter { presenter.selectZone(it) }
  }

  override fun onInitialized() {
    GalbeNixModule.instance.component.fragmentComponent().inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // valueOf throws IllegalArgumentException if the argument string is not the exact name of a
    // ZoneType constant.
    zoneType =
      ZoneType.valueOf(
        requireArguments().getString("ARGUMENT_ZONE_TYPE", ZoneType.ONSITE.toString())
      )
    // Takes the first cached zone code, or "" when the selection, params or code list is null; an
    // empty but non-null list would make get(0) throw.
    defaultZoneName = if (zoneType == ZoneType.ONSITE) {
      SessionCache.cachedSelection?.zoneParams?.zoneCodes?.get(0) ?: ""
    } else {
      SessionCache.cachedSelection?.zoneParams?.zoneCodes?.get(0) ?: ""
    }
    zoneAdapter.setQuery(defaultZoneName)
  }

  override fun onDestroyView() {
    // Detaching the adapters keeps the destroyed views from holding zoneAdapter and cityAdapter,
    // which live as long as the fragment.
    binding.zoneListHolder.adapter = null
    binding.searchInput.setAdapter(null) // Clears autocomplete adapter
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    with(binding.zoneListHolder) {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(this@ZoneListFragment.context)
      adapter = zoneAdapter
    }

    // The subscription is tied to the view lifecycle, so states are rendered only while the view
    // exists.
    viewLifecycleOwner.lifecycle.bindDisposable {
      presenter.state
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::renderState)
    }

    // ONSITE asks for zones immediately. OFFSITE waits until the city list arrives, and
    // updateCityAdapter then requests the zones.
    if (zoneType == ZoneType.ONSITE) {
      presenter.zoneListByType(zoneType)
    } else {
      // Setup city dropdown for offsite parking
      setupCityDropdown()
    }
  }

  override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(LayoutIds.zoneListAppBar, parent) {
    it.findViewById<MaterialToolbar>(Ids.toolbar).apply {
      setTitle(context.getString(ParkingTab.zoneListTitle))
      navigationIcon = parent.context.getDrawableCompat(OwnerTag.navigationIcon)
    }

    it.findViewById<SearchView>(Ids.searchView).apply {
      setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
          // Cancels any pending debounced search so the submitted query is not sent a second time.
          cancelSearch()
          selectCity(query)
          return true
        }

        override fun onQueryTextChange(query: String): Boolean {
          searchWithCountDown(query)
          return true
        }
      })
    }
  }

  val useStatusBarPadding: Boolean = true

  /**
   * Reading this property calls presenter.navigateToLanlaTo as a side effect, and it always
   * reports true.
   */
  override val isEnabled: Boolean get() {
    presenter.navigateToLanlaTo()
    return true
  }

  private fun cancelSearch() {
    searchTextChangeCountDownJob?.cancel()
  }

  private fun updateCityAdapter(cities: List<String>) {
    // Notifications stay off during clear and addAll, so the dropdown refreshes once through
    // notifyDataSetChanged.
    cityAdapter.setNotifyOnChange(false)
    cityAdapter.clear()
    cityAdapter.addAll(cities)
    cityAdapter.notifyDataSetChanged()

    val cachedTextValue = SessionCache.cachedText
    // Cached text takes priority over configuration.zoneType; for example, cached "oslo" is shown
    // as "OSLO". setText with false fills the field without opening the filter popup, and the
    // result is stored back into the cache.
    val displayText = if (!cachedTextValue.isNullOrEmpty()) {
      cachedTextValue.uppercase(getSelectedLocale2())
    } else {
      configuration.zoneType.orEmpty().uppercase(getSelectedLocale2())
    }
    binding.searchInput.setText(displayText, false)
    SessionCache.cachedText = displayText
    presenter.zoneListByType(zoneType)
  }

  private fun renderState(state: ZoneSelectionViewModel.ZoneState) {
    when (state) {
      // These states use the shared loading indicator, while LoadingZonesByCity uses the inline
      // progress bar and hides the list and the empty label.
      ZoneSelectionViewModel.ZoneState.Loading, ZoneSelectionViewModel.ZoneState.LoadingCityList -> {
        showLoading()
      }
      ZoneSelectionViewModel.ZoneState.LoadingZonesByCity -> {
        binding.noZonesLabel.hide()
        binding.zoneListHolder.hide()
        binding.zoneListProgressBar.show()
      }
      is ZoneSelectionViewModel.ZoneState.ZoneListLoaded -> {
        // Each zone type hides the indicator it used while loading: the shared one for ONSITE and
        // zoneListProgressBar for OFFSITE.
        if (zoneType == ZoneType.ONSITE) {
          hideLoading()
        } else {
          binding.zoneListProgressBar.hide()
        }
        val zoneList = state.zoneList
        // An empty result shows noZonesLabel instead of an empty RecyclerView.
        if (zoneList.isNotEmpty()) {
          binding.noZonesLabel.hide()
          binding.zoneListHolder.show()
          zoneAdapter.submitZones(zoneList)
        } else {
          binding.noZonesLabel.show()
          binding.zoneListHolder.hide()
        }
      }
      is ZoneSelectionViewModel.ZoneState.CityListLoaded -> {
        hideLoading()
        updateCityAdapter(state.cityList)
      }
      ZoneSelectionViewModel.ZoneState.Idle -> {
        hideLoading()
        // The login prompt's action is a reference to presenter.openUserModule.
        showLoginMessageView(presenter::openUserModule)
      }
      is ZoneSelectionViewModel.ZoneState.Error -> {
        hideLoading()
        // Only OFFSITE shows the inline progress bar, so only OFFSITE needs to hide it here.
        if (zoneType == ZoneType.OFFSITE) {
          binding.zoneListProgressBar.hide()
        }
        showSnackbar(
          requireContext().getStemXErrorMessage(state.throwable)
        )
      }
    }
  }

  private fun selectCity(city: String) {
    // Stores the query in the view model before requesting the list for the current zone type.
    presenter.setSearchQuery(city)
    presenter.zoneListByType(zoneType)
  }

  private fun searchWithCountDown(city: String) {
    // Only empty text or text of three or more characters schedules a search. For example, "os"
    // does nothing and leaves any pending job running. "osl" calls selectCity after 800 ms, and
    // each further keystroke cancels and restarts that wait.
    if (city.isEmpty() || city.length >= 3) {
      cancelSearch()
      searchTextChangeCountDownJob = CoroutineScope(Dispatchers.IO).launch {
        delay(800) // debounce
        selectCity(city)
      }
    }
  }

  /**
   * Sets up the city dropdown autocomplete for offsite parking.
   * The AutoCompleteTextView's adapter is set here; list updates come from renderState when CityListLoaded.
   */
  private fun setupCityDropdown() {
    // Starts empty; updateCityAdapter fills it when CityListLoaded is rendered.
    cityAdapter = ArrayAdapter(requireContext(), LayoutIds.cityDropdownItem, Ids.cityDropdownText, ArrayList())
    binding.searchInput.setAdapter(cityAdapter)
    binding.searchInput.setOnItemClickListener { _, _, position, _ ->
      val selectedCity = cityAdapter.getItem(position)
      // The picked city goes into SessionCache.cachedText, with a null item stored as "", rather
      // than into setSearchQuery.
      SessionCache.cachedText = selectedCity ?: ""
      presenter.zoneListByType(zoneType)
    }
    binding.cityWrapper.show()
    // The result comes back through the state stream as LoadingCityList followed by CityListLoaded
    // or Error.
    presenter.cityListByGpsSource()
  }

}
