package app.parking.di;

import javax.inject.Provider;
import messaging.MessageRepository;
import messaging.MessageRepositoryImpl;

/**
 * Binds MessageRepositoryImpl as the message details screen's MessageRepository.
 */
public final class MessageRepositoryFactory implements Provider<MessageRepository> {
  private final Provider<MessageRepositoryImpl> implProvider;

  private MessageRepositoryFactory(Provider<MessageRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  public static MessageRepositoryFactory create(Provider<MessageRepositoryImpl> implProvider) {
    return new MessageRepositoryFactory(implProvider);
  }

  @Override
  public MessageRepository get() {
    return implProvider.get();
  }
}
