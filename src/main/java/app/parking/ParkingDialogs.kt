/*
 * Context extensions that copy an id to the clipboard, labelled with either the purchase-id or the
 * vignette-number string resource.
 */
package app.parking

import android.content.Context
import app.resources2.Strings
import app.ui.copyToClipboard

fun Context.showPurchaseIdInfo(parkingId: String) =
    copyToClipboard(this, parkingId, getString(Strings.purchaseIdLabel))

fun Context.showVignetteNumberInfo(parkingId: String) =
    copyToClipboard(this, parkingId, getString(Strings.vignetteNumberLabel))
