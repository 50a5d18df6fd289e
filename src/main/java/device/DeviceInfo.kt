/*
 * Describes this device. Only appId and pushToken are required; the other fields default from
 * Build and the default Locale, with en_US written as en-US.
 */
package device

import android.os.Build
import java.util.Locale

data class DeviceInfo(
    val appId: String,
    val language: String = Locale.getDefault().toString().replace("_", "-"),
    val pushToken: String,
    val osVersion: String = Build.VERSION.RELEASE,
    val osApiLevel: String = Build.VERSION.SDK_INT.toString(),
    val device: String = "${Build.MANUFACTURER} ${Build.DEVICE}",
    val model: String = Build.MODEL,
    val product: String = Build.PRODUCT,
    val osType: String = "Android"
)
