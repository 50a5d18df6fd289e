package app.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.obrevik.budapest13.R

/**
 * Shows an error message in a dialog with an OK button.
 */
fun Fragment.showErrorDialog(errorMessage: String): AlertDialog =
    AlertDialog.Builder(requireContext())
        .setMessage(errorMessage)
        .setPositiveButton(android.R.string.ok, null)
        .show()

/**
 * Tells a guest that the screen needs a logged-in user; the dialog's button runs [onLogin].
 */
fun Fragment.requireLogin(onLogin: () -> Unit): AlertDialog =
    AlertDialog.Builder(requireContext())
        .setMessage(R.string.login_required)
        .setPositiveButton(R.string.login_required_button) { _, _ -> onLogin() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
