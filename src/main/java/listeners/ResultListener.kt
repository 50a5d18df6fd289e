/*
 * Callback contract through which an implementer receives a CallResult via onResult.
 */
package listeners

import app.result.CallResult

interface ResultListener {
    fun onResult(result: CallResult)
}
