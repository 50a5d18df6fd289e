package com.obrevik.user.util

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import session.LoginState

@Keep
class LoginStateAdapter {
    @FromJson
    fun fromJson(login: LoginJson): LoginState {
        // A present user with a missing token throws NullPointerException; no user at all maps to
        // LoggedOut regardless of token.
        return login.user?.let { user -> LoginState.LoggedIn(user, login.token!!) }
            ?: let { LoginState.LoggedOut() }
    }

    @ToJson
    fun toJson(state: LoginState): LoginJson {
        return when (state) {
            is LoginState.LoggedIn -> LoginJson(state.user, state.token)
            is LoginState.LoggedOut -> LoginJson(null, null)
            else -> throw RuntimeException("Not supported data type")
        }
    }
}
