/*
 * Builds VignettePurchaseViewModel instances for any javax.inject.Provider consumer. The
 * constructor only keeps providers for a payment repository and for account, billing and vignette
 * navigators. get() resolves all four and passes them through newInstance, so each call yields a
 * separate view model.
 */
package app.vignette2;

import app.navigation3.AccountNavigator;
import app.navigation3.BillingNavigator;
import app.payment.data.PaymentRepository;
import app.resources2.VignetteNavigator;
import javax.inject.Provider;

public final class ScreenFactory implements Provider<VignettePurchaseViewModel> {
    private final Provider<PaymentRepository> firstProvider;
    private final Provider<AccountNavigator> secondProvider;
    private final Provider<BillingNavigator> thirdProvider;
    private final Provider<VignetteNavigator> fourthProvider;

    /**
     * Nothing is resolved at construction. A null provider is stored as is and throws a
     * NullPointerException only when get() reaches it.
     */
    public ScreenFactory(Provider<PaymentRepository> provider, Provider<AccountNavigator> provider2, Provider<BillingNavigator> provider3, Provider<VignetteNavigator> provider4) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static ScreenFactory create(Provider<PaymentRepository> provider, Provider<AccountNavigator> provider2, Provider<BillingNavigator> provider3, Provider<VignetteNavigator> provider4) {
        return new ScreenFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Lets callers with ready dependencies build the view model without any providers. The
     * parameter order must match the view model constructor.
     */
    public static VignettePurchaseViewModel newInstance(PaymentRepository paymentRepository, AccountNavigator accountNavigator, BillingNavigator billingNavigator, VignetteNavigator vignetteNavigator) {
        return new VignettePurchaseViewModel(paymentRepository, accountNavigator, billingNavigator, vignetteNavigator);
    }

    @Override
    public VignettePurchaseViewModel get() {
        // Resolves payment repository, account, billing and vignette navigators, in that order.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }
}
