package app.ui

import com.obrevik.budapest13.R

/** The boolean resources that the app bar fragments read. */
object BoolResources {
    val lightStatusBarRes = R.bool.lightStatusBar
}

/** The colour resources that the app bar fragments read: the status bar takes the header colour. */
object ColorResources {
    val statusBarColorRes = R.color.headerBackground
}
