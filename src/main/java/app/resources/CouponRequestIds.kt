package app.resources

import com.obrevik.budapest13.R

/** Layouts of the coupon request screens. */
object DetailLayoutIds {
    val appBar = R.layout.detail_app_bar
    val dialogListItem = R.layout.dialog_item
}

/** View ids of the coupon request screens. */
object DetailViewIds {
    val toolbar = R.id.toolbar
    val dialogListItemText = R.id.label
}

/** Arrays of the coupon request screens: the actions offered for a document slot. */
object CouponArrays {
    val attachmentOptions = R.array.survey_file_actions
}
