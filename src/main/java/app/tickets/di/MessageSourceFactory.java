package app.tickets.di;

import app.di.factories.MessageRepository;
import app.di.factories.MessageSource;
import javax.inject.Provider;

/**
 * Binds the inbox's MessageRepository as its MessageSource.
 */
public final class MessageSourceFactory implements Provider<MessageSource> {
  private final Provider<MessageRepository> repositoryProvider;

  private MessageSourceFactory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MessageSourceFactory create(Provider<MessageRepository> repositoryProvider) {
    return new MessageSourceFactory(repositoryProvider);
  }

  @Override
  public MessageSource get() {
    return repositoryProvider.get();
  }
}
