/*
 * Turns a SharedPrefsShownEntriesStorage into the ShownEntriesStorage interface by handing it to
 * the module. The provider object pulls the storage from its source provider, then delegates to
 * the static provideSales, which can also be called directly.
 */
package app.di.billing;

import app.factory.SharedPrefsShownEntriesStorage;
import app.factory.ShownEntriesStorage;

public final class SalesProviderFactory implements javax.inject.Provider<ShownEntriesStorage> {
  private final TeldeTecDependencies module;

  private final javax.inject.Provider<SharedPrefsShownEntriesStorage> source;

  public SalesProviderFactory(TeldeTecDependencies module,
      javax.inject.Provider<SharedPrefsShownEntriesStorage> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public ShownEntriesStorage get() {
    // source.get() runs on every call, but AppComponent wraps this factory in DoubleCheck, so the
    // source is fetched once per component.
    return provideSales(module, source.get());
  }

  public static SalesProviderFactory create(TeldeTecDependencies module,
      javax.inject.Provider<SharedPrefsShownEntriesStorage> source) {
    return new SalesProviderFactory(module, source);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before being
   * returned.
   */
  public static ShownEntriesStorage provideSales(TeldeTecDependencies module,
      SharedPrefsShownEntriesStorage source) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePreferenceTeldeTecLastShownRepository(source));
  }
}
