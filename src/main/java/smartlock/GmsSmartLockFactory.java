package smartlock;

import android.content.Context;
import auth.smartlock.GmsSmartLockRepository;
import javax.inject.Provider;

/**
 * Builds a new password-store repository on the given context on each get().
 */
public final class GmsSmartLockFactory implements Provider<GmsSmartLockRepository> {
   private final Provider<Context> contextProvider;

   private GmsSmartLockFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static GmsSmartLockFactory create(Provider<Context> contextProvider) {
      return new GmsSmartLockFactory(contextProvider);
   }

   @Override
   public GmsSmartLockRepository get() {
      return new GmsSmartLockRepository(contextProvider.get());
   }
}
