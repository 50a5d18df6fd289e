/*
 * Declares billing navigation; billing entries are passed as any Parcelable, so their concrete
 * type is not fixed here.
 */
package app.navigation3

import android.os.Parcelable

interface BillingNavigator {
    /**
     * hasParent is false when the caller omits it.
     */
    fun addNewBilling(hasParent: Boolean = false)
    fun back()
    fun billingDetails(billing: Parcelable)
    fun billingList(isSelectable: Boolean)
    fun editBillingInformationWithQrCode(qrCode: String, billing: Parcelable?)
    fun scanQrCode(billing: Parcelable?, isEdit: Boolean)
    fun showQR(billing: Parcelable)
}
