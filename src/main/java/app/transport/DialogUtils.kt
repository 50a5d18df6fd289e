/*
 * Small UI helpers: a locale-aware price string, an equality membership check, and a confirm
 * dialog that cannot be cancelled.
 */
package app.transport

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import java.text.NumberFormat
import parking.R
import app.ui.getSelectedLocale

/**
 * Formats price with the selected locale's number format and then inserts it into the string
 * resource. For example, 1234.5 in an English locale becomes "1,234.5".
 */
fun formatTotalDiscount(context: Context, @StringRes stringResourceId: Int, price: Double): String {
    val total = context.getString(
        stringResourceId, NumberFormat.getNumberInstance(getSelectedLocale()).format(price)
    )
    return total
}

/**
 * The same, called on the context.
 */
@JvmName("formatTotalDiscountOn")
fun Context.formatTotalDiscount(@StringRes stringResourceId: Int, price: Double): String =
    formatTotalDiscount(this, stringResourceId, price)

/**
 * Matches with ==, so data classes match by value. An empty list returns false.
 */
fun <T> List<T>.containsState(state: T): Boolean {
    for (item in this) {
        if (item == state) return true
    }
    return false
}

/**
 * Back press and outside taps do nothing, so only the buttons close it. Only the positive button
 * runs onConfirm.
 */
fun showConfirmDialog(context: Context, onConfirm: (() -> Unit)? = null) {
    AlertDialog.Builder(context)
        .setTitle(R.string.dialogTitle)
        .setMessage(R.string.dialogMessage)
        .setPositiveButton(R.string.positiveButton) { dialog, which ->
            onPositiveClicked(onConfirm, dialog, which)
        }
        .setNegativeButton(R.string.negativeButton) { dialog, which ->
            onNegativeClicked(onConfirm, dialog, which)
        }
        .setCancelable(false)
        .show()
}

/**
 * The same, called on the context.
 */
@JvmName("showConfirmDialogOn")
fun Context.showConfirmDialog(onConfirm: (() -> Unit)? = null) = showConfirmDialog(this, onConfirm)

private fun onPositiveClicked(
    onConfirm: (() -> Unit)?, dialog: DialogInterface?, which: Int
) {
    onConfirm?.invoke()
}

/**
 * Dismisses without calling onConfirm.
 */
private fun onNegativeClicked(
    onConfirm: (() -> Unit)?, dialog: DialogInterface?, which: Int
) {
    dialog?.dismiss()
}
