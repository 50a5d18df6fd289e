/*
 * Exposes a CityCardRepositoryImpl as the CityCardRepository interface by passing it through
 * PlaceInteractorMapper.toInteractor. A null mapping result throws NullPointerException from
 * checkNotNullFromProvides.
 */
package app.di.provider;

import app.citycard.CityCardRepository;
import app.citycard.CityCardRepositoryImpl;

public final class CarouselStateProvider implements javax.inject.Provider<CityCardRepository> {
  private final javax.inject.Provider<CityCardRepositoryImpl> instanceProvider;

  public CarouselStateProvider(javax.inject.Provider<CityCardRepositoryImpl> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public CityCardRepository get() {
    // Each call maps the instance that the provider gives; nothing here caches it.
    return provide(instanceProvider.get());
  }

  public static CityCardRepository provide(CityCardRepositoryImpl instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(PlaceInteractorMapper.toInteractor(instance));
  }
}
