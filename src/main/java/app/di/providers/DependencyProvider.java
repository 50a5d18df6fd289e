package app.di.providers;

import app.search.EventSearchRepository;
import app.search.EventSearchSource;
import b60.a_2;
import y40.b_2;

/**
 * Provider of EventSearchSource. Each get() pulls a repository from the wrapped provider and runs
 * it through the default interactor and b_2.c.
 */
public final class DependencyProvider implements a_2<EventSearchSource> {
    private final a_2<EventSearchRepository> repositoryProvider;

    public DependencyProvider(a_2<EventSearchRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static DependencyProvider create(a_2<EventSearchRepository> repositoryProvider) {
        return new DependencyProvider(repositoryProvider);
    }

    /**
     * Static so the same wiring can be used without a provider instance. The result is whatever
     * b_2.c returns for the interactor.
     */
    public static EventSearchSource provide(EventSearchRepository repository) {
        return b_2.c(EventsSearchFactory.requireDefaultInteractor(repository));
    }

    @Override
    public EventSearchSource get() {
        return provide(repositoryProvider.get());
    }
}
