package app.di.provider;

import app.citycard.CityCardRepository;
import app.citycard.CityCardRepositoryImpl;

public final class CarouselStateProvider implements javax.inject.Provider<CityCardRepository> {
  @Override
  public CityCardRepository get() {
    // Each call builds a fresh repository from the mapper; nothing here caches it.
    return provide(PlaceInteractorMapper.provide());
  }

  public static CityCardRepository provide(CityCardRepositoryImpl instance) {
    // The result passes through y40.b_2.c before being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(PlaceInteractorMapper.toInteractor(instance));
  }
}
