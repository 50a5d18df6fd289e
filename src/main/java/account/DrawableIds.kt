package account

import com.obrevik.budapest13.R

/** Drawables of the user screens. */
object DrawableIds {
    @JvmField val ic_back = R.drawable.ic_back
}
