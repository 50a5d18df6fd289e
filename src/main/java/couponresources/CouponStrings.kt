package couponresources

import com.obrevik.budapest13.R

/** Resource ids of the coupon request screens. */
object CouponStrings {
    val couponTab = R.string.menuItemCoupon
    val errorGeneral = R.string.errorGeneral
    val cancelButton = R.string.cancel
    val termsAndConditions = R.string.couponTermsAndConditions
    val requestMessage = R.string.couponRequestMessage
    val requestButton = R.string.couponRequestButton
    val denyMessage = R.string.couponDenyMessage
    val denyButton = R.string.couponDenyButton
    val couponRequestTitle = R.string.couponRequestTitle
    val attachmentOptionsTitle = R.string.couponAttachmentOptionsTitle
    val attachmentSizeLimit = R.string.couponAttachmentSizeLimit
    val noFilePickerApp = R.string.couponNoFilePickerApp
    val fileReadError = R.string.couponFileReadError
    val couponPlaceAddress = R.string.couponPlaceAddress
}
