package government;

import javax.inject.Provider;

import government.services.GovernmentServiceRepository;

/**
 * Builds a GovernmentRepository on each get() over the service repository that the provider gives.
 */
public final class GovernmentRepositoryFactory implements Provider<GovernmentRepository> {
    private final Provider<GovernmentServiceRepository> serviceProvider;

    private GovernmentRepositoryFactory(Provider<GovernmentServiceRepository> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static GovernmentRepositoryFactory create(Provider<GovernmentServiceRepository> serviceProvider) {
        return new GovernmentRepositoryFactory(serviceProvider);
    }

    @Override
    public GovernmentRepository get() {
        return new GovernmentRepository(serviceProvider.get());
    }
}
