/*
 * Builds an OwnCardViewModel on each get() call by taking a CardRepository from the wrapped
 * provider and handing it to the view model's constructor.
 */
package app.ownCard;

import app.card3.CardRepository;
import javax.inject.Provider;

public final class ProviderFactory implements Provider<OwnCardViewModel> {

    private final Provider<CardRepository> provider;

    public ProviderFactory(Provider<CardRepository> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(Provider<CardRepository> provider) {
        return new ProviderFactory(provider);
    }

    public static OwnCardViewModel wrap(CardRepository cardRepository) {
        return new OwnCardViewModel(cardRepository);
    }

    @Override
    public OwnCardViewModel get() {
        // The repository provider is asked again on every call, never cached here.
        return wrap(provider.get());
    }
}
