/*
 * Outcome of an image pick: a bitmap with optional EXIF location, cancellation, or failure.
 */
package app.ui

import android.graphics.Bitmap

sealed class PickResult {

    data class Picked(val bitmap: Bitmap, val exifLocation: Pair<Double, Double>?) : PickResult()

    object Cancelled : PickResult()

    data class PickFailed(val cause: Throwable) : PickResult()

}
