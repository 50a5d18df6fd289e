/*
 * PurchaseSummary carries one purchased product's details and moves them through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and PurchaseSummaryCreator reads them
 * back in exactly that order, so both sides must change together. Each nullable field except the
 * date is preceded by an int flag. Identifier and FacadeElement items are written and read inside
 * the same stream by their own writeToParcel and CREATOR. equals and hashCode cover every field.
 */
package app.billing2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * billingInfoId is the only var property, and it feeds equals and hashCode, so reassigning it
 * changes both results.
 */
class PurchaseSummary(
    val productId: String,
    val productName: String,
    val productPrice: Double,
    val quantity: Int?,
    val validStartDate: Date?,
    val identifier: Identifier?,
    var billingInfoId: String,
    val facadeElements: List<FacadeElement>?,
    val validityStartType: String,
    val validityEndType: String,
    val delayDuration: Int,
    val hasEvalField: Boolean,
    val ownerId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(productName)
        out.writeDouble(productPrice)

        // The flag is 0 for null and 1 for present; quantity 3 writes 1 then 3, while null writes
        // a single 0 and no value.
        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(quantity)
        }

        // The Date goes through Serializable, which records null itself, so no separate flag is
        // needed here.
        out.writeSerializable(validStartDate)

        if (identifier == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            identifier.writeToParcel(out, flags)
        }

        out.writeString(billingInfoId)

        if (facadeElements == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present list is written as flag 1, its size, then each element; an empty list
            // writes 1 and 0 and reads back as an empty list, not null.
            out.writeInt(facadeElements.size)

            for (fct in facadeElements) {
                fct.writeToParcel(out, flags)
            }
        }
        out.writeString(validityStartType)
        out.writeString(validityEndType)
        out.writeInt(delayDuration)
        // The Boolean is stored as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (hasEvalField) 1 else 0)
        out.writeString(ownerId)
    }

    class PurchaseSummaryCreator : Parcelable.Creator<PurchaseSummary> {
        override fun createFromParcel(parcel: Parcel): PurchaseSummary {
            // The non-null assertion throws NullPointerException if this slot holds a null string;
            // the writer only stores non-null properties in these string slots.
            val product_id = parcel.readString()!!
            val product_name = parcel.readString()!!
            val product_price = parcel.readDouble()

            val quantity: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            @Suppress("UNCHECKED_CAST")
            val valid_start_date = parcel.readSerializable() as Date?

            val identifier: Identifier? = if (parcel.readInt() == 0) {
                null
            } else {
                Identifier.CREATOR.createFromParcel(parcel)
            }

            val billing_info_id = parcel.readString()!!

            val facade_elements: ArrayList<FacadeElement>? = if (parcel.readInt() == 0) {
                null
            } else {
                // The stored size serves both as the initial capacity and as the number of
                // elements read.
                val len = parcel.readInt()

                ArrayList<FacadeElement>(len).also {
                    for (i in 0 until len)
                        it.add(FacadeElement.CREATOR.createFromParcel(parcel))
                }
            }

            val valid_start_type = parcel.readString()!!
            val valid_end_type = parcel.readString()!!
            val delay_duration = parcel.readInt()
            val has_eval_field = parcel.readInt() != 0
            val owner_id = parcel.readString()!!

            return PurchaseSummary(
                product_id, product_name, product_price, quantity,
                valid_start_date, identifier, billing_info_id, facade_elements,
                valid_start_type, valid_end_type, delay_duration,
                has_eval_field, owner_id
            )
        }

        /**
         * Fills the array with nulls; the caller sets the entries.
         */
        override fun newArray(size: Int): Array<PurchaseSummary?> {
            return arrayOfNulls(size)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseSummary) return false
        if (productId != other.productId) return false
        if (productName != other.productName) return false
        // compareTo orders doubles totally, so NaN equals NaN and 0.0 differs from -0.0, in line
        // with Double.hashCode.
        if (productPrice.compareTo(other.productPrice) != 0) return false
        if (quantity != other.quantity) return false
        if (validStartDate != other.validStartDate) return false
        if (identifier != other.identifier) return false
        if (billingInfoId != other.billingInfoId) return false
        if (facadeElements != other.facadeElements) return false
        if (validityStartType != other.validityStartType) return false
        if (validityEndType != other.validityEndType) return false
        if (delayDuration != other.delayDuration) return false
        if (hasEvalField != other.hasEvalField) return false
        if (ownerId != other.ownerId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + productPrice.hashCode()
        // The Int is added as its own value, so null and 0 contribute the same amount even though
        // equals tells them apart.
        result = 31 * result + (quantity ?: 0)
        result = 31 * result + (validStartDate?.hashCode() ?: 0)
        result = 31 * result + (identifier?.hashCode() ?: 0)
        result = 31 * result + billingInfoId.hashCode()
        result = 31 * result + (facadeElements?.hashCode() ?: 0)
        result = 31 * result + validityStartType.hashCode()
        result = 31 * result + validityEndType.hashCode()
        result = 31 * result + delayDuration.hashCode()
        result = 31 * result + (if (hasEvalField) 1 else 0)
        result = 31 * result + ownerId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseSummary(productId=$productId, productName=$productName, productPrice=$productPrice, quantity=$quantity, validStartDate=$validStartDate, identifier=$identifier, billingInfoId=$billingInfoId, facadeElements=$facadeElements, validityStartType=$validityStartType, validityEndType=$validityEndType, delayDuration=$delayDuration, hasEvalField=$hasEvalField, ownerId=$ownerId)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseSummary> = PurchaseSummaryCreator()
    }
}
