/*
 * Supplies the Step2StopWebservice that Step2StopClientModule.createStep2StopWebservice builds
 * from a Retrofit instance. The instance form resolves Retrofit from its provider on every get,
 * and the static form lets callers pass a Retrofit they already hold.
 */
package app.step2stop;

import com.obrevik.step2stop.network.Step2StopWebservice;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebserviceProvider implements Provider<Step2StopWebservice> {
  private final Step2StopClientModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WebserviceProvider(Step2StopClientModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Step2StopWebservice get() {
    return provideService(module, retrofitProvider.get());
  }

  public static WebserviceProvider create(Step2StopClientModule module,
      Provider<Retrofit> retrofitProvider) {
    return new WebserviceProvider(module, retrofitProvider);
  }

  public static Step2StopWebservice provideService(Step2StopClientModule module, Retrofit retrofit) {
    // A null service from the module throws NullPointerException rather than reaching the
    // repository.
    return Preconditions.checkNotNullFromProvides(module.createStep2StopWebservice(retrofit));
  }
}
