/*
 * Supplies an OwnCardRepository built around the Step2StopRepository taken from the wrapped
 * provider. Each get() reads that provider and builds a new repository, with no caching and no
 * null check on either value.
 */
package app.card3;

import javax.inject.Provider;
import step2stop2.Step2StopRepository;

public final class ConfigFactory implements Provider {
    private final Provider<Step2StopRepository> provider;

    public ConfigFactory(Provider<Step2StopRepository> provider) {
        this.provider = provider;
    }

    public static ConfigFactory create(Provider<Step2StopRepository> provider) {
        return new ConfigFactory(provider);
    }

    public static OwnCardRepository provideConfig(Step2StopRepository step2StopRepository) {
        return new OwnCardRepository(step2StopRepository);
    }

    @Override
    public OwnCardRepository get() {
        return provideConfig(provider.get());
    }
}
