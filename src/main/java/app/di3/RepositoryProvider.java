/*
 * Supplies the MessageService by handing a Retrofit and a web service to the network module's
 * createMessagingRepository. Both inputs are fetched inside get(), one provider call each. The
 * repository is therefore assembled only when it is asked for, from whatever those providers
 * return at that moment.
 */
package app.di3;

import com.obrevik.messaging.network.MessagingWebService;
import retrofit2.Retrofit;
import app.messaging.service.MessageService;

// filename: RepositoryProvider.java
public final class RepositoryProvider implements javax.inject.Provider<MessageService> {
  private final MessagingApiModule networkModule;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<MessagingWebService> webServiceProvider;

  public RepositoryProvider(
      MessagingApiModule networkModule, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<MessagingWebService> webServiceProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public MessageService get() {
    // Retrofit is fetched before the web service. In the component, the web service provider
    // fetches its own Retrofit as well, so the two arguments come from separate
    // retrofitProvider.get() calls.
    return provideRepository(networkModule, retrofitProvider.get(),
        webServiceProvider.get());
  }

  public static RepositoryProvider create(MessagingApiModule networkModule,
      javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<MessagingWebService> webServiceProvider) {
    return new RepositoryProvider(networkModule, retrofitProvider, webServiceProvider);
  }

  /**
   * The module builds the repository from both Retrofit and the web service; the result is passed
   * through Preconditions.checkNotNullFromProvides.
   */
  public static MessageService provideRepository(MessagingApiModule instance, Retrofit retrofit,
      MessagingWebService webService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMessagingRepository(retrofit, webService));
  }
}
