package token;

import android.content.Context;
import com.squareup.moshi.JsonAdapter;
import j20.LoginStatePersister;
import javax.inject.Provider;
import session.LoginState;

/**
 * Builds the login-state store that the account repository reads its token from, on each get().
 */
public final class TokenInterceptorFactory implements Provider<LoginStatePersister> {
   private final Provider<Context> contextProvider;
   private final Provider<JsonAdapter<LoginState>> adapterProvider;

   private TokenInterceptorFactory(Provider<Context> contextProvider, Provider<JsonAdapter<LoginState>> adapterProvider) {
      this.contextProvider = contextProvider;
      this.adapterProvider = adapterProvider;
   }

   public static TokenInterceptorFactory create(Provider<Context> contextProvider, Provider<JsonAdapter<LoginState>> adapterProvider) {
      return new TokenInterceptorFactory(contextProvider, adapterProvider);
   }

   @Override
   public LoginStatePersister get() {
      return new LoginStatePersister(contextProvider.get(), adapterProvider.get());
   }
}
