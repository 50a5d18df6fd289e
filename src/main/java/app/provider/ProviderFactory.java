package app.provider;

import app.events.EventListRepository;
import app.events.EventListSource;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Adapts an EventListRepository supplier into an EventListSource supplier; each get() pulls a
 * repository from the wrapped provider and builds a new source from it.
 */
public final class ProviderFactory implements Provider<EventListSource> {
  private final Provider<EventListRepository> provider;

  public ProviderFactory(Provider<EventListRepository> provider) {
    this.provider = provider;
  }

  @Override
  public EventListSource get() {
    return provide(provider.get());
  }

  public static ProviderFactory create(Provider<EventListRepository> provider) {
    return new ProviderFactory(provider);
  }

  /**
   * Wraps the wallet flow built from the repository through Preconditions.checkNotNullFromProvides
   * before returning it; callers that already hold a repository can use this without a provider.
   */
  public static EventListSource provide(EventListRepository provider) {
    return Preconditions.checkNotNullFromProvides(WalletFlowProvider.provideWalletFlow(provider));
  }
}
