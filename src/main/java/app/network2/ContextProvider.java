/*
 * Exposes the application Context from UserDependencies.getApplicationContext as a provider and
 * throws if it is null; the static method serves direct callers, and get() uses the stored module.
 */
package app.network2;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
   private final UserDependencies module;

   public ContextProvider(UserDependencies module) {
      this.module = module;
   }

   public static ContextProvider create(UserDependencies module) {
      return new ContextProvider(module);
   }

   public static Context provideContext(UserDependencies module) {
      return Preconditions.checkNotNullFromProvides(module.getApplicationContext());
   }

   @Override
   public Context get() {
      return provideContext(this.module);
   }
}
