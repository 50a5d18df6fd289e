/*
 * Holds screen state for one coupon's usage. Each requested coupon id triggers a statistics fetch
 * that yields Loading followed by a success or error state. A paged history list comes from a
 * paging source whose errors are pushed into a subject. That subject is merged with the statistics
 * stream into a single state observable. The paging source factory reads the coupon id each time
 * it builds a source, so updateCouponId must run before the list is observed or refreshed.
 */
package voucher2

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.liveData
import app.coupon.paging.CouponUsagePagingSource
import app.navigation3.CouponCodesNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import coupon.model.CouponUsageHistoryItem
import coupon.model.CouponUsageStatistics
import coupon.usage.CouponUsageDataSource
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class VoucherViewModel @Inject constructor(private val interactor: CouponUsageDataSource, private val navigator: CouponCodesNavigator) : StateHolder<VoucherViewModel.ViewState>{

    sealed class ViewState {
        data class SuccessVoucherInfo(val couponUsageStatistics: CouponUsageStatistics) : ViewState()
        object Loading : ViewState()
        data class Error(val throwable: Throwable, val isInitial: Boolean) : ViewState()
    }

    /**
     * Mutable holder that lets the paging factory lambda, captured at construction, see a coupon
     * id set later.
     */
    data class DataSourceParams(var couponId: String = "")

    private val pagedVouchers: LiveData<PagingData<CouponUsageHistoryItem>>
    private val dataSourceParams = DataSourceParams()
    /**
     * For each emitted coupon id, the fetch runs on the IO scheduler and emits Loading first.
     * Errors are turned into an initial Error state, so a failed fetch does not end the stream
     * with an error.
     */
    private val voucherInfoLoader = ReplayingObservable<ViewState, String> { couponId: String ->
        interactor.fetchUsageStatistics(couponId, 1, 0)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map<ViewState> { ViewState.SuccessVoucherInfo(it) }
                .onErrorReturn { ViewState.Error(it, true) }
                .toObservable()
                .startWithItem(ViewState.Loading)
    }
    private val voucherInfo by voucherInfoLoader

    /**
     * Receives paging errors from handleError. Subscribers only get errors emitted after they
     * subscribe.
     */
    private val stateSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<ViewState>()

    override val state: Observable<ViewState> = Observable.merge(stateSubject, voucherInfo)

    val pagedList get() = pagedVouchers

    init {
        // The factory runs for every new paging source, passing the current coupon id and
        // handleError as the error callback, with no initial key.
        pagedVouchers = Pager(CouponUsagePagingSource.pagingConfig(), null, {
            CouponUsagePagingSource(interactor, dataSourceParams.couponId, ::handleError)
        }).liveData
    }

    /**
     * Starts a statistics load only. The id used by the paged list is set separately through
     * updateCouponId.
     */
    fun loadCouponUsage(couponId: String) = voucherInfoLoader.emit(couponId)

    fun goBack() = navigator.back()

    fun updateCouponId(couponId: String) {
        dataSourceParams.couponId = couponId
    }

    /**
     * Here isInitial comes from the paging source, whereas statistics errors are always marked
     * initial.
     */
    private fun handleError(throwable: Throwable, isInitial: Boolean) {
        stateSubject.onNext(ViewState.Error(throwable, isInitial))
    }
}
