/*
 * Builds and shows a modal alert whose title, message and buttons depend on whether it reports a
 * warning or a success. Button clicks are routed to the caller's actions.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.obrevik.budapest13.R

@Suppress("unused", "UNUSED_PARAMETER")
fun showConfirmDialog(
    context: Context,
    isWarning: Boolean,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit
): AlertDialog  {
    val dialogBuilder = AlertDialog.Builder(context)

    dialogBuilder.apply {
        setTitle(context.getString(if (isWarning) R.string.dialog_warning_title else R.string.dialog_success_title))
        setMessage(context.getString(if (isWarning) R.string.dialog_error_message else R.string.dialog_message))

        setPositiveButton(context.getString(R.string.dialog_ok_button)) { di, i -> onPositiveClick(positiveAction, di, i) }

        // Only warnings get a cancel button.
        if (isWarning)
            setNegativeButton(context.getString(R.string.dialog_cancel_button)) { di, i -> onNegativeClick(negativeAction, di, i) }

        // The dialog is not cancelable, so back presses and outside taps do nothing and only a
        // button closes it.
        setCancelable(false)
    }

    // Returns the shown dialog so the caller can keep or dismiss it.
    return dialogBuilder.create().apply { show()  }
}

/**
 * Dismisses the dialog before running the action.
 */
private fun onNegativeClick(negativeAction: () -> Unit, di: DialogInterface, i:Int) {
    di.dismiss()
    negativeAction()
}

private fun onPositiveClick(positiveAction: () -> Unit, di: DialogInterface, i:Int) {
    positiveAction()
}
