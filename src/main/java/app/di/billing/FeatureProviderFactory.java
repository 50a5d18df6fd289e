/*
 * Turns a SharedPrefsLastPurchasedStorage into the LastPurchasedStorage interface by handing it to
 * the module. The provider object pulls the storage from its source provider, then delegates to
 * the static provideFeature, which can also be called directly.
 */
package app.di.billing;

import app.factory.LastPurchasedStorage;
import app.factory.SharedPrefsLastPurchasedStorage;

public final class FeatureProviderFactory implements javax.inject.Provider<LastPurchasedStorage> {
  private final TeldeTecDependencies module;

  private final javax.inject.Provider<SharedPrefsLastPurchasedStorage> source;

  public FeatureProviderFactory(TeldeTecDependencies module,
      javax.inject.Provider<SharedPrefsLastPurchasedStorage> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public LastPurchasedStorage get() {
    // source.get() runs on every call, but AppComponent wraps this factory in DoubleCheck, so the
    // source is fetched once per component.
    return provideFeature(module, source.get());
  }

  public static FeatureProviderFactory create(TeldeTecDependencies module,
      javax.inject.Provider<SharedPrefsLastPurchasedStorage> source) {
    return new FeatureProviderFactory(module, source);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before being
   * returned.
   */
  public static LastPurchasedStorage provideFeature(TeldeTecDependencies module,
      SharedPrefsLastPurchasedStorage source) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePreferenceTeldeTecLastPurchasedRepository(source));
  }
}
