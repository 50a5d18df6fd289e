/*
 * Fetches banners from the injected service, which is the app.banner2 BannerSource under an alias,
 * and maps the paged response to Banner models. It subscribes on the IO scheduler, so the fetch
 * and the mapping run off the subscriber's thread.
 */
package banner2

import app.banner3.toBanner
import banner.Banner
import app.banner2.BannerSource as BannerService
import com.obrevik.banner.network.dto.BannerItemDto
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class BannerRepository(
    private val bannerService: BannerService
) : BannerSource {

    override fun loadBanners(): Single<List<Banner>> =
        bannerService.getBanners()
            .map { dto -> dto.toBannerList() }
            .subscribeOn(Schedulers.io())

    /**
     * Keeps only the result list and maps each item in order.
     */
    private fun PagedListDto<BannerItemDto>.toBannerList(): List<Banner> {
        return this.result.map { it.toBanner() }
    }
}
