/*
 * Supplies the Android Context from SelroRaProvidesModule.getContext(), rejecting null; the
 * SelroRa component caches it, and that one Context backs the token, credential, card and widget
 * preference factories.
 */
package selrora.di;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContextProvider implements Provider<Context> {
  private final SelroRaProvidesModule module;

  public ContextProvider(SelroRaProvidesModule module) {
    this.module = module;
  }

  public static ContextProvider create(SelroRaProvidesModule module) {
    return new ContextProvider(module);
  }

  public static Context provideContext(SelroRaProvidesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
