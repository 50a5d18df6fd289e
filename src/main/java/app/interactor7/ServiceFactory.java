/*
 * Adapts a provider of ProductRepositoryImpl into a provider of ProductRepository. get() pulls an
 * implementation from the wrapped provider and passes it to the static provide, which builds the
 * result through InteractorProvider.provideInteractor.
 */
package app.interactor7;

import app.di.pair.ProductRepository;
import app.di.pair.ProductRepositoryImpl;

public final class ServiceFactory implements javax.inject.Provider<ProductRepository> {
    private final javax.inject.Provider<ProductRepositoryImpl> configProvider;

    public ServiceFactory(javax.inject.Provider<ProductRepositoryImpl> config) {
        this.configProvider = config;
    }

    @Override
    public ProductRepository get() {
        // The wrapped provider is asked again on every call, and nothing here caches the result.
        return provide(configProvider.get());
    }

    public static ServiceFactory create(javax.inject.Provider<ProductRepositoryImpl> config) {
        return new ServiceFactory(config);
    }

    public static ProductRepository provide(ProductRepositoryImpl config) {
        // The provided interactor passes through Preconditions.checkNotNullFromProvides before it
        // is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(InteractorProvider.provideInteractor(config));
    }
}
