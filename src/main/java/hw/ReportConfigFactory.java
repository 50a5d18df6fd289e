/*
 * Supplies the AccountNavigator returned by the navigation holder's getUserModuleNavigator;
 * ReportModuleComponent caches it with DoubleCheck and passes it to both ReportListViewModel and
 * ReportingPresenter.
 */
package hw;

import app.navigation3.AccountNavigator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ReportConfigFactory implements Provider {
  private final ReportNavigationHolder appModule;

  public ReportConfigFactory(ReportNavigationHolder appModule) {
    this.appModule = appModule;
  }

  public static ReportConfigFactory create(
      ReportNavigationHolder appModule) {
    return new ReportConfigFactory(appModule);
  }

  public static AccountNavigator provideReportConfig(ReportNavigationHolder appModule) {
    // A null navigator raises an exception here instead of reaching a presenter.
    AccountNavigator result = Preconditions.checkNotNullFromProvides(appModule.getUserModuleNavigator());
    return result;
  }

  @Override public AccountNavigator get() {
    AccountNavigator result = provideReportConfig(appModule);
    return result;
  }
}
