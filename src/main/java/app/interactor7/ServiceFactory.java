package app.interactor7;

import app.di.pair.ProductRepository;
import app.di.pair.ProductRepositoryImpl;

/**
 * Exposes the ProductRepositoryImpl as a ProductRepository through InteractorProvider.
 */
public final class ServiceFactory implements b60.a_2<ProductRepository> {
    private final b60.a_2<ProductRepositoryImpl> configProvider;

    public ServiceFactory(b60.a_2<ProductRepositoryImpl> config) {
        this.configProvider = config;
    }

    @Override
    public ProductRepository get() {
        return provide(configProvider.get());
    }

    public static ServiceFactory create(b60.a_2<ProductRepositoryImpl> config) {
        return new ServiceFactory(config);
    }

    public static ProductRepository provide(ProductRepositoryImpl config) {
        // The provided interactor passes through y40.b_2.c before it is returned.
        return y40.b_2.c(InteractorProvider.provideInteractor(config));
    }
}
