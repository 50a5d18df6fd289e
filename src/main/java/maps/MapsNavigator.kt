package maps

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

// Utilities for sending external navigation requests to apps installed onto the user's device

/**
 * Given an address as a String or in geographical coordinate form and an optional label
 * string creates a Google maps intent and sends it off to start a Maps activity
 */
fun navigateToAddress(
    context: Context,
    addressString: String,
    label: String?
) {
    // The address and label go into the URI as raw text, unencoded, so spaces or reserved
    // characters in either reach the parser unchanged.
    val basicUri = "google.navigation:q=$addressString"
    val uri = Uri.parse(
        if (label != null) "$basicUri ($label)"
            else basicUri
    )
    // On a device without the Maps app the request is silently dropped, and the caller gets no
    // signal.
    startMapsIntent(context, uri)
}

/**
 * Given a Maps intent URI and a context sends an ACTION_VIEW intent to start a Maps activity
 */
fun startMapsIntent(
    context: Context,
    intentUri: Uri
) {
    val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
    // Pinning the package means only that app can handle the intent; no other navigation app is
    // offered as a fallback.
    mapIntent.setPackage("com.google.android.apps.maps")
    try {
        ContextCompat.startActivity(context, mapIntent, null)
    } catch (e: ActivityNotFoundException) {
        // Google Maps is not installed; the request is dropped
    }
}
