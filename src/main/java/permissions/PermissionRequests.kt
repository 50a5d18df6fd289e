/*
 * Suspending helpers that check and request runtime permissions from a fragment and return a
 * PermissionResult. Both request paths return Unavailable when there is no context and
 * AlreadyGranted when every permission is held. Otherwise they call requestPermissionsAndAwait,
 * which adds a PermissionRequestFragment, launches the request once the add commits, and resumes
 * with its answer. requestAppPermissions compares the rationale flag before and after asking and
 * may show a dialog pointing to the app's settings screen. The IfNotDeniedBefore variants skip
 * asking when a rationale is already due.
 */
package permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.AddressStringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Returns false when the fragment has no context, because the resulting null never equals
 * PERMISSION_GRANTED.
 */
fun Fragment.hasPermission(permission: String): Boolean {
    return context?.let {
        ContextCompat.checkSelfPermission(
            it,
            permission
        )
    } == PackageManager.PERMISSION_GRANTED
}

/**
 * Single-permission form that forwards to requestAppPermissions with the same dialog message and
 * negative action.
 */
suspend fun Fragment.requestAppPermission(
    permission: String,
    @StringRes dialogMessageResourceId: Int = AddressStringRes.permissionDialogMessage,
    dialogNegativeAction: (() -> Unit)? = null
): PermissionResult = requestAppPermissions(
    arrayOf(permission),
    dialogMessageResourceId = dialogMessageResourceId,
    dialogNegativeAction = dialogNegativeAction
)

suspend fun Fragment.requestAppPermissions(
    permissions: Array<String>,
    @StringRes dialogMessageResourceId: Int = AddressStringRes.permissionDialogMessage,
    dialogNegativeAction: (() -> Unit)? = null
): PermissionResult {
    val context = this.context ?: return Unavailable

    if (permissions.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }) return AlreadyGranted

    // True only when no permission had the rationale flag set before asking. Android reports the
    // flag as false both before a first request and once further prompts are blocked.
    val neverBeforePermDenied = !permissions.any { shouldShowRequestPermissionRationale(it) }

    val requestResult = requestPermissionsAndAwait(permissions)

    // Read again after the user answers, so a denial that has just set the flag counts as an
    // ordinary refusal.
    val permDeniedNow = permissions.any { shouldShowRequestPermissionRationale(it) }

    // Only a full Denied with the flag false both before and after the request opens the settings
    // dialog. For example, false, then Denied, then still false shows it, while PartiallyGranted
    // never does.
    if (requestResult is Denied && neverBeforePermDenied && !permDeniedNow) {
        // Launched in a new main-thread scope and not awaited, so this function returns before the
        // user answers the dialog.
        CoroutineScope(Dispatchers.Main).launch {
            showPermissionRequiredDialog(
                dialogMessageResourceId = dialogMessageResourceId,
                dialogNegativeAction = dialogNegativeAction
            )
        }
        // With a negative action the caller gets Dismissed and learns the user's choice through
        // that action; without one it gets Denied.
        return if (dialogNegativeAction != null) Dismissed
        else requestResult
    }
    // A null result from the awaiting helper is reported as Unavailable.
    return requestResult ?: Unavailable
}

/**
 * Requests the given permission for the hosting fragment.
 *
 * This method will not ask for the permission if it was denied at runtime previously.
 */
suspend fun Fragment.requestAppPermissionIfNotDeniedBefore(
    permission: String,
    allowDenyOnce: Boolean = false
): PermissionResult =
    requestAppPermissionsIfNotDeniedBefore(arrayOf(permission), allowDenyOnce = allowDenyOnce)

/**
 * Requests the given permissions for the hosting fragment.
 *
 * This method will not ask for any of the permissions if any of them were denied at runtime
 * previously.
 *
 * [allowDenyOnce] Ask for permission again if the request was denied the first time.
 */
suspend fun Fragment.requestAppPermissionsIfNotDeniedBefore(
    permissions: Array<String>,
    allowDenyOnce: Boolean = false
): PermissionResult {
    val context = this.context ?: return Unavailable

    if (permissions.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }) return AlreadyGranted

    // Without allowDenyOnce, a set rationale flag on any permission ends the call as Denied with
    // no prompt shown.
    if (!allowDenyOnce && permissions.any { shouldShowRequestPermissionRationale(it) })
        return Denied

    return requestPermissionsAndAwait(permissions) ?: Unavailable
}

/**
 * Builds and shows a dialog whose positive button opens this app's details page in system
 * settings. It does nothing when the fragment has no context.
 */
private fun Fragment.showPermissionRequiredDialog(
    @StringRes dialogMessageResourceId: Int,
    dialogNegativeAction: (() -> Unit)?
) {
    context?.let { context ->
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(AddressStringRes.permissionDialogTitle))
        builder.setMessage(context.getString(dialogMessageResourceId))
        builder.setPositiveButton(context.getString(AddressStringRes.permissionDialogSettingsButton)) { _, _ ->
            val packageUri = Uri.fromParts("package", activity!!.packageName, null)
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri))
        }
        // When a negative action exists, back presses and outside taps cannot close the dialog, so
        // the user must pick a button and cancelling always reaches that action.
        builder.setCancelable(dialogNegativeAction == null)
        builder.setNegativeButton(context.getString(AddressStringRes.permissionDialogCancelButton)) { _, _ ->
            dialogNegativeAction?.invoke()
        }
        val dialog = builder.create()
        dialog.show()
    }
}

// Adds a headless fragment that launches the request and resumes with its result
internal suspend fun Fragment.requestPermissionsAndAwait(permissions: Array<String>): PermissionResult? =
    suspendCoroutine { continuation ->
        val headlessFragment = PermissionRequestFragment()
        // Resumes the suspended caller, then removes the headless fragment found by its tag so it
        // does not stay in the manager.
        headlessFragment.setResultCallback { result ->
            continuation.resume(result)
            parentFragmentManager.findFragmentByTag(PERMISSION_CALLBACK_FRAGMENT_TAG)
                ?.let {
                    parentFragmentManager.beginTransaction()
                        .remove(it)
                        .commit()
                }
        }

        parentFragmentManager.beginTransaction()
            .add(
                headlessFragment,
                PERMISSION_CALLBACK_FRAGMENT_TAG
            )
            .runOnCommit {
                // Runs only after the add commits, so the headless fragment is attached when its
                // launcher starts the request.
                headlessFragment.requestPermissions(
                    permissions
                )
            }
            .commit()
    }

/**
 * One fixed tag shared by every request, used both to add the headless fragment and to find it for
 * removal.
 */
private const val PERMISSION_CALLBACK_FRAGMENT_TAG = "com.obrevik.common.permissioncoroutine.PERMISSION_CALLBACK_FRAGMENT_TAG"
