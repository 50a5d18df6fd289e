/*
 * Contract that asks a camera app to save a picture to a given Uri and reports success as a
 * Boolean.
 */
package activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

open class TakePicture : ActivityResultContract<Uri, Boolean>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        // The caller-supplied Uri is the place where the image is written.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    final override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only the code matters: true for RESULT_OK, and the returned Intent is ignored.
        return resultCode == Activity.RESULT_OK
    }

    final override fun getSynchronousResult(
        context: Context,
        input: Uri
    ): SynchronousResult<Boolean>? = null
}
