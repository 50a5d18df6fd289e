/*
 * Contract for a one-shot city card check that yields a CityCardCheck.
 */
package app.wallet.di

import io.reactivex.rxjava3.core.Single
import app.coupon4.CityCardCheck

interface CityCardRepository {
    fun checkCityCard(): Single<CityCardCheck>
}
