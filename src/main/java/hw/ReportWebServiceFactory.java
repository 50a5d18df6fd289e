/*
 * Builds the ReportWebService from a Retrofit through the network module's createReportWebService.
 * The Retrofit provider it wraps is not cached in ReportModuleComponent, so every get() builds a
 * new Retrofit, client and Moshi before creating the service; ReportRepositoryProviderFactory
 * calls this once per ReportApi.
 */
package hw;

import com.obrevik.report.network.ReportWebService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("rawtypes")
public final class ReportWebServiceFactory implements Provider {
  private final ReportNetworkModule coreModule;

  private final Provider<Retrofit> retrofitProvider;

  public ReportWebServiceFactory(ReportNetworkModule coreModule,
      Provider<Retrofit> retrofitProvider) {
    this.coreModule = coreModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static ReportWebServiceFactory create(
      ReportNetworkModule coreModule, Provider<Retrofit> retrofitProvider) {
    return new ReportWebServiceFactory(coreModule, retrofitProvider);
  }

  public static ReportWebService provideReportWebService(ReportNetworkModule coreModule,
      Retrofit retrofit) {
    // Throws rather than handing a null service to createReportRepository.
    ReportWebService result = Preconditions.checkNotNullFromProvides(coreModule.createReportWebService(retrofit));
    return result;
  }

  @Override public ReportWebService get() {
    ReportWebService result = provideReportWebService(coreModule, retrofitProvider.get());
    return result;
  }
}
