/*
 * Supplies the EmailRepository that UserDependencies.providePreferenceEmailRepository builds from
 * EmailPreferences, and throws if the module returns null.
 */
package app.network2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import auth.smartlock.EmailPreferences;
import auth.smartlock.EmailRepository;

public final class ServiceProvider implements Provider<EmailRepository> {
   private final UserDependencies module;
   private final Provider<EmailPreferences> emailPreferencesProvider;

   public ServiceProvider(UserDependencies module, Provider<EmailPreferences> emailPreferencesProvider) {
      this.module = module;
      this.emailPreferencesProvider = emailPreferencesProvider;
   }

   public static ServiceProvider create(UserDependencies module, Provider<EmailPreferences> emailPreferencesProvider) {
      return new ServiceProvider(module, emailPreferencesProvider);
   }

   public static EmailRepository provideEmailRepository(UserDependencies module, EmailPreferences emailPreferences) {
      return Preconditions.checkNotNullFromProvides(module.providePreferenceEmailRepository(emailPreferences));
   }

   @Override
   public EmailRepository get() {
      // EmailPreferences is requested again on each call, but the component wraps this provider in
      // DoubleCheck, so it runs once per component.
      return provideEmailRepository(this.module, this.emailPreferencesProvider.get());
   }
}
