/*
 * Contract for fetching one paged list of banner items as a single asynchronous result.
 */
package app.banner2

import com.obrevik.banner.network.dto.BannerItemDto
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.Single

interface BannerSource {
    fun getBanners(): Single<PagedListDto<BannerItemDto>>
}
