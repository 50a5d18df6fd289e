/*
 * Builds a VoucherListPresenter from a coupon data source, a CouponCodesNavigator and an
 * AccountNavigator. Each is drawn from its provider on every get() and passed to newInstance, so
 * each call returns a separate presenter.
 */
package di.session;

import javax.inject.Provider;

import coupon.CouponDataSource;

import app.navigation3.CouponCodesNavigator;
import app.navigation3.AccountNavigator;

public final class SessionFactory implements Provider<VoucherListPresenter> {
    private final Provider<CouponDataSource> dataProvider;

    /**
     * Holds the CouponCodesNavigator that fills the presenter's second constructor argument.
     */
    private final Provider<CouponCodesNavigator> configProvider;

    private final Provider<AccountNavigator> sessionProvider;

    public SessionFactory(Provider<CouponDataSource> dataProvider,
                          Provider<CouponCodesNavigator> configProvider, Provider<AccountNavigator> sessionProvider) {
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SessionFactory create(Provider<CouponDataSource> dataProvider,
                                        Provider<CouponCodesNavigator> configProvider, Provider<AccountNavigator> sessionProvider) {
        return new SessionFactory(dataProvider, configProvider, sessionProvider);
    }

    public static VoucherListPresenter newInstance(CouponDataSource couponDataSource, CouponCodesNavigator couponCodesNavigator, AccountNavigator accountNavigator) {
        // Constructs the presenter directly with no null check on its three inputs.
        return new VoucherListPresenter(couponDataSource,couponCodesNavigator,accountNavigator);
    }

    @Override
    public VoucherListPresenter get() {
        // Provider calls run in constructor order: data source, then coupon-codes navigator, then
        // account navigator. A provider that throws stops the later ones from running.
        return newInstance(dataProvider.get(), configProvider.get(), sessionProvider.get());
    }
}
