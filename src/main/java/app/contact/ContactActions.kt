/*
 * Opens a contact detail in an external app. openContactItem chooses between maps and navigation
 * based on the value's shape, and openWebsite launches a view intent for a URL.
 */
package app.contact

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.contactdetails.ui.StringIds
import app.ui.openNavigation
import app.ui.openUriInMaps
import placedetails.ContactDetailListItem

fun openContactItem(context: Context, item: ContactDetailListItem) {
    // A value containing "|" opens its first segment as a maps URI. A value without "|" splits
    // into a single element, which goes to openNavigation.
    val values = item.value.split("|")

    if (values.size > 1) {
        openUriInMaps(context, Uri.parse(values[0]))
    } else if (values.isNotEmpty()) {
        openNavigation(context, values[0])
    }
}

fun openWebsite(context: Context, item: ContactDetailListItem) {
    try {
        val url = if (item.value.startsWith("http")) item.value else "http://${item.value}"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (error: ActivityNotFoundException) {
        Toast.makeText(context, context.getText(StringIds.messageStringResId), Toast.LENGTH_SHORT)
            .show()
    }
}
