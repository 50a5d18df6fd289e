/*
 * Supplies the Android Context from CityCardDependencies.getContext and checks it for null on
 * every get. The static provideContext returns the same value without creating a factory.
 */
package app.citycard.injection;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContextFactory implements Provider {
  private final CityCardDependencies module;

  public ContextFactory(CityCardDependencies module) {
    this.module = module;
  }

  public static ContextFactory create(CityCardDependencies module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(CityCardDependencies instance) {
      return Preconditions.checkNotNullFromProvides(instance.getContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
