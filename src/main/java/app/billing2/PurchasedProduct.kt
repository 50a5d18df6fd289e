/*
 * Carries one purchased product record across Android Parcels. writeToParcel emits every field in
 * a fixed order, and the Parcel constructor consumes them in exactly that order. Adding, removing
 * or reordering a field on one side but not the other shifts every later read. Booleans travel as
 * ints, nullable Longs and nested objects as an int presence flag followed by the value, dates
 * through Java serialization, and the status enum by its name.
 */
package app.billing2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class PurchasedProduct(val purchaseId: String,
                       val tokenId: String?,
                       val productId: String,
                       val productName: String,
                       val costInfo: Double,
                       val businessType: String,
                       val stateAid: Boolean,
                       val delayDuration: Long?,
                       val ownerId: String,
                       val ownerName: String,
                       val productDescription: String,
                       val productShortDescription: String,
                       val ownerAddress: String?,
                       val ownerPhone: String?,
                       val needVehicleDetails: Boolean,
                       val productStatus: ValidityState,
                       val ticketUsageIndex: String,
                       val validityStart: Date?,
                       val validityEnd: Date?,
                       val usabilityEnd: Date,
                       val purchaseDate: Date,
                       val comfortCost: Long?,
                       val storno: Boolean,
                       val stornoDate: Date?,
                       val reseller: String,
                       val correctedCost: Long?,
                       val plateNumber: String?,
                       val usedToday: Boolean,
                       val stornoAvailable: Boolean,
                       val deviceName: String?,
                       val lastEntryPointName: String?,
                       val remainingDeviceChange: Long?,
                       val accountId: String?,
                       val marketable: Boolean,
                       val availableForCorporation: Boolean,
                       val greenWltProduct: Boolean,
                       val productUniquePrefix: String?,
                       val tokenMaxDeviceChange: Long,
                       val relatedTags: List<Tag>,
                       val validityInfo: ValidityInfo?,
                       val requiredIdentifier: Identifier?,
                       val facadeElements: List<FacadeElement>?) : Parcelable {
    // Reads the fields in writeToParcel's order. Each !! throws NullPointerException if its slot
    // holds a null string, and a cast to non-null Date throws on a null value.
    // ValidityState.valueOf throws IllegalArgumentException for an unknown name. readInt() != 0
    // turns the 1 or 0 written for a Boolean back into true or false. For a nullable Long, a 0
    // flag yields null without reading further; otherwise the Long follows the flag.
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readDouble(),
            source.readString()!!,
            source.readInt() != 0,
            if(source.readInt() == 0) null else source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            ValidityState.valueOf(source.readString()!!),
            source.readString()!!,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?,
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            if(source.readInt() == 0) null else source.readLong(),
            source.readInt() != 0,
            source.readSerializable() as Date?,
            source.readString()!!,
            if(source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            if(source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readLong(),
            ArrayList<Tag>().apply {
                // The tag count is read first, and one Tag is rebuilt per iteration through the
                // creator that kotlinx.parcelize resolves for Tag. A count of 0 gives an empty
                // list, never null.
                repeat(source.readInt()) {
                    add(parcelableCreator<Tag>().createFromParcel(source))
                }
            },
            if(source.readInt() == 0) null else ValidityInfo.CREATOR.createFromParcel(source),
            if(source.readInt() == 0) null else Identifier.CREATOR.createFromParcel(source),
            if(source.readInt() == 0) null else ArrayList<FacadeElement>().apply {
                // Reached only when the presence flag was non-zero, and the second int is the
                // element count. Example: null was written as a single 0, an empty list as 1 then
                // 0, and two elements as 1, 2 and then both records.
                repeat(source.readInt()) {
                    add(FacadeElement.CREATOR.createFromParcel(source))
                }
            })

    override fun describeContents(): Int {
        return 0
    }

    // Writes on dest through with. The sequence below is the layout the Parcel constructor
    // expects, field for field.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(purchaseId)
        writeString(tokenId)
        writeString(productId)
        writeString(productName)
        writeDouble(costInfo)
        writeString(businessType)
        writeInt((if (stateAid) 1 else 0))
        // Example: a delayDuration of 5000 is written as 1 then 5000, and a null as 0 alone.
        // comfortCost, correctedCost and remainingDeviceChange below use the same flag.
        writeInt((if(delayDuration == null) 0 else 1))
        if(delayDuration != null) {
            writeLong(delayDuration)
        }
        writeString(ownerId)
        writeString(ownerName)
        writeString(productDescription)
        writeString(productShortDescription)
        writeString(ownerAddress)
        writeString(ownerPhone)
        writeInt(if (needVehicleDetails) 1 else 0)
        // The enum is written by name, so the reader's valueOf needs a ValidityState constant with
        // exactly that name.
        writeString(productStatus.name)
        writeString(ticketUsageIndex)
        // writeSerializable accepts null for the nullable dates, and readSerializable returns null
        // for them. usabilityEnd and purchaseDate are read back with a non-null cast instead.
        writeSerializable(validityStart)
        writeSerializable(validityEnd)
        writeSerializable(usabilityEnd)
        writeSerializable(purchaseDate)
        writeInt((if(comfortCost == null) 0 else 1))
        if(comfortCost != null) {
            writeLong(comfortCost)
        }
        writeInt(if (storno) 1 else 0)
        writeSerializable(stornoDate)
        writeString(reseller)
        writeInt((if(correctedCost == null) 0 else 1))
        if(correctedCost != null) {
            writeLong(correctedCost)
        }
        writeString(plateNumber)
        writeInt(if (usedToday) 1 else 0)
        writeInt(if (stornoAvailable) 1 else 0)
        writeString(deviceName)
        writeString(lastEntryPointName)
        writeInt((if(remainingDeviceChange == null) 0 else 1))
        if(remainingDeviceChange != null) {
            writeLong(remainingDeviceChange)
        }
        writeString(accountId)
        writeInt((if (marketable) 1 else 0))
        writeInt((if (availableForCorporation) 1 else 0))
        writeInt((if(greenWltProduct) 1 else 0))
        writeString(productUniquePrefix)
        writeLong(tokenMaxDeviceChange)
        // The list is non-null, so only its size precedes the elements. Each Tag writes itself
        // inline with the same flags.
        writeInt(relatedTags.size)
        relatedTags.forEach {
            it.writeToParcel(dest, flags)
        }
        // A 1 flag precedes the nested object's own fields. A 0 flag is written alone and makes
        // the reader return null without touching the creator.
        writeInt(if(validityInfo == null) 0 else 1)
        validityInfo?.writeToParcel(dest, flags)
        writeInt(if(requiredIdentifier == null) 0 else 1)
        requiredIdentifier?.writeToParcel(dest, flags)
        writeInt(if(facadeElements == null) 0 else 1)
        facadeElements?.let {
            writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // with returns its last expression, so Unit makes this expression-bodied override return
        // Unit, as writeToParcel requires.
        Unit
    }

    companion object CREATOR : Parcelable.Creator<PurchasedProduct> {
        override fun createFromParcel(source: Parcel): PurchasedProduct {
            return PurchasedProduct(source)
        }

        override fun newArray(size: Int): Array<PurchasedProduct?> {
            return arrayOfNulls(size)
        }
    }
}
