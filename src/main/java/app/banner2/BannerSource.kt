package app.banner2

import com.obrevik.banner.network.dto.BannerItemDto
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.y_2

interface BannerSource {
    /**
     * One paged response per call; callers subscribe to trigger the request.
     */
    fun getBanners(): y_2<PagedListDto<BannerItemDto>>
}
