package app.di.factories;

import app.coupon.service.CouponValidationService;
import app.messaging.service.MessageService;
import b60.a_2;

/**
 * Builds a new MessageRepository on every get(). Nothing is cached here, so each call also pulls
 * fresh values from both providers.
 */
public final class ModelFactory implements a_2<MessageRepository> {
    private final a_2<MessageService> messageServiceProvider;

    private final a_2<CouponValidationService> validationServiceProvider;

    public ModelFactory(a_2<MessageService> messageServiceProvider, a_2<CouponValidationService> validationServiceProvider) {
        this.messageServiceProvider = messageServiceProvider;
        this.validationServiceProvider = validationServiceProvider;
    }

    public static ModelFactory create(a_2<MessageService> messageServiceProvider, a_2<CouponValidationService> validationServiceProvider) {
        return new ModelFactory(messageServiceProvider, validationServiceProvider);
    }

    /**
     * The argument order must match the MessageRepository constructor: message service first,
     * validation service second.
     */
    public static MessageRepository provide(MessageService api, CouponValidationService storage) {
        return new MessageRepository(api, storage);
    }

    @Override
    public MessageRepository get() {
        // The message service provider is called before the validation service provider, one get()
        // each per call.
        return provide(messageServiceProvider.get(), validationServiceProvider.get());
    }
}
