/*
 * Copies a non-null transaction id to the clipboard under the localized label; a null id does
 * nothing.
 */
package app.transport

import android.content.Context
import parking.R
import app.ui.copyToClipboard

fun showTransactionId(context: Context, transactionId: String?) = transactionId?.let {
    val transactionIdText = context.getString(R.string.transactionId)
    copyToClipboard(context, it, transactionIdText)
}
