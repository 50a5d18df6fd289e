/*
 * Declares RxJava calls for area-of-interest lists: a public download, a per-user download taking
 * an optional authorization, and an upload of a string list that completes without a value.
 */
package user.network

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.user.network.dto.AreaOfInterestItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AreaOfInterestApi {

    fun downloadPublicLordeRel (): Single< PagedListDto<AreaOfInterestItemDto> >

    fun downloadUserLordeRel (
            authorization: String?
    ): Single< PagedListDto<AreaOfInterestItemDto> >

    fun uploadLordeRel (
            authorization: String?,
            lordeRel: List<String>
    ): Completable

}
