/*
 * Base contract for a result request: createIntent builds the launch Intent from the input,
 * parseResult turns the returned code and Intent into the output.
 */
package activity.result.contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns null by default, and subclasses may override it to supply a result directly.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    class SynchronousResult<T>(val value: T)
}
