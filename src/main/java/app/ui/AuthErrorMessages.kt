/*
 * Maps an authentication or network error to a localized user message. Checks run in order: a
 * StemXErrorLabel or IAMErrorLabel is matched by its label, an OAuthException by its OAuth error
 * label, and timeouts or unknown hosts get the unknown-host text. Any unmatched label or other
 * throwable falls back to errorGeneral.
 */
package app.ui

import android.content.Context
import com.obrevik.common.OAuthException
import com.obrevik.common.domain.model.IAMErrorLabel
import com.obrevik.common.domain.model.StemXErrorLabel
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Context.getAuthErrorMessage(e: Throwable): String {
    val message =
        when {
            e is StemXErrorLabel -> {
                when (e.label) {
                    "passwords_not_equals_label" -> getString(R.string.password_mismatch_message)
                    "user_not_found" -> getString(R.string.user_not_found_message)
                    "incorrect_password" -> getString(R.string.invalid_password_message)
                    "email_already_registered_label" -> getString(
                        R.string.email_already_registered_message
                    )

                    else -> getString(R.string.errorGeneral)
                }
            }
            e is IAMErrorLabel -> {
                when (e.label) {
                    "API_IAM-MANAGEMENT_V1_LOGINPROBLEM" -> getString(R.string.invalid_credentials_message)
                    "user_not_found" -> getString(R.string.user_not_found_message)
                    else -> getString(R.string.errorGeneral)
                }
            }
            // Only invalid_grant is told apart; every other OAuth label gives the general text.
            e is OAuthException -> {
                when (e.oAuthError.label) {
                    "invalid_grant" -> getString(R.string.invalid_credentials_message)
                    else -> getString(R.string.errorGeneral)
                }
            }
            // Both connection failures share one message; for example, a DNS lookup failure that
            // arrives as UnknownHostException yields errorUnknownHost.
            e is SocketTimeoutException || e is UnknownHostException ->
                getString(R.string.errorUnknownHost)

            else -> getString(R.string.errorGeneral)
        }
    return message
}
