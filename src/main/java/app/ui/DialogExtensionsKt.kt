package app.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Displays a confirmation dialog with optional title, message, and callbacks for positive and negative button clicks.
 *
 * @param context The context used to build the dialog.
 * @param positiveWith A lambda to be executed when the positive button is clicked.
 * @param negativeWith A lambda to be executed when the negative button is clicked. Optional.
 * @param titleRes Resource ID for the dialog's title. Optional.
 * @param messageRes Resource ID for the dialog's message. Optional.
 * @return The displayed [AlertDialog] configured with the specified options.
 */
fun showConfirmDialog(
    context: Context,
    positiveWith: () -> Unit,
    negativeWith: (() -> Unit)? = null,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null
): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(titleRes?.let { context.getString(it) } ?: context.getString(R.string.stem_address_confirm))
        .setMessage(messageRes?.let { context.getString(it) } ?: context.getString(R.string.stem_address_are_you_sure_continue))
        .setPositiveButton(
            context.getString(R.string.ok)
        ) { _, _ ->
            positiveWith()
        }.setNegativeButton(
            context.getString(R.string.stem_address_Cancel)
        ) { _, _ ->
            negativeWith?.invoke()
        }.setCancelable(false).show()
