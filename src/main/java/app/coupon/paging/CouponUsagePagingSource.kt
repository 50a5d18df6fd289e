package app.coupon.paging

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import coupon.model.CouponUsageHistoryItem
import coupon.usage.CouponUsageDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages a coupon's redemptions by page index (from 0); a failure goes to onError, marked initial
 * for the first page.
 */
class CouponUsagePagingSource(
    private val interactor: CouponUsageDataSource,
    private val couponId: String,
    private val onError: (Throwable, Boolean) -> Unit,
) : PagingSource<Int, CouponUsageHistoryItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CouponUsageHistoryItem> {
        val index = params.key ?: 0
        return try {
            val page = withContext(Dispatchers.IO) {
                interactor.fetchUsageStatistics(couponId, PAGE_SIZE, index).blockingGet().usedCoupons
            }
            val more = (index + 1) * PAGE_SIZE < page.totalCount && page.list.isNotEmpty()
            LoadResult.Page(page.list, if (index == 0) null else index - 1, if (more) index + 1 else null)
        } catch (e: Exception) {
            onError(e, index == 0)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CouponUsageHistoryItem>): Int? = null

    companion object {
        const val PAGE_SIZE = 20
        fun pagingConfig() = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)
    }
}
