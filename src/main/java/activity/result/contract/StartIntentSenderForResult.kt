/*
 * Contract that launches an IntentSenderRequest and returns the raw result code and Intent as an
 * ActivityResult.
 */
package activity.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class StartIntentSenderForResult : ActivityResultContract<IntentSenderRequest, ActivityResult>() {

    companion object {}

    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        // The request is wrapped as an extra under a fixed action, not launched directly, so the
        // launching side must read it from this extra.
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    /**
     * The code and Intent are passed through unparsed.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
