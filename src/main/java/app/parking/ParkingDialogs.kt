package app.parking

import android.content.Context
import app.resources2.Strings
import app.ui.copyToClipboard

/**
 * Copies the id to the clipboard, labelled with the purchase-id string.
 */
fun showPurchaseIdInfo(context: Context, parkingId: String) =
    context.copyToClipboard(parkingId, context.getString(Strings.purchaseIdLabel))

/**
 * Same as above, but labelled with the vignette-number string.
 */
fun showVignetteNumberInfo(context: Context, parkingId: String) =
    context.copyToClipboard(parkingId, context.getString(Strings.vignetteNumberLabel))
