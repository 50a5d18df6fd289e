package com.obrevik.brineren.network

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.brineren.network.dtos.StemXTicketDto

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * EN: API interface for StemX ticket services.
 * HUN: StemX-es jegyszolgáltatásokhoz tartozó API interfész.
 */
interface StemXEventsWebService {
    /**
     * EN: Gets the user's tickets.
     * HUN: Lekéri a felhasználó jegyeit.
     *
     * @param authorization
     *     EN: The (StemX) authorization header value of the request.
     *     HUN: A kérés (StemX) engedélyezési fejléce.
     * @param loadSize
     *     EN: The returned paged list size.
     *     HUN: A visszaadott lapozott lista mérete.
     * @param pageIndex
     *     EN: The returned paged list index.
     *     HUN: Az eredményhalmaz oldalszáma.
     * @param showPassed
     *     EN: Whether to fetch tickets of the past.
     *     HUN: Lekérdezi a már elmúlt jegyeket is.
     */
    @GET("v1/ticket/my")
    fun getTickets(
        @Header("Authorization") authorization: String,
        @Query("limit") loadSize: Int = 100,
        @Query("pageIndex") pageIndex: Int = 0,
        @Query("showPassed") showPassed: Boolean = false,
    ): Single<PagedListDto<StemXTicketDto>>
}
