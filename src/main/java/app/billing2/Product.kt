package app.billing2

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import parking6.BaseRow
import parking6.RowType

/** A ticket product that can be bought; a list row of the product lists. */
@Parcelize
data class Product(
    val productId: String,
    val productName: String,
    val costInfo: Double,
    val businessType: AccountType,
    val stateAid: Boolean,
    val delayDuration: Int,
    val ownerId: String,
    val ownerName: String,
    val productDescription: String,
    val productShortDescription: String,
    val ownerAddress: String,
    val ownerPhone: String,
    val needVehicleDetails: Boolean,
    val stornoAvailable: Boolean,
    val marketable: Boolean,
    val availableForCorporation: Boolean,
    val greenWltProduct: Boolean,
    val productUniquePrefix: String,
    val tokenMaxDeviceChange: Int,
    val relatedTags: List<Tag>,
    val validityInfo: ValidityInfo,
    val requiredIdentifiers: List<RequiredIdentifier>,
    val facadeElements: List<FacadeElement>?
) : BaseRow(RowType.LIST_ITEM), Parcelable {
    /** Place of the product within its group of a product list; set while the list is grouped. */
    @IgnoredOnParcel
    var orderInGroup: Int = 0

    /** Name of the group the product is listed under; empty for an ungrouped product. */
    @IgnoredOnParcel
    var groupName: String = ""
}
