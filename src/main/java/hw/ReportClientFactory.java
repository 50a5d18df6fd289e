/*
 * Supplies the CouponValidationService that the navigation holder returns from getUserService;
 * ReportModuleComponent caches it with DoubleCheck, and it feeds both ReportDataRepositoryImpl and
 * ReportRepositoryImpl.
 */
package hw;

import app.coupon.service.CouponValidationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ReportClientFactory implements Provider {
  private final ReportNavigationHolder appModule;

  public ReportClientFactory(ReportNavigationHolder appModule) {
    this.appModule = appModule;
  }

  public static ReportClientFactory create(
      ReportNavigationHolder appModule) {
    return new ReportClientFactory(appModule);
  }

  public static CouponValidationService provideReportClient(ReportNavigationHolder appModule) {
    // Throws rather than returning null so a missing service surfaces at injection time.
    CouponValidationService result = Preconditions.checkNotNullFromProvides(appModule.getUserService());
    return result;
  }

  @Override public CouponValidationService get() {
    CouponValidationService result = provideReportClient(appModule);
    return result;
  }
}
