/*
 * Drives a zone picker screen. Three sources each check the login state and then load either the
 * city list, the zones of one city or the on-site zones. Each source first emits its own loading
 * state, then a loaded list, Idle when the user is not logged in, or Error on failure. All three
 * are merged into one state stream. Zone lists are kept to one type, sorted by first zone code and
 * narrowed by the search query as it stands when the load runs, so setSearchQuery must come before
 * the load it should affect.
 */
package app.zone

import app.parking.model.ParkingZones
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.getSelectedLocale
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import parking5.ParkingSource
import parking6.ParkingZone
import parking6.ZoneType
import session.LoginState
import app.transport.SessionCache
import yn.Tab

class ZoneSelectionViewModel(
    private val interactor: ParkingSource,
    private val lanlaToModuleNavigator: TabNavigator,
    private val userModuleNavigator: AccountNavigator,
) : StateHolder<ZoneSelectionViewModel.ZoneState> {

    /**
     * Always held lowercased by setSearchQuery, and a blank value turns filtering off.
     */
    private var searchQuery: String = ""
    private val cityListByGps: ReplayingObservable<ZoneState, Unit> =
        replayingObservable {
            interactor.getLoginState()
                .flatMap { user ->
                    (if (user is LoginState.LoggedIn) {
                        interactor.getCities()
                            .map { ZoneState.CityListLoaded(it) }
                    } else {
                        Single.just(ZoneState.Idle)
                    }).toObservable()
                }
                .onErrorReturn { ZoneState.Error(it) }
                .startWithItem(ZoneState.LoadingCityList)
        }
    /**
     * Takes a city name as input. zoneListByType feeds it SessionCache.cachedText, so no off-site
     * load starts while that is null.
     */
    private val zoneListByCity: ReplayingObservable<ZoneState, String> =
        ReplayingObservable { cityName: String ->
            interactor.getLoginState()
                .flatMap { user ->
                    (if (user is LoginState.LoggedIn) {
                        interactor.getZonesByCity(cityName)
                            .map { toZoneListLoaded(it) }
                    } else {
                        Single.just(ZoneState.Idle)
                    }).toObservable()
                }
                .onErrorReturn { ZoneState.Error(it) }
                .startWithItem(ZoneState.LoadingZonesByCity)
        }
    private val zoneListByGps: ReplayingObservable<ZoneState, Unit> =
        replayingObservable {
            interactor.getLoginState()
                .flatMap { user ->
                    (if (user is LoginState.LoggedIn) {
                        interactor.getZones()
                            .map { toOnsiteZoneListLoaded(it) }
                    } else {
                        Single.just(ZoneState.Idle)
                    }).toObservable()
                }
                .onErrorReturn { ZoneState.Error(it) }
                .startWithItem(ZoneState.Loading)
        }

    private val zoneListByCityObservable: Observable<ZoneState> by zoneListByCity
    private val zoneListByGpsObservable: Observable<ZoneState> by zoneListByGps
    private val cityListByGpsObservable: Observable<ZoneState> by cityListByGps

    /**
     * The three sources interleave in one stream, so a subscriber may see LoadingCityList from one
     * source followed by ZoneListLoaded from another, and must tell them apart by type.
     */
    override val state: Observable<ZoneState> = Observable.merge(
        zoneListByCityObservable,
        zoneListByGpsObservable,
        cityListByGpsObservable
    )

    // Keeps zones whose name or any of whose numbers contains the search query
    private fun filterZonesByQuery(zoneList: List<ParkingZone>, zoneType: ZoneType): List<ParkingZone> {
        val zones = filterZones(zoneList, zoneType)
        // isBlank means a query of only spaces also returns every zone of the type.
        if (searchQuery.isBlank()) {
            return zones
        }
        // Both sides are lowercased with the selected locale, so the query "a1" matches the zone
        // code "A12".
        return zones.filter { zone ->
            zone.name.lowercase(getSelectedLocale()).contains(searchQuery) ||
                zone.zoneParams.zoneCodes.any { phone ->
                    phone.lowercase(getSelectedLocale()).contains(searchQuery)
                }
        }
    }

    fun zoneListByType(zoneType: ZoneType) = if (zoneType == ZoneType.ONSITE) {
        zoneListByGps.emit(Unit)
    } else {
        // If cachedText is null, let skips the emit and the whole expression yields null rather
        // than a source.
        SessionCache.cachedText?.let { zoneListByCity.emit(it) }
    }

    fun selectZone(zoneInfo: ParkingZone) {
        // On-site zones go to cachedSelection and every other type goes to cachedDetails before
        // the parking tab opens.
        if (zoneInfo.zoneType == ZoneType.ONSITE) {
            SessionCache.cachedSelection = zoneInfo
        } else {
            SessionCache.cachedDetails = zoneInfo
        }
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(Tab.PARKING)
    }

    fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery.lowercase(getSelectedLocale())
    }

    fun cityListByGpsSource(): ReplayingObservable<ZoneState, Unit> {
        return cityListByGps.emit(Unit)
    }

    fun navigateToLanlaTo() = lanlaToModuleNavigator.lanlaToByMenuItemTextId(Tab.PARKING)
    fun openUserModule() = userModuleNavigator.openUserModule()
    /**
     * first() throws on a zone with no codes. Because this runs inside map, the exception becomes
     * an Error state through onErrorReturn.
     */
    private fun filterZones(zoneList: List<ParkingZone>, zoneType: ZoneType) =
        zoneList.filter { zoneType == it.zoneType }
            .sortedBy { it.zoneParams.zoneCodes.first() }

    /**
     * City results are always narrowed to OFFSITE zones, whatever types the source returns.
     */
    private fun toZoneListLoaded(
        zones: ParkingZones
    ) = ZoneState.ZoneListLoaded(filterZonesByQuery(zones.list, ZoneType.OFFSITE))

    private fun toOnsiteZoneListLoaded(zones: ParkingZones) = ZoneState.ZoneListLoaded(filterZonesByQuery(zones.list, ZoneType.ONSITE))


    /**
     * Three separate loading states let the UI tell which source is busy. Idle means the user was
     * not logged in when the load ran.
     */
    sealed class ZoneState {
        object Loading : ZoneState()
        object LoadingZonesByCity : ZoneState()
        object LoadingCityList : ZoneState()
        data class ZoneListLoaded(val zoneList: List<ParkingZone>) : ZoneState()
        data class CityListLoaded(val cityList: List<String>) : ZoneState()
        object Idle : ZoneState()
        data class Error(val throwable: Throwable) : ZoneState()

    }
}
