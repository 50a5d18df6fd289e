package app.resources

import com.obrevik.budapest13.R

/** The drawables of a place list row. */
object ImageResources {
    val placeImagePlaceholder = R.drawable.placeholder
    val ratingStarEmpty = R.drawable.ic_star_empty
    val ratingStarFilled = R.drawable.ic_star_filled
}
