package app.billing2

import java.util.Date
import parking6.BaseRow
import parking6.RowType

data class ProductPurchaseStatusResponse(
    val purchaseId: String,
    val externalPaymentId: String?,
    val paymentRedirectUrl: String?,
    val status: PurchaseStatus,
    val states: List<PurchaseSagaStep>,
    val errorMessage: String,
    val items: List<PurchasedProduct>
)

data class ProductStornoPurchaseStatusResponse(
    val purchaseId: String,
    val externalPaymentId: String,
    val status: StornoState,
    val states: List<StornoSagaStatus>,
    val errorMessage: String
)

data class ProductPeriodsResponse(val endOfPeriod: Date, val periods: List<Period>)

/** A refund (storno) request for a purchase. */
data class MovePurchaseRequest(val purchaseId: String)

data class MovePurchaseToDevice(val purchaseId: String)

data class MovePurchaseToDeviceResponse(val tokenId: String)

data class NewTokenResponse(val tokenId: String)

data class PurchaseProduct(
    val productId: String,
    val quantity: Int?,
    val validStartDate: Date?,
    val identifier: Identifier?,
    val billingInfoId: String
)

/** A city and the operators that sell tickets there. */
class CityProductOwners(
    val cityId: String,
    val cityName: String,
    val productOwners: List<OwnerRow>,
    rowType: RowType
) : BaseRow(rowType)

class OwnerRow(
    val ownerId: String,
    val ownerName: String,
    val cityName: String,
    val cityId: String,
    rowType: RowType
) : BaseRow(rowType)
