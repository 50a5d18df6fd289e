/*
 * Supplies an EventsRepository by passing the implementation through
 * InteractorModule.provideInteractor. Preconditions.checkNotNull throws NullPointerException if
 * that call returns null.
 */
package provider;

import dagger.internal.Preconditions;
import events.data.EventsRepository;
import events.data.EventsRepositoryImpl;
import javax.inject.Provider;

public final class ProviderFactory {
    public static EventsRepository provide(EventsRepositoryImpl eventsRepositoryImpl) {
        return Preconditions.checkNotNull(InteractorModule.provideInteractor(eventsRepositoryImpl));
    }
}
