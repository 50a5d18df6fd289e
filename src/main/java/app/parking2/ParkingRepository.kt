/*
 * Declares parking data access as RxJava types: an ongoing login-state stream, one-shot lookups of
 * a parking transaction, billing entries and a user's last used billing id, a Completable that
 * records that id, and a call that starts parking.
 */
package app.parking2

import app.billing.model.BillingInformation
import session.LoginState
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StartParkingRequest
import option.Option
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ParkingRepository {
    fun getCurrentUser(): Observable<LoginState>
    fun getParkingTransaction(parkingTransactionId: String): Single<ParkingResponse>
    fun setLastUsedBilling(userId: String, billingId: String): Completable
    fun getLastUsedBilling(userId: String): Single<Option<String>>
    fun getBillingInformation(): Single<List<BillingInformation>>
    fun startParking(request: StartParkingRequest): Single<ParkingStatusResponse>
}
