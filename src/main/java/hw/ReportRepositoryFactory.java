/*
 * Supplies the ReportNavigator returned by the navigation holder's getReportModuleNavigator;
 * ReportModuleComponent caches it with DoubleCheck and hands the same instance to
 * ReportListViewModel and ReportingPresenter.
 */
package hw;

import app.navigation3.ReportNavigator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ReportRepositoryFactory implements Provider {
  private final ReportNavigationHolder appModule;

  public ReportRepositoryFactory(ReportNavigationHolder appModule) {
    this.appModule = appModule;
  }

  public static ReportRepositoryFactory create(
      ReportNavigationHolder appModule) {
    return new ReportRepositoryFactory(appModule);
  }

  public static ReportNavigator provideReportRepository(ReportNavigationHolder appModule) {
    // A null navigator causes an exception here rather than a failure later inside a view model.
    ReportNavigator result = Preconditions.checkNotNullFromProvides(appModule.getReportModuleNavigator());
    return result;
  }

  @Override public ReportNavigator get() {
    ReportNavigator result = provideReportRepository(appModule);
    return result;
  }
}
