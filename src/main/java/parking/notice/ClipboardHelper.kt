/*
 * Copies a parking id to the clipboard, under a label read from string resources.
 */
package parking.notice

import android.content.Context
import app.ui.copyToClipboard
import galbenix.R

fun copyParkingId(context: Context, parkingId: String) {
    val label = context.getString(R.string.parkingId)
    copyToClipboard(context, parkingId, label)
}
