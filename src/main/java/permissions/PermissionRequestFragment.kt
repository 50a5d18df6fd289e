/*
 * Headless fragment that runs a multiple-permission request and turns the system answer into a
 * PermissionResult for one stored callback. The launcher is registered at construction, as the
 * Activity Result API requires. setResultCallback must be called before requestPermissions, or the
 * answer is dropped.
 */
package permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import timber.log.Timber

class PermissionRequestFragment : Fragment() {
    private var resultCallback: ((PermissionResult) -> Unit)? = null

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.filter { it.value }.keys.toList()
            val denied = result.filterNot { it.value }.keys.toList()

            resultCallback?.let { callback ->
                try {
                    // The granted list is checked first. With no grant the result is Denied,
                    // otherwise with no denial it is Granted. For example, {CAMERA=true,
                    // LOCATION=false} gives PartiallyGranted([CAMERA], [LOCATION]).
                    val callbackResult = when {
                        granted.isEmpty() -> Denied
                        denied.isEmpty() -> Granted
                        else -> PartiallyGranted(granted, denied)
                    }

                    callback.invoke(callbackResult)
                } catch (e: IllegalStateException) {
                    // The callback resumes a coroutine and commits a fragment transaction. An
                    // IllegalStateException from either, such as a second resume, is logged rather
                    // than rethrown.
                    Timber.e(e)
                }
            }
        }

    fun setResultCallback(callback: (PermissionResult) -> Unit) {
        resultCallback = callback
    }

    fun requestPermissions(permissions: Array<String>) {
        permissionLauncher.launch(permissions)
    }
}
