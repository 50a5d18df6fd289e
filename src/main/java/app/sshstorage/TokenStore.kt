package app.sshstorage

import android.content.Context
import app.model.Tokens
import option.None
import option.Option
import option.Some

/** The card service's access and refresh tokens from the last login. */
interface TokenStore {
    val tokens: Option<Tokens>
    fun saveTokens(tokens: Tokens)
    fun clear()
}

class SshTokenPreferences(context: Context) : TokenStore {
    private val preferences = context.getSharedPreferences("selrora_tokens", Context.MODE_PRIVATE)

    override val tokens: Option<Tokens>
        get() {
            val accessToken = preferences.getString("access_token", null)
            val refreshToken = preferences.getString("refresh_token", null)
            return if (accessToken != null && refreshToken != null) Some(Tokens(accessToken, refreshToken)) else None
        }

    override fun saveTokens(tokens: Tokens) {
        preferences.edit()
            .putString("access_token", tokens.accessToken)
            .putString("refresh_token", tokens.refreshToken)
            .apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}
