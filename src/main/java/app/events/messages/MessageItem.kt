/*
 * Holds one message with its sender, date and read flag, and makes it Parcelable by hand.
 * writeToParcel writes the fields in a fixed order, and MessageItemCreator reads them back in that
 * same order through the CREATOR field that Android looks up.
 */
package app.events.messages

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MessageItem(
    val id: String?,
    val title: String,
    val message: String,
    val sender: String,
    val date: Date,
    val isRead: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(message)
        out.writeString(sender)
        // The Date goes through Java serialization and is cast back to Date on read.
        out.writeSerializable(date)
        // Stored as an int, 1 or 0; reading treats any non-zero value as true.
        out.writeInt(if (isRead) 1 else 0)
    }

    class MessageItemCreator : Parcelable.Creator<MessageItem> {
        override fun createFromParcel(parcel: Parcel): MessageItem {
            return MessageItem(
                id = parcel.readString(),
                title = parcel.readString()!!,
                message = parcel.readString()!!,
                sender = parcel.readString()!!,
                date = parcel.readSerializable() as Date,
                isRead = parcel.readInt() != 0
            )
        }

        override fun newArray(i: Int): Array<MessageItem?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageItem> = MessageItemCreator()
    }
}
