/*
 * Builds the ReportApi by passing a Retrofit and a ReportWebService to the network module's
 * createReportRepository. Both inputs come from unscoped providers in ReportModuleComponent, so
 * get() asks for a fresh Retrofit and a fresh web service each time, and the web service provider
 * itself requests another Retrofit; one get() therefore calls createRetrofit twice.
 */
package hw;

import report.ReportApi;

import retrofit2.Retrofit;

import com.obrevik.report.network.ReportWebService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ReportRepositoryProviderFactory implements Provider {
  private final ReportNetworkModule coreModule;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ReportWebService> reportWebServiceProvider;

  public ReportRepositoryProviderFactory(ReportNetworkModule coreModule,
      Provider<Retrofit> retrofitProvider, Provider<ReportWebService> reportWebServiceProvider) {
    this.coreModule = coreModule;
    this.retrofitProvider = retrofitProvider;
    this.reportWebServiceProvider = reportWebServiceProvider;
  }

  public static ReportRepositoryProviderFactory create(ReportNetworkModule coreModule,
      Provider<Retrofit> retrofitProvider, Provider<ReportWebService> reportWebServiceProvider) {
    return new ReportRepositoryProviderFactory(coreModule, retrofitProvider, reportWebServiceProvider);
  }

  public static ReportApi provideReportRepository(ReportNetworkModule coreModule,
      Retrofit retrofit, ReportWebService webService) {
    ReportApi result = Preconditions.checkNotNullFromProvides(coreModule.createReportRepository(retrofit, webService));
    return result;
  }

  @Override public ReportApi get() {
    // Retrofit is fetched before the web service, matching the parameter order of
    // createReportRepository.
    ReportApi result = provideReportRepository(coreModule, retrofitProvider.get(), reportWebServiceProvider.get());
    return result;
  }
}
