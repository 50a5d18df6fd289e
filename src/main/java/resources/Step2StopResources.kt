package resources

import com.obrevik.budapest13.R

/** Resources of the Step2Stop details screen. */
object Ids {
    val toolbar = R.id.toolbar
}

object Strings {
    val detailsTitle = R.string.step2StopDetailsTitle
}

object Step2StopLayouts {
    val appBar = R.layout.app_bar_step2stop
}
