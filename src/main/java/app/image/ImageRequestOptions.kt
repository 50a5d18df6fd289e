package app.image

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Glide options shared by the event cards. */
object ImageRequestOptions {
    val roundedEventCornersRequestOption = RequestOptions().transform(RoundedCorners(16))
}
