/*
 * Tells whether the device has an NFC adapter. The system service is queried once, and the answer
 * is kept in a file-level cache for the rest of the process.
 */
package app.common.util

import android.content.Context
import android.nfc.NfcManager

// Cached after the first lookup.
private var nfcAvailable: Boolean? = null

fun isNfcAvailable(context: Context): Boolean {
    if (nfcAvailable == null) {
        val systemService = context.getSystemService(Context.NFC_SERVICE)
        nfcAvailable = (systemService as NfcManager).defaultAdapter != null
    }
    return nfcAvailable!!
}
