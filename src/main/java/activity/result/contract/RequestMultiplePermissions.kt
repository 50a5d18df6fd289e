/*
 * Contract that asks for a set of permissions and yields a map from each permission name to
 * whether it was granted. getSynchronousResult answers without launching when the input is empty
 * or every permission is already granted. Otherwise the Intent from createIntent carries the
 * names, and parseResult pairs the returned names with their grant codes.
 */
package activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
        ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    companion object {
        /**
         * Puts the permission array in an extra on a fixed action, and the instance createIntent
         * delegates here.
         */
        fun createIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // A single denied permission makes this false, and then null is returned, so the request
        // is launched.
        val permissionsGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        val statusMap = mutableMapOf<String, Boolean>()
        if (permissionsGranted) {
            input.forEach { statusMap[it] = true }
            return SynchronousResult(statusMap)
        }
        // Some permissions need to be requested.
        return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // A cancelled or failed result yields an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()

        // Activity returned empty intent
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        // Either extra missing means no pairs can be built.
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }

        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }

        // zip stops at the shorter array, so 3 names with 2 codes give 2 entries. Repeated names
        // keep the last value.
        return permissions.zip(result) { k, v -> k to v }.toMap()
    }
}
