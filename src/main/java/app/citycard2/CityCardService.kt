/*
 * Declares the RxJava contract for fetching the city card and Wi-Fi access data, and for
 * submitting a card request that completes without a value.
 */
package app.citycard2

import com.obrevik.citycard.network.dto.CityCardDto
import com.obrevik.citycard.network.dto.RequestCardDto
import com.obrevik.citycard.network.dto.WifiAccessItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CityCardService {

    fun getCityCard() : Single<CityCardDto>

    fun getWifiAccessItem() : Single<WifiAccessItemDto>

    fun requestCard(requestCardDto: RequestCardDto) : Completable
}
