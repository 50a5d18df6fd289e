package j20

import android.content.Context
import com.squareup.moshi.JsonAdapter
import session.LoginState

/**
 * Keeps the login state across app starts as JSON in the app's preferences.
 */
class LoginStatePersister(context: Context, private val adapter: JsonAdapter<LoginState>) {
    private val preferences = context.getSharedPreferences("login_state", Context.MODE_PRIVATE)

    fun save(state: LoginState) {
        preferences.edit().putString("state", adapter.toJson(state)).apply()
    }

    /** The stored state; logged out when none is stored or it cannot be read. */
    fun load(): LoginState =
        preferences.getString("state", null)
            ?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
            ?: LoginState.LoggedOut()
}
