/*
 * Declares navigation to a message detail screen, with the message passed as a Parcelable.
 */
package app.navigation3

import android.os.Parcelable

interface MessageNavigator {
    fun messageDetails(message: Parcelable)
}
