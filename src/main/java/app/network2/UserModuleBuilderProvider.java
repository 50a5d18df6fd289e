/*
 * Returns the UserModule.UserModuleConfiguration held by a UserModuleConfigHolder and throws on
 * null. get() simply forwards the stored holder to the static method, so any caching comes from
 * the DoubleCheck wrapper the component adds.
 */
package app.network2;

import com.obrevik.user.UserModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserModuleBuilderProvider implements Provider<UserModule.UserModuleConfiguration> {
   private final UserModuleConfigHolder module;

   public UserModuleBuilderProvider(UserModuleConfigHolder module) {
      this.module = module;
   }

   public static UserModuleBuilderProvider create(UserModuleConfigHolder module) {
      return new UserModuleBuilderProvider(module);
   }

   public static UserModule.UserModuleConfiguration provideUserModuleBuilder(UserModuleConfigHolder module) {
      return Preconditions.checkNotNullFromProvides(module.getConfiguration());
   }

   @Override
   public UserModule.UserModuleConfiguration get() {
      return provideUserModuleBuilder(this.module);
   }
}
