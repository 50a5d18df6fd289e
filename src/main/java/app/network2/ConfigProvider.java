package app.network2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.LoginState;

/**
 * Supplies the login-state JSON adapter and builds a new one on each get().
 */
public final class ConfigProvider implements Provider<o40.h_2<LoginState>> {
   private final LoginStateAdapterProvider module;

   public ConfigProvider(LoginStateAdapterProvider module) {
      this.module = module;
   }

   public static ConfigProvider create(LoginStateAdapterProvider module) {
      return new ConfigProvider(module);
   }

   public static o40.h_2<LoginState> provideLoginStateAdapter(LoginStateAdapterProvider module) {
      // A null return from the module throws NullPointerException.
      return Preconditions.checkNotNullFromProvides(module.provideLoginStateAdapter());
   }

   @Override
   public o40.h_2<LoginState> get() {
      return provideLoginStateAdapter(this.module);
   }
}
