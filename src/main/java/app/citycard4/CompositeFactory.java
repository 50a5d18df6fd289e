/*
 * Builds a new CityCardPresenter on every get. It pulls one CityCardRepository and one
 * CardNavigator from the two stored providers and passes them to newInstance, which calls the
 * presenter constructor. Nothing is cached, so each get asks both providers again.
 */
package app.citycard4;

import app.navigation3.CardNavigator;
import citycard.CityCardRepository;

/**
 * Factory class that generates CityCardPresenter instances.
 */
public final class CompositeFactory implements javax.inject.Provider<CityCardPresenter> {
  /**
   * Supplies the repository argument and is queried on each get, before the navigator provider.
   */
  private final javax.inject.Provider<CityCardRepository> firstProvider;
  private final javax.inject.Provider<CardNavigator> secondProvider;

  public CompositeFactory(
      javax.inject.Provider<CityCardRepository> firstProvider,
          javax.inject.Provider<CardNavigator> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static CompositeFactory create(javax.inject.Provider<CityCardRepository> firstProvider,
      javax.inject.Provider<CardNavigator> secondProvider) {
    return new CompositeFactory(firstProvider, secondProvider);
  }

  public static CityCardPresenter newInstance(CityCardRepository cityCard,
      CardNavigator cardNavigator) {
    return new CityCardPresenter(cityCard, cardNavigator);
  }

  @Override public CityCardPresenter get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
