/*
 * Declares one parameterless call that returns a paged list of StemX ticket DTOs.
 */
package app.remote

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.brineren.network.dtos.StemXTicketDto
import io.reactivex.rxjava3.core.Single

interface StemXTicketDataSource {
    fun getTickets(): Single<PagedListDto<StemXTicketDto>>
}
