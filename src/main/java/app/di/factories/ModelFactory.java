/*
 * Builds a MessageRepository from a MessageService and a CouponValidationService, each taken from
 * its own Provider. The constructor and create only store the two providers. get() asks both
 * providers for a value on every call, first the message service and then the validation service.
 * It passes them to the static provide, so each call builds a new repository, and provide can also
 * be called directly with ready-made services.
 */
package app.di.factories;

import app.coupon.service.CouponValidationService;
import app.messaging.service.MessageService;
import javax.inject.Provider;

public final class ModelFactory implements Provider<MessageRepository> {
    private final Provider<MessageService> messageServiceProvider;

    private final Provider<CouponValidationService> validationServiceProvider;

    public ModelFactory(Provider<MessageService> messageServiceProvider, Provider<CouponValidationService> validationServiceProvider) {
        this.messageServiceProvider = messageServiceProvider;
        this.validationServiceProvider = validationServiceProvider;
    }

    public static ModelFactory create(Provider<MessageService> messageServiceProvider, Provider<CouponValidationService> validationServiceProvider) {
        return new ModelFactory(messageServiceProvider, validationServiceProvider);
    }

    public static MessageRepository provide(MessageService api, CouponValidationService storage) {
        return new MessageRepository(api, storage);
    }

    @Override
    public MessageRepository get() {
        return provide(messageServiceProvider.get(), validationServiceProvider.get());
    }
}
