/*
 * Supplies a CardRepository: get takes an OwnCardRepository from the held provider and passes it
 * to newInstance, which obtains the repository from PushInteractorProvider.provideInteractor.
 */
package app.di.model;

import app.card3.CardRepository;
import app.card3.OwnCardRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ModelFactory implements Provider<CardRepository> {
  private final Provider<OwnCardRepository> provider;

  public ModelFactory(Provider<OwnCardRepository> provider) {
    this.provider = provider;
  }

  public static ModelFactory create(Provider<OwnCardRepository> provider) {
    return new ModelFactory(provider);
  }

  /**
   * A null result is rejected with a NullPointerException from Dagger's check, so callers never
   * receive null from here.
   */
  public static CardRepository newInstance(OwnCardRepository x1) {
    // The value from provideInteractor passes through Preconditions.checkNotNullFromProvides before
    // it is returned as the repository.
    return Preconditions.checkNotNullFromProvides(PushInteractorProvider.provideInteractor(x1));
  }

  @Override
  public CardRepository get() {
    return newInstance(provider.get());
  }
}
