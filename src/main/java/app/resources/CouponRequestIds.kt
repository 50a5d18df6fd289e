package app.resources

import com.obrevik.budapest13.R

/** Layouts of the coupon request screens. */
object DetailLayoutIds {
    val appBar = R.layout.detail_app_bar
    val dialogListItem = R.layout.dialog_item
    @JvmField val profile = R.layout.detail_profile
    @JvmField val webPage = R.layout.detail_web_page
}

/** View ids of the coupon request screens. */
object DetailViewIds {
    val toolbar = R.id.toolbar
    val dialogListItemText = R.id.label
    @JvmField val button = R.id.button
    @JvmField val title = R.id.title
    @JvmField val chip = R.id.chip
    @JvmField val firstImage = R.id.firstImage
    @JvmField val secondImage = R.id.secondImage
    @JvmField val thirdImage = R.id.thirdImage
    @JvmField val fourthImage = R.id.fourthImage
    @JvmField val fifthImage = R.id.fifthImage
    @JvmField val firstDivider = R.id.firstDivider
    @JvmField val secondDivider = R.id.secondDivider
    @JvmField val thirdDivider = R.id.thirdDivider
    @JvmField val fourthDivider = R.id.fourthDivider
    @JvmField val fifthDivider = R.id.fifthDivider
    @JvmField val contentLayout = R.id.contentLayout
    @JvmField val scrollView = R.id.scrollView
    @JvmField val sixthImage = R.id.sixthImage
    @JvmField val seventhImage = R.id.seventhImage
    @JvmField val eighthImage = R.id.eighthImage
    @JvmField val ninthImage = R.id.ninthImage
    @JvmField val tenthImage = R.id.tenthImage
    @JvmField val checkBox = R.id.checkBox
    @JvmField val webView = R.id.webView
}

/** Arrays of the coupon request screens: the actions offered for a document slot. */
object CouponArrays {
    val attachmentOptions = R.array.survey_file_actions
}
