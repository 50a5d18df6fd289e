/*
 * Supplies the TabNavigator from the navigation holder's getLanlaToModuleNavigator. Within
 * ReportModuleComponent its one consumer is ReportFinishNavigator, which the reporting child
 * component builds once and injects into ReportingFinishFragment.
 */
package hw;

import app.navigation3.TabNavigator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ReportMetricsFactory implements Provider {
  private final ReportNavigationHolder appModule;

  public ReportMetricsFactory(ReportNavigationHolder appModule) {
    this.appModule = appModule;
  }

  public static ReportMetricsFactory create(ReportNavigationHolder appModule) {
    return new ReportMetricsFactory(appModule);
  }

  /**
   * Throws if getLanlaToModuleNavigator returns null; the component caches the result.
   */
  public static TabNavigator provideReportMetrics(ReportNavigationHolder appModule) {
    TabNavigator result = Preconditions.checkNotNullFromProvides(appModule.getLanlaToModuleNavigator());
    return result;
  }

  /**
   * Delegates to the static method so the component and direct callers share one code path.
   */
  @Override public TabNavigator get() {
    TabNavigator result = provideReportMetrics(appModule);
    return result;
  }
}
