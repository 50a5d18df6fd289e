/*
 * Builds and shows an AlertDialog from string resource ids, wiring each button to a plain callback
 * through small OnClickListener adapters.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

private fun onNegativeClick(thisApply: (() -> Unit)) =
  DialogInterface.OnClickListener { _, _ -> thisApply.invoke() }

private fun onPositiveClick(positiveAction: (() -> Unit)) =
  DialogInterface.OnClickListener { _, _ -> positiveAction.invoke() }

fun showAlertDialog(
  context: Context,
  cancelable: Boolean = true,
  positiveAction: (() -> Unit),
  negativeAction: (() -> Unit)? = null,
  titleResId: Int? = null,
  messageResId: Int? = null,
  positiveButtonResId: Int = AddressStringRes.ok,
  negativeButtonResId: Int = AddressStringRes.cancel
): AlertDialog {
  val alertDialog = AlertDialog.Builder(context).apply {
    // Title and message are left out when their ids are null.
    titleResId?.let { setTitle(context.getString(it)) }
    messageResId?.let { setMessage(context.getString(it)) }
    setPositiveButton(context.getString(positiveButtonResId), onPositiveClick(positiveAction))
    // The negative button exists only when a negative action is given, so by default the dialog
    // has just the positive button.
    negativeAction?.let { setNegativeButton(context.getString(negativeButtonResId), onNegativeClick(it)) }
    setCancelable(cancelable)
  }
  // show() creates and displays the dialog and returns it, so callers can dismiss it later.
  return alertDialog.show()
}
