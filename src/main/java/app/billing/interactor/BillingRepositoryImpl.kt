/*
 * Implements the billing contract by delegating to a billing service and a coupon validation
 * service. Billing data arrives as a list of DTOs, each converted to a model, with the whole chain
 * subscribed on the IO scheduler. Login state is not transformed at all: it is the user service's
 * state stream passed straight through.
 */
package app.billing.interactor

import app.billing.BillingService
import app.billing.model.BillingInformation
import app.coupon.service.CouponValidationService
import billing.toBillingInformationModel
import com.obrevik.billing.network.dto.BillingInformationDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

/**
 * Default implementation of the [BillingRepository].
 */
public class BillingRepositoryImpl(
    private val billingService: BillingService,
    private val userService: CouponValidationService,
) : BillingRepository {
    /**
     * Converts one element at a time, keeping order and size, so an empty DTO list yields an empty
     * model list.
     */
    private fun mapBillingInformation(
        billingDataList: List<BillingInformationDto>,
    ): List<BillingInformation> {
        return billingDataList.map { billingData ->
            billingData.toBillingInformationModel()
        }
    }

    /**
     * Fetches the list, maps it to models and subscribes on the IO scheduler.
     */
    override fun observeBillingInformation(): Single<List<BillingInformation>> {
        return billingService.getBillingInformationList()
            .map { billingDataList -> mapBillingInformation(billingDataList = billingDataList) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the service's observable itself, without a scheduler or any other operator applied.
     */
    override fun observeCurrentUser(): Observable<LoginState> {
        return userService.state
    }
}
