package app.vignette2;

import app.navigation3.AccountNavigator;
import app.navigation3.BillingNavigator;
import app.payment.data.PaymentRepository;
import app.resources2.VignetteNavigator;
import b60.a_2;

/**
 * Builds a new VignettePurchaseViewModel on each get(). Dependencies are pulled from the providers
 * at that point.
 */
public final class ScreenFactory implements a_2<VignettePurchaseViewModel> {
    private final a_2<PaymentRepository> firstProvider;
    private final a_2<AccountNavigator> secondProvider;
    private final a_2<BillingNavigator> thirdProvider;
    private final a_2<VignetteNavigator> fourthProvider;

    /**
     * The argument order must match VignettePurchaseViewModel: payment repository, account
     * navigator, billing navigator, vignette navigator.
     */
    public ScreenFactory(a_2<PaymentRepository> provider, a_2<AccountNavigator> provider2, a_2<BillingNavigator> provider3, a_2<VignetteNavigator> provider4) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static ScreenFactory create(a_2<PaymentRepository> provider, a_2<AccountNavigator> provider2, a_2<BillingNavigator> provider3, a_2<VignetteNavigator> provider4) {
        return new ScreenFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Direct construction for callers that already hold all four dependencies.
     */
    public static VignettePurchaseViewModel newInstance(PaymentRepository paymentRepository, AccountNavigator accountNavigator, BillingNavigator billingNavigator, VignetteNavigator vignetteNavigator) {
        return new VignettePurchaseViewModel(paymentRepository, accountNavigator, billingNavigator, vignetteNavigator);
    }

    @Override
    public VignettePurchaseViewModel get() {
        // The four providers are resolved in declaration order on every call.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }
}
