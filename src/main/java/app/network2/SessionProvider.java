/*
 * Exposes the navigator returned by UserDependencies.getImpressumModuleNavigator as the
 * TermsNavigator, through the static method or get(), and throws if that navigator is null.
 */
package app.network2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.TermsNavigator;

public final class SessionProvider implements Provider<TermsNavigator> {
   private final UserDependencies module;

   public SessionProvider(UserDependencies module) {
      this.module = module;
   }

   public static SessionProvider create(UserDependencies module) {
      return new SessionProvider(module);
   }

   public static TermsNavigator provideTermsNavigator(UserDependencies module) {
      return Preconditions.checkNotNullFromProvides(module.getImpressumModuleNavigator());
   }

   @Override
   public TermsNavigator get() {
      return provideTermsNavigator(this.module);
   }
}
