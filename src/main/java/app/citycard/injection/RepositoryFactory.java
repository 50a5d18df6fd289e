/*
 * Exposes a CityCardRepositoryImpl as a CityCardRepository by passing it to
 * CityCardDependencies.provideDefaultCityCardWalletItemInteractor. The implementation is fetched
 * from its provider on every get, so this class keeps no instance. A null result throws
 * NullPointerException instead of injecting null.
 */
package app.citycard.injection;

import javax.inject.Provider;
import citycard.CityCardRepository;
import citycard.CityCardRepositoryImpl;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Provider {
  private final CityCardDependencies module;

  private final Provider<CityCardRepositoryImpl> dataProvider;

  public RepositoryFactory(CityCardDependencies module,
      Provider<CityCardRepositoryImpl> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static RepositoryFactory create(CityCardDependencies module,
      Provider<CityCardRepositoryImpl> dataProvider) {
    return new RepositoryFactory(module, dataProvider);
  }

  public static CityCardRepository provideRepository(CityCardDependencies instance,
      CityCardRepositoryImpl data) {

      return Preconditions.checkNotNullFromProvides(instance.provideDefaultCityCardWalletItemInteractor(data));
  }

  @Override
  public CityCardRepository get() {
    return provideRepository(module, dataProvider.get());
  }
}
