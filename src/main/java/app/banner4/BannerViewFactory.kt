/*
 * Builds a new BannerView on each call, passing it the view model, configuration and image
 * repository held by the factory.
 */
package app.banner4

import android.content.Context
import app.image.ImageRepository
import banner3.BannerViewModel
import com.obrevik.banner.BannerModule

internal class BannerViewFactory(
    private val presenter: BannerViewModel,
    private val configuration: BannerModule.Configuration,
    private val mediaService: ImageRepository,
) {

    fun createView(context: Context): BannerView {
        return BannerView(context, configuration, presenter, mediaService)
    }
}
