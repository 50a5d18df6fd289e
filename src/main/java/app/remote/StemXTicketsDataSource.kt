/*
 * Fetches StemX tickets by letting userService.submitCodeForSingle supply an authorization value
 * to the web service call, then applies RetrofitErrorTransformer. No fallback is added, so
 * failures reach the subscriber.
 */
package app.remote

import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.brineren.network.StemXEventsWebService
import com.obrevik.brineren.network.dtos.StemXTicketDto
import io.reactivex.rxjava3.core.Single
import retrofit2.Retrofit

class StemXTicketsDataSource(
    private val userService: CouponValidationService,
    private val retrofit: Retrofit,
    private val decorated: StemXEventsWebService,
) : StemXTicketDataSource {

    override fun getTickets(): Single<PagedListDto<StemXTicketDto>> {
        // The authorization value goes to decorated.getTickets unchanged.
        return userService.submitCodeForSingle { authorization ->
            decorated.getTickets(authorization)
        }
            .compose(RetrofitErrorTransformer(retrofit))
    }
}
