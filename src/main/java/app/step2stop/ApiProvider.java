/*
 * Supplies the AccountNavigator that Step2StopRepositoryModule.getUserModuleNavigator returns,
 * either lazily through get or directly through the static method; both ask the module again on
 * every call.
 */
package app.step2stop;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.AccountNavigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiProvider implements Provider<AccountNavigator> {
  private final Step2StopRepositoryModule module;

  public ApiProvider(Step2StopRepositoryModule module) {
    this.module = module;
  }

  @Override
  public AccountNavigator get() {
    return provideAccountNavigator(module);
  }

  public static ApiProvider create(Step2StopRepositoryModule module) {
    return new ApiProvider(module);
  }

  public static AccountNavigator provideAccountNavigator(Step2StopRepositoryModule module) {
    // A null navigator from the module becomes a NullPointerException here instead of reaching
    // injected code.
    return Preconditions.checkNotNullFromProvides(module.getUserModuleNavigator());
  }
}
