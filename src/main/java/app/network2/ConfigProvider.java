/*
 * Hands out the Moshi JsonAdapter for LoginState that a LoginStateAdapterProvider produces. get()
 * forwards to the static method with the stored module, and that method throws if the adapter is
 * null.
 */
package app.network2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.LoginState;

public final class ConfigProvider implements Provider<com.squareup.moshi.JsonAdapter<LoginState>> {
   private final LoginStateAdapterProvider module;

   public ConfigProvider(LoginStateAdapterProvider module) {
      this.module = module;
   }

   public static ConfigProvider create(LoginStateAdapterProvider module) {
      return new ConfigProvider(module);
   }

   public static com.squareup.moshi.JsonAdapter<LoginState> provideLoginStateAdapter(LoginStateAdapterProvider module) {
      return Preconditions.checkNotNullFromProvides(module.provideLoginStateAdapter());
   }

   @Override
   public com.squareup.moshi.JsonAdapter<LoginState> get() {
      // Nothing is cached here, so each get() calls provideLoginStateAdapter() on the module
      // again.
      return provideLoginStateAdapter(this.module);
   }
}
