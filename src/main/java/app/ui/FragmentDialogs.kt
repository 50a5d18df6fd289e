package app.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obrevik.budapest13.R
import com.obrevik.user.UserModule
import java.util.Collections
import java.util.WeakHashMap
import session.LoginState

/**
 * Shows an error message in a dialog with an OK button.
 */
fun Fragment.showErrorDialog(errorMessage: String): AlertDialog =
    AlertDialog.Builder(requireContext())
        .setMessage(errorMessage)
        .setPositiveButton(android.R.string.ok, null)
        .show()

/** The fragments whose login dialog is open. */
private val askingLogin = Collections.newSetFromMap(WeakHashMap<Fragment, Boolean>())

/**
 * Tells a guest that the screen needs a logged-in user, once the fragment is resumed (a page built
 * off screen asks when it is shown) if the user is still a guest then, and unless its dialog is
 * already open; the dialog's button runs [onLogin].
 */
fun Fragment.requireLogin(onLogin: () -> Unit) = lifecycleScope.launchWhenResumed {
    val guest = UserModule.instance.userServiceApi.state.blockingFirst() is LoginState.LoggedOut
    if (guest && askingLogin.add(this@requireLogin)) AlertDialog.Builder(requireContext())
        .setMessage(R.string.login_required)
        .setPositiveButton(R.string.login_required_button) { _, _ -> onLogin() }
        .setNegativeButton(android.R.string.cancel, null)
        .setOnDismissListener { askingLogin.remove(this@requireLogin) }
        .show()
}
