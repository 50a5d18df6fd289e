/*
 * Answers Android platform version questions by comparing Build.VERSION.SDK_INT with version
 * codes, while isSupported returns true unconditionally.
 */
package device.version

import android.os.Build

object BuildVersion {

    fun isSupported(): Boolean = true

    fun isOreoOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    fun isQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

}
