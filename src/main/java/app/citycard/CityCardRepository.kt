/*
 * Contract for city card data: a login state stream, the fetched city card and wifi access item,
 * and a locally selected wifi access item. That item is read synchronously as an Option, while
 * adding and removing it return Completables.
 */
package app.citycard

import app.talravik.CityCard
import app.talravik.WifiAccessItem
import option.Option
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface CityCardRepository {

    fun getUserStream() : Observable<LoginState>
    fun getCityCard(): Single<CityCard>

    fun getWifiAccessItems(): Single<WifiAccessItem>

    fun addWifiAccessItem(wifiAccessItem: WifiAccessItem) : Completable

    fun getSelectedWifiAccessItem(): Option<WifiAccessItem>

    fun removeWifiAccessItem() : Completable
}
