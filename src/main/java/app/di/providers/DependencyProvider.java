package app.di.providers;

import app.search.EventSearchRepository;
import app.search.EventSearchSource;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider of EventSearchSource. Each get() pulls a repository from the wrapped provider and runs
 * it through the default interactor and Preconditions.checkNotNullFromProvides.
 */
public final class DependencyProvider implements Provider<EventSearchSource> {
    private final Provider<EventSearchRepository> repositoryProvider;

    public DependencyProvider(Provider<EventSearchRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static DependencyProvider create(Provider<EventSearchRepository> repositoryProvider) {
        return new DependencyProvider(repositoryProvider);
    }

    /**
     * Static so the same wiring can be used without a provider instance. The result is whatever
     * Preconditions.checkNotNullFromProvides returns for the interactor.
     */
    public static EventSearchSource provide(EventSearchRepository repository) {
        return Preconditions.checkNotNullFromProvides(EventsSearchFactory.requireDefaultInteractor(repository));
    }

    @Override
    public EventSearchSource get() {
        return provide(repositoryProvider.get());
    }
}
