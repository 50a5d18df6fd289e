package app.di.model;

import app.card3.CardRepository;
import app.card3.OwnCardRepository;
import b60.a_2;
import y40.b_2;

/**
 * Supplies a CardRepository built from an OwnCardRepository on each get().
 */
public final class ModelFactory implements a_2<CardRepository> {
  private final a_2<OwnCardRepository> provider;

  public ModelFactory(a_2<OwnCardRepository> provider) {
    this.provider = provider;
  }

  public static ModelFactory create(a_2<OwnCardRepository> provider) {
    return new ModelFactory(provider);
  }

  public static CardRepository newInstance(OwnCardRepository x1) {
    // The value from provideInteractor passes through b_2.c before it is returned as the
    // repository.
    return b_2.c(PushInteractorProvider.provideInteractor(x1));
  }

  @Override
  public CardRepository get() {
    return newInstance(provider.get());
  }
}
