package couponresources

import com.obrevik.budapest13.R

/** Drawable shown while a coupon image loads. */
object ImagePlaceholders {
    val placeholder = R.drawable.placeholder
}
