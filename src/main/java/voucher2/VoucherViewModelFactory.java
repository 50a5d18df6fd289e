package voucher2;

import app.navigation3.CouponCodesNavigator;
import coupon.usage.CouponUsageDataSource;
import javax.inject.Provider;

/** Provides the statistics view model on its data source and the validator's navigator. */
public final class VoucherViewModelFactory implements Provider<VoucherViewModel> {
  private final Provider<CouponUsageDataSource> dataSourceProvider;

  private final Provider<CouponCodesNavigator> navigatorProvider;

  private VoucherViewModelFactory(Provider<CouponUsageDataSource> dataSourceProvider,
      Provider<CouponCodesNavigator> navigatorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public VoucherViewModel get() {
    return new VoucherViewModel(dataSourceProvider.get(), navigatorProvider.get());
  }

  public static VoucherViewModelFactory create(Provider<CouponUsageDataSource> dataSourceProvider,
      Provider<CouponCodesNavigator> navigatorProvider) {
    return new VoucherViewModelFactory(dataSourceProvider, navigatorProvider);
  }
}
