/*
 * Contract that asks for openable content of a given MIME type and yields the chosen Uri.
 */
package activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

open class GetContent : ActivityResultContract<String, Uri?>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
    }

    /**
     * Null for any code other than RESULT_OK, or when the Intent or its data is missing.
     */
    final override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode != Activity.RESULT_OK) null else intent?.data

    final override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Uri?>? = null
}
