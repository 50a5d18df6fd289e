/*
 * Carries a six-string element record across Android Parcels. writeToParcel writes the fields in
 * declaration order, and CREATOR rebuilds the object by reading them back in that same order, so
 * the two lists must be kept in step.
 */
package app.billing2

import android.os.Parcel
import android.os.Parcelable

data class FacadeElement(
        val facadeElementId: String,
        val targetElementId: String,
        val targetElementType: String,
        val facadeElementType: String,
        val url: String,
        val uiViewData: String) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(facadeElementId)
        out.writeString(targetElementId)
        out.writeString(targetElementType)
        out.writeString(facadeElementType)
        out.writeString(url)
        out.writeString(uiViewData)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FacadeElement> {
            override fun createFromParcel(source: Parcel): FacadeElement {
                // Kotlin evaluates arguments left to right, so each readString pairs with the
                // writeString at the same position. A null read throws at the !!, although
                // writeToParcel never writes null from these non-null fields.
                return FacadeElement(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<FacadeElement?> {
                return arrayOfNulls(size)
            }
        }
    }

}
