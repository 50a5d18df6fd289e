package downloadhce.res

import com.obrevik.budapest13.R

/** The app bar of the phone card activation screen. */
object AppBarLayouts {
    val toolbarAppBar = R.layout.app_bar
}

object ToolbarIds {
    val toolbar = R.id.toolbar
}

object ToolbarIcons {
    val back = R.drawable.ic_arrow_back
}

/** Texts of the phone card activation screen. */
object StepStrings {
    val toolbarTitle = R.string.selroRaDownloadHceTitle
    val downloadSuccessLabel = R.string.selroRaDownloadHceSuccess
    val downloadFailureLabel = R.string.selroRaDownloadHceFailure
}
