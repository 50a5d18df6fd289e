package ratingmodule

import com.obrevik.budapest13.R

/** Colours of the rating dialog. */
object Colors {
    val enabled_button = R.color.primary
}
