/*
 * Builds a SmartLockRepository by passing a GmsSmartLockRepository to
 * UserDependencies.provideCredentialsManager, and throws if the result is null.
 */
package app.network2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import auth.smartlock.GmsSmartLockRepository;
import auth.smartlock.SmartLockRepository;

public final class RepositoryProvider implements Provider<SmartLockRepository> {
   private final UserDependencies module;
   private final Provider<GmsSmartLockRepository> gmsSmartLockRepositoryProvider;

   public RepositoryProvider(UserDependencies module, Provider<GmsSmartLockRepository> gmsSmartLockRepositoryProvider) {
      this.module = module;
      this.gmsSmartLockRepositoryProvider = gmsSmartLockRepositoryProvider;
   }

   public static RepositoryProvider create(UserDependencies module, Provider<GmsSmartLockRepository> gmsSmartLockRepositoryProvider) {
      return new RepositoryProvider(module, gmsSmartLockRepositoryProvider);
   }

   public static SmartLockRepository provideSmartLockRepository(UserDependencies module, GmsSmartLockRepository gmsSmartLockRepository) {
      return Preconditions.checkNotNullFromProvides(module.provideCredentialsManager(gmsSmartLockRepository));
   }

   @Override
   public SmartLockRepository get() {
      // The GmsSmartLockRepository is fetched from its provider on every call. The component wraps
      // this provider in DoubleCheck, though, so get() runs once per component.
      return provideSmartLockRepository(this.module, this.gmsSmartLockRepositoryProvider.get());
   }
}
