package app.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Reads a Parcelable argument in the form each API level offers.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableSafely(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
