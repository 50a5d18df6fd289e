/*
 * Supplies the StopCardNavigator from Step2StopRepositoryModule.getStep2StopNavigator, through a
 * lazy get or the static provideStopCardNavigator; a null navigator is rejected with
 * NullPointerException.
 */
package app.step2stop;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.StopCardNavigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryProvider implements Provider<StopCardNavigator> {
  private final Step2StopRepositoryModule module;

  public RepositoryProvider(Step2StopRepositoryModule module) {
    this.module = module;
  }

  @Override
  public StopCardNavigator get() {
    // Each get calls the module again; a single shared instance comes only from a wrapper such as
    // DoubleCheck.
    return provideStopCardNavigator(module);
  }

  public static RepositoryProvider create(Step2StopRepositoryModule module) {
    return new RepositoryProvider(module);
  }

  public static StopCardNavigator provideStopCardNavigator(Step2StopRepositoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.getStep2StopNavigator());
  }
}
