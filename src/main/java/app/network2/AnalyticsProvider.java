/*
 * Supplies the AnalyticsLogger held by a UserDependencies instance, either through the static
 * provideAnalyticsLogger call or through get(), and throws when that instance returns null instead
 * of a logger.
 */
package app.network2;

import app.ui.AnalyticsLogger;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsProvider implements Provider<AnalyticsLogger> {
   private final UserDependencies module;

   public AnalyticsProvider(UserDependencies module) {
      this.module = module;
   }

   public static AnalyticsProvider create(UserDependencies module) {
      return new AnalyticsProvider(module);
   }

   public static AnalyticsLogger provideAnalyticsLogger(UserDependencies module) {
      return Preconditions.checkNotNullFromProvides(module.getAnalytics());
   }

   @Override
   public AnalyticsLogger get() {
      return provideAnalyticsLogger(this.module);
   }
}
