/*
 * Implements CityCardRepository on top of three collaborators. Remote fetches go through
 * CityCardService and are mapped from DTOs, login state comes straight from the user service, and
 * the selected wifi access item is saved, loaded and cleared through WifiAccessStorage. Writes are
 * wrapped in Completable.fromAction, so storage is touched only when the Completable is
 * subscribed, and again on every subscription.
 */
package app.citycard

import app.talravik.CityCard
import app.talravik.WifiAccessItem
import app.citycard2.CityCardService
import app.coupon.service.CouponValidationService as UserService
import dtomapping.toCityCard
import dtomapping.toWifiAccessItem
import app.wifi.WifiAccessStorage
import com.obrevik.citycard.network.dto.CityCardDto
import com.obrevik.citycard.network.dto.WifiAccessItemDto
import option.Option
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class CityCardRepositoryImpl(private val cityCardService: CityCardService, private val userService: UserService, private val wifiAccessItemRepository: WifiAccessStorage)
    : CityCardRepository {

    override fun getCityCard(): Single<CityCard> {
        // subscribeOn makes the service subscription start on the io scheduler rather than on the
        // caller's thread.
        return cityCardService.getCityCard().map(this::toCityCard).subscribeOn(Schedulers.io())
    }

    override fun getWifiAccessItems(): Single<WifiAccessItem> {
        // Same shape as getCityCard: fetch, map from the DTO, and subscribe on io.
        return cityCardService.getWifiAccessItem().map(this::toWifiAccessItem).subscribeOn(Schedulers.io())
    }

    private fun saveWifiAccessItem(wifiAccessItem: WifiAccessItem) {
        wifiAccessItemRepository.saveWifiAccessItem(wifiAccessItem)
    }

    private fun toCityCard(dto: CityCardDto): CityCard {
        return dto.toCityCard()
    }

    private fun toWifiAccessItem(dto: WifiAccessItemDto): WifiAccessItem {
        return dto.toWifiAccessItem()
    }

    private fun removeWifiAccessItemAction() {
        wifiAccessItemRepository.clearWifiAccessItem()
    }

    override fun getUserStream(): Observable<LoginState> {
        // Returns the user service's stream directly, with no scheduler or mapping applied.
        return userService.state
    }

    override fun addWifiAccessItem(wifiAccessItem: WifiAccessItem) : Completable {
        // No scheduler is applied, so the save runs on whichever thread subscribes.
        return Completable.fromAction { saveWifiAccessItem(wifiAccessItem) }
    }

    override fun getSelectedWifiAccessItem(): Option<WifiAccessItem> {
        // Unlike the other methods, this reads storage immediately on the calling thread.
        return wifiAccessItemRepository.loadWifiAccessItem()
    }

    override fun removeWifiAccessItem() : Completable {
        // Clearing is deferred until subscription and runs on the subscribing thread.
        return Completable.fromAction(this::removeWifiAccessItemAction)
    }
}
