/*
 * Parcelable wrapper for one tag string, so it can travel in Bundles.
 */
package app.billing2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(
    val tag: String
) : Parcelable
