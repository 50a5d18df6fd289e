package banner2

import banner.Banner
import io.reactivex.rxjava3.core.y_2

interface BannerSource {

    /**
     * Emits the banners once per subscription.
     */
    fun loadBanners(): y_2<List<Banner>>
}
