/*
 * Fetches the Firebase Cloud Messaging registration token asynchronously and passes it to the
 * caller's callback, or null when the fetch fails. requestTokenRefresh deletes the current token
 * so a later fetchToken receives a newly issued one.
 */
package app.fcm

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber
import java.io.IOException

object FirebaseMessagingTokenHandler {
    fun fetchToken(processRegistration: (String?) -> Unit) {
        FirebaseMessaging
            .getInstance()
            .getToken()
            .addOnCompleteListener {
                onTokenTask(processRegistration, it)
            }
    }

    private fun onTokenTask(
        processRegistration: (String?) -> Unit,
        task: Task<String>
    ) {
        if (!task.isSuccessful) {
            Timber.tag(FirebaseMessagingTokenHandler::class.java.name).w("Fetching FCM registration token failed ${task.exception}")
            // Failures never reach the caller as exceptions, so callbacks must read null as "no
            // token available".
            processRegistration(null)
        } else {
            processRegistration(task.result)
        }
    }

    fun requestTokenRefresh() {
        try {
            // deleteToken returns a Task that is not awaited, so deletion may still be pending
            // when this method returns.
            FirebaseMessaging.getInstance().deleteToken()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }
}
