package app.network2

import session.LoginState
import com.obrevik.user.util.LoginStateAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * LoginStateAdapter is added before KotlinJsonAdapterFactory so it takes precedence for LoginState
 * values.
 */
public class LoginStateAdapterProvider() {
    public fun provideLoginStateAdapter(): JsonAdapter<LoginState> = Moshi.Builder()
        .add(LoginStateAdapter())
        .add(KotlinJsonAdapterFactory()).build()
        .adapter(LoginState::class.java)


}
