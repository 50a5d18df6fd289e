/*
 * Contract for a source that emits the current banner list as one RxJava result.
 */
package banner2

import banner.Banner
import io.reactivex.rxjava3.core.Single

interface BannerSource {

    fun loadBanners(): Single<List<Banner>>
}
