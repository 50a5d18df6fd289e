/*
 * Hands phone numbers, email addresses and postal addresses to other apps through intents.
 * Dialling and mailing report a missing handler through an optional callback, or a short toast
 * when none is given. Map intents are pinned to the Google Maps package and any start failure is
 * only logged. mapsUriString picks the URI form from the address fields, and the open functions
 * parse that string into a Uri before launching.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.coupon.model.Address2 as Address
import timber.log.Timber

fun dialPhone(
  context: Context,
  phoneNumber: String,
  onFailure: (() -> Unit)? = null
) {
  // Everything from the first comma or semicolon on is dropped, then every character but digits
  // and plus, so "+1 (555) 010-2000;9" becomes "+15550102000".
  val validNumber = phoneNumber.replace("[,;].*$".toRegex(), "").replace("[^0-9+]".toRegex(), "")
  val phoneIntent = Intent(
    Intent.ACTION_DIAL,
    Uri.parse("tel: $validNumber")
  )
  try {
    ContextCompat.startActivity(context, phoneIntent, null)
  } catch (e: ActivityNotFoundException) {
    onFailure?.invoke()
    // A supplied callback replaces the toast rather than adding to it.
    if (onFailure == null) {
      Toast.makeText(
        context,
        context.getText(AddressStringRes.err_action_not_possible),
        Toast.LENGTH_SHORT
      ).show()
    }
  }
}

fun sendEmail(
  context: Context,
  emailAddress: String,
  onFailure: (() -> Unit)? = null
) {
  val sendMailIntent = Intent(
    Intent.ACTION_SENDTO,
    Uri.fromParts("mailto", emailAddress.trim(), null)
  )

  try {
    ContextCompat.startActivity(context, sendMailIntent, null)
  } catch (e: ActivityNotFoundException) {
    onFailure?.invoke()
    if (onFailure == null) {
      Toast.makeText(context, context.getText(AddressStringRes.err_action_not_possible), Toast.LENGTH_SHORT).show()
    }
  }
}

fun openMapsForAddress(context: Context, address: Address?) {
  mapsUriString(context, address)?.let {
    openUriInMaps(context, Uri.parse(it))
  }
}

fun mapsUriString(context: Context, address: Address?): String? {
  if (address == null) return null

  // The street check comes first: a street containing "+" is sent to plus.codes as is, then
  // coordinates are used, then a full postal address; anything else gives null and nothing is
  // opened.
  val uri =
    if (address.street?.contains("+") == true) {
      "https://plus.codes/${address.street}"
    } else if (address.lat != null && address.lng != null) {
      val lat = address.lat
      val lng = address.lng

      "google.navigation:q=$lat,$lng"
    } else if (address.zipCode != null && address.city != null && address.street != null && address.houseNumber != null) {
      // The addressFormat string receives zip code, city, street and house number in that order.
      val text = context.getString(
        AddressStringRes.addressFormat,
        address.zipCode,
        address.city,
        address.street,
        address.houseNumber
      )

      "google.navigation:q=$text"
    } else {
      null
    }
  return uri
}

fun openNavigation(context: Context, address: String?) {
  navigationUri(address)?.let {
    openUriInMaps(context, Uri.parse(it))
  }
}
fun navigationUri(address: String?): String? = address?.let{"google.navigation:q=$address"}

fun openUriInMaps(context: Context, uri: Uri) {
  // Pinning the package means that without Google Maps installed the start fails and is only
  // logged, with no fallback app.
  val mapIntent = Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.google.android.apps.maps") }
  try {
    ContextCompat.startActivity(context, mapIntent, null)
  } catch (e: Exception) {
    Timber.e(e)
  }
}
