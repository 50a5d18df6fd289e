/*
 * Implements TicketRepository by fetching metro line DTOs from the metro API, mapping each with
 * toMetroLinesResponse on the io scheduler, and exposing userService's login-state stream
 * unchanged.
 */
package app.ticket2

import app.billing2.MetroLinesResponse
import app.coupon.service.CouponValidationService
import session.LoginState
import app.mapper2.toMetroLinesResponse
import app.metro.MetroTicketApi
import com.obrevik.teldetec.network.dto.MetroLinesResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class TicketRepositoryImpl(

    private val userService: CouponValidationService,
    private val teldeTecService: MetroTicketApi
) : TicketRepository {

    private fun toMetroLines(list: List<MetroLinesResponseDto>): List<MetroLinesResponse> {
        return list.map { it.toMetroLinesResponse() }
    }

    /**
     * An empty DTO list maps to an empty list; an API error passes through map to the subscriber.
     */
    override fun getMetroLines(): Single<List<MetroLinesResponse>> {
        return teldeTecService.getMetroLines()
            .map { toMetroLines(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike getMetroLines there is no subscribeOn, so the state stream is subscribed on the
     * caller's thread.
     */
    override fun getCurrentUser(): Observable<LoginState> {
        return userService.state
    }
}
