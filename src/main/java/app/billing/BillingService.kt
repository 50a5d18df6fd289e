/*
 * Declares billing operations as RxJava types. Listing and adding return Singles, while updating,
 * deleting and recording the last used billing return Completables that carry only success or
 * error.
 */
package app.billing

import com.obrevik.billing.network.dto.BillingInformationDto
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import option.Option
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BillingService {

    fun getBillingInformationList(): Single<List<BillingInformationDto>>

    fun updateBilling(billingId: String, billingInformationRequestDto: BillingInformationRequestDto) : Completable

    fun setLastUsedBilling(userId: String, billingId: String) : Completable

    /**
     * The last used billing id comes wrapped in an Option rather than as a nullable String.
     */
    fun getLastUsedBilling(userId: String): Single<Option<String>>

    fun addBillingInformation(billingInformationRequestDto: BillingInformationRequestDto): Single<String>

    fun deleteBilling(billingId: String): Completable
}
