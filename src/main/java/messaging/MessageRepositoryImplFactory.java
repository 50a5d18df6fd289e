package messaging;

import app.coupon.service.CouponValidationService;
import app.messaging.service.MessageService;
import javax.inject.Provider;

/**
 * Builds a new MessageRepositoryImpl on every get().
 */
public final class MessageRepositoryImplFactory implements Provider<MessageRepositoryImpl> {
  private final Provider<MessageService> messageServiceProvider;
  private final Provider<CouponValidationService> userServiceProvider;

  private MessageRepositoryImplFactory(Provider<MessageService> messageServiceProvider, Provider<CouponValidationService> userServiceProvider) {
    this.messageServiceProvider = messageServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MessageRepositoryImplFactory create(Provider<MessageService> messageServiceProvider, Provider<CouponValidationService> userServiceProvider) {
    return new MessageRepositoryImplFactory(messageServiceProvider, userServiceProvider);
  }

  @Override
  public MessageRepositoryImpl get() {
    return new MessageRepositoryImpl(messageServiceProvider.get(), userServiceProvider.get());
  }
}
