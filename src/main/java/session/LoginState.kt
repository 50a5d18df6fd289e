/*
 * A session is either logged in with a user and token, or logged out with an optional guest token
 * that defaults to null.
 */
package session

import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User

sealed class LoginState {
    data class LoggedIn(
        val user: User,
        val token: Token
    ) : LoginState()

    data class LoggedOut(
        val authToken: GuestToken? = null
    ) : LoginState()
}
