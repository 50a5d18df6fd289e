package app.network2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.TermsNavigator;

/**
 * Provides the terms navigator even though the class name suggests a session. It gets the
 * navigator from the navigation module.
 */
public final class SessionProvider implements Provider<TermsNavigator> {
   private final LanlaToModuleNavigator module;

   public SessionProvider(LanlaToModuleNavigator module) {
      this.module = module;
   }

   public static SessionProvider create(LanlaToModuleNavigator module) {
      return new SessionProvider(module);
   }

   public static TermsNavigator provideTermsNavigator(LanlaToModuleNavigator module) {
      // A null return from the module throws NullPointerException.
      return Preconditions.checkNotNullFromProvides(module.provideTermsNavigator());
   }

   @Override
   public TermsNavigator get() {
      return provideTermsNavigator(this.module);
   }
}
