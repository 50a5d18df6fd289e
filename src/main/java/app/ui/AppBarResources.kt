package app.ui

import android.view.View

/** Boolean resources that the app bar reads. */
object BoolResources {
    val lightStatusBarRes = R.bool.lightStatusBar
}

/** Colour resources that the app bar reads. */
object ColorResources {
    val statusBarColorRes = R.color.statusBarColor
}

/** Sets the given paddings, keeping the others. */
fun View.applyPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

/** Hides the view, keeping its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}
