package app.di.billing;

import app.factory.LastPurchasedStorage;
import app.factory.SharedPrefsLastPurchasedStorage;

/**
 * Provider for LastPurchasedStorage, delegating the choice of implementation to the dependencies
 * module.
 */
public final class FeatureProviderFactory implements b60.a_2<LastPurchasedStorage> {
  private final TeldeTecDependencies module;

  private final b60.a_2<SharedPrefsLastPurchasedStorage> source;

  public FeatureProviderFactory(TeldeTecDependencies module,
      b60.a_2<SharedPrefsLastPurchasedStorage> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public LastPurchasedStorage get() {
    // The source provider is consulted on every call; caching is left to whoever wraps this
    // factory.
    return provideFeature(module, source.get());
  }

  public static FeatureProviderFactory create(TeldeTecDependencies module,
      b60.a_2<SharedPrefsLastPurchasedStorage> source) {
    return new FeatureProviderFactory(module, source);
  }

  /**
   * The module's result passes through y40.b_2.c before being returned.
   */
  public static LastPurchasedStorage provideFeature(TeldeTecDependencies module,
      SharedPrefsLastPurchasedStorage source) {
    return y40.b_2.c(module.providePreferenceTeldeTecLastPurchasedRepository(source));
  }
}
