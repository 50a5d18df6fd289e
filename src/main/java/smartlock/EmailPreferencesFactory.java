package smartlock;

import android.content.Context;
import auth.smartlock.EmailPreferences;
import javax.inject.Provider;

/**
 * Builds a new remembered-email store on the given context on each get().
 */
public final class EmailPreferencesFactory implements Provider<EmailPreferences> {
   private final Provider<Context> contextProvider;

   private EmailPreferencesFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static EmailPreferencesFactory create(Provider<Context> contextProvider) {
      return new EmailPreferencesFactory(contextProvider);
   }

   @Override
   public EmailPreferences get() {
      return new EmailPreferences(contextProvider.get());
   }
}
