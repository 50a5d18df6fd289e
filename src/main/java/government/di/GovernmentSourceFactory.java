package government.di;

import javax.inject.Provider;

import government.GovernmentRepository;
import government.GovernmentSource;

/**
 * Provides the GovernmentRepository under its GovernmentSource type.
 */
public final class GovernmentSourceFactory implements Provider<GovernmentSource> {
    private final Provider<GovernmentRepository> repositoryProvider;

    private GovernmentSourceFactory(Provider<GovernmentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static GovernmentSourceFactory create(Provider<GovernmentRepository> repositoryProvider) {
        return new GovernmentSourceFactory(repositoryProvider);
    }

    @Override
    public GovernmentSource get() {
        return repositoryProvider.get();
    }
}
