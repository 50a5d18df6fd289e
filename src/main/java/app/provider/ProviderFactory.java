package app.provider;

import app.events.EventListRepository;
import app.events.EventListSource;
import b60.a_2;
import y40.b_2;

/**
 * Adapts an EventListRepository supplier into an EventListSource supplier; each get() pulls a
 * repository from the wrapped provider and builds a new source from it.
 */
public final class ProviderFactory implements a_2<EventListSource> {
  private final a_2<EventListRepository> provider;

  public ProviderFactory(a_2<EventListRepository> provider) {
    this.provider = provider;
  }

  @Override
  public EventListSource get() {
    return provide(provider.get());
  }

  public static ProviderFactory create(a_2<EventListRepository> provider) {
    return new ProviderFactory(provider);
  }

  /**
   * Wraps the wallet flow built from the repository through b_2.c before returning it; callers
   * that already hold a repository can use this without a provider.
   */
  public static EventListSource provide(EventListRepository provider) {
    return b_2.c(WalletFlowProvider.provideWalletFlow(provider));
  }
}
