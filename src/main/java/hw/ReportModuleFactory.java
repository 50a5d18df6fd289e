/*
 * Supplies the report module configuration that the config holder returns from getConfiguration.
 * ReportModuleComponent caches it with DoubleCheck, so the report list, details and reporting
 * fragments all receive the same configuration object from one component.
 */
package hw;

import com.obrevik.report.ReportModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ReportModuleFactory implements Provider {
  private final ReportConfigHolder networkModule;

  public ReportModuleFactory(ReportConfigHolder networkModule) {
    this.networkModule = networkModule;
  }

  public static ReportModuleFactory create(
      ReportConfigHolder networkModule) {
    return new ReportModuleFactory(networkModule);
  }

  public static ReportModule.ReportModuleConfiguration provideReportModule(ReportConfigHolder networkModule) {
    // Throws if getConfiguration returns null.
    ReportModule.ReportModuleConfiguration result = Preconditions.checkNotNullFromProvides(networkModule.getConfiguration());
    return result;
  }

  @Override public ReportModule.ReportModuleConfiguration get() {
    ReportModule.ReportModuleConfiguration result = provideReportModule(networkModule);
    return result;
  }
}
