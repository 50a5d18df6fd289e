/*
 * Supplies the step2stop2 Step2StopRepository that Step2StopClientModule.createStep2StopService
 * builds from a Retrofit instance and a Step2StopWebservice. The instance form resolves both
 * dependency providers on each get, and the static form takes ready objects for callers that build
 * them directly.
 */
package app.step2stop;

import com.obrevik.step2stop.network.Step2StopWebservice;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import step2stop2.Step2StopRepository;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryImplProvider implements Provider<Step2StopRepository> {
  private final Step2StopClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Step2StopWebservice> serviceProvider;

  public RepositoryImplProvider(Step2StopClientModule module,
      Provider<Retrofit> retrofitProvider, Provider<Step2StopWebservice> serviceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Step2StopRepository get() {
    // Arguments are evaluated left to right, so retrofitProvider is asked before serviceProvider.
    // When serviceProvider itself draws on an unscoped Retrofit provider, one get makes two
    // Retrofit requests.
    return provideRepository(module, retrofitProvider.get(), serviceProvider.get());
  }

  public static RepositoryImplProvider create(Step2StopClientModule module,
      Provider<Retrofit> retrofitProvider, Provider<Step2StopWebservice> serviceProvider) {
    return new RepositoryImplProvider(module, retrofitProvider, serviceProvider);
  }

  public static Step2StopRepository provideRepository(Step2StopClientModule module,
      Retrofit retrofit, Step2StopWebservice service) {
    return Preconditions.checkNotNullFromProvides(module.createStep2StopService(retrofit, service));
  }
}
