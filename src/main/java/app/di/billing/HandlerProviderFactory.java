/*
 * Turns a SharedPrefsTicketTokenStorage into the TicketTokenStorage interface by handing it to the
 * module. The provider object pulls the storage from its source provider, then delegates to the
 * static provideHandler, which can also be called directly.
 */
package app.di.billing;

import app.factory.SharedPrefsTicketTokenStorage;
import app.factory.TicketTokenStorage;

public final class HandlerProviderFactory implements javax.inject.Provider<TicketTokenStorage> {
  private final TeldeTecDependencies module;

  private final javax.inject.Provider<SharedPrefsTicketTokenStorage> source;

  public HandlerProviderFactory(TeldeTecDependencies module,
      javax.inject.Provider<SharedPrefsTicketTokenStorage> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public TicketTokenStorage get() {
    // source.get() runs on every call, but AppComponent wraps this factory in DoubleCheck, so the
    // source is fetched once per component.
    return provideHandler(module, source.get());
  }

  public static HandlerProviderFactory create(TeldeTecDependencies module,
      javax.inject.Provider<SharedPrefsTicketTokenStorage> source) {
    return new HandlerProviderFactory(module, source);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before being
   * returned.
   */
  public static TicketTokenStorage provideHandler(TeldeTecDependencies module,
      SharedPrefsTicketTokenStorage source) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePreferenceTeldeTecTokenRepository(source));
  }
}
