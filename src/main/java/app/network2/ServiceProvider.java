package app.network2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import auth.smartlock.EmailPreferences;
import auth.smartlock.EmailRepository;

/**
 * The navigator module adapts email preferences into the email repository; the component caches
 * the result.
 */
public final class ServiceProvider implements Provider<EmailRepository> {
   private final LanlaToModuleNavigator module;
   private final Provider<EmailPreferences> emailPreferencesProvider;

   public ServiceProvider(LanlaToModuleNavigator module, Provider<EmailPreferences> emailPreferencesProvider) {
      this.module = module;
      this.emailPreferencesProvider = emailPreferencesProvider;
   }

   public static ServiceProvider create(LanlaToModuleNavigator module, Provider<EmailPreferences> emailPreferencesProvider) {
      return new ServiceProvider(module, emailPreferencesProvider);
   }

   public static EmailRepository provideEmailRepository(LanlaToModuleNavigator module, EmailPreferences emailPreferences) {
      // A null repository from the module throws NullPointerException at once.
      return Preconditions.checkNotNullFromProvides(module.provideEmailRepository(emailPreferences));
   }

   @Override
   public EmailRepository get() {
      return provideEmailRepository(this.module, this.emailPreferencesProvider.get());
   }
}
