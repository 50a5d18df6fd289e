/*
 * Shows a confirmation dialog with localized title, message, confirm and cancel buttons, and
 * returns it already on screen. Only the confirm button runs the given action, while cancel just
 * dismisses.
 */
package app.common.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import steps.StepStrings

fun Context.showConfirmDialog(positiveAction: () -> Unit): AlertDialog {
    return AlertDialog.Builder(this)
        .setTitle(getString(StepStrings.confirmTitle))
        .setMessage(getString(StepStrings.confirmMessage))
        .setPositiveButton(getString(StepStrings.confirmPositive)) { dialog, _ ->
            onPositiveClicked(positiveAction, dialog)
        }
        .setNegativeButton(getString(StepStrings.cancel), null)
        .setCancelable(false)
        .show()
}

private fun onPositiveClicked(
    positiveAction: () -> Unit,
    dialog: DialogInterface
) {
    positiveAction()
}
