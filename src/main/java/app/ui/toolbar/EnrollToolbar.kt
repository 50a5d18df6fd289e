package app.ui.toolbar

import com.obrevik.budapest13.R

/** The app bar of the card enrolment screen. */
object AppBarLayoutFactory {
    val layoutResId = R.layout.app_bar
}

object ToolbarIds {
    val toolbar = R.id.toolbar
}

/** Texts of the card enrolment screen. */
object StepStrings {
    val toolbarTitle = R.string.selroRaEnrollTitle
    val requestCard = R.string.selroRaEnrollCompletedRequestCard
    val requestHceCard = R.string.selroRaEnrollCompletedRequestHceCard
    val default = R.string.selroRaEnrollCompleted
}
