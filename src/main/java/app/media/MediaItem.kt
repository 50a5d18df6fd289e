/*
 * Carries one gallery entry (a source type, a link or drawable resource id, a title and an
 * optional aspect ratio) and parcels it. The nullable type and resourceId are each preceded by an
 * int flag, 1 when present and 0 when null. The reading constructor must consume fields in exactly
 * the order writeToParcel emits them.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import app.ui.ImageSourceType
import app.ui.extractYouTubeId

data class MediaItem(
    val type: MediaItemType? = null,
    val link: String? = null,
    val title: String? = null,
    val resourceId: Int? = null,
    val aspectRatio: String? = null
) : Parcelable {

    /**
     * Non-null only when the link is non-empty and the type name matches the YouTube source type.
     */
    val youTubeVideoId: String?
        get() {
            return if (!link.isNullOrEmpty() && type?.name == ImageSourceType.YOUTUBE.typeName) {
                link.extractYouTubeId()
            } else {
                null
            }
        }

    val isShorts: Boolean
        get() {
            // Any link containing "shorts" counts, and a null link gives false.
            return link?.contains("shorts") ?: false
        }

    /**
     * The flag int read first decides whether the next bytes hold a nested MediaItemType or a
     * resource id; a 0 flag leaves the field null without reading further.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readInt().takeIf { it != 0 }?.let { MediaItemType.CREATOR.createFromParcel(parcel) },
        link = parcel.readString(),
        title = parcel.readString(),
        resourceId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        aspectRatio = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(link)
        parcel.writeString(title)

        resourceId?.let {
            parcel.writeInt(1)
            parcel.writeInt(resourceId)
        } ?: parcel.writeInt(0)

        parcel.writeString(aspectRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {

            override fun createFromParcel(parcel: Parcel): MediaItem {
                return MediaItem(parcel)
            }

            override fun newArray(size: Int): Array<MediaItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
