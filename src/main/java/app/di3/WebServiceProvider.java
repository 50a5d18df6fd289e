/*
 * Supplies the messaging web service by giving a Retrofit to the network module's
 * createMessagingWebService. get() fetches Retrofit from its provider on every call. The component
 * passes this provider into RepositoryProvider, so each repository build also triggers one web
 * service build.
 */
package app.di3;

import com.obrevik.messaging.network.MessagingWebService;
import retrofit2.Retrofit;

// filename: WebServiceProvider.java
public final class WebServiceProvider implements javax.inject.Provider<MessagingWebService> {
  private final MessagingApiModule networkModule;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public WebServiceProvider(MessagingApiModule networkModule,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessagingWebService get() {
    // This Retrofit is fetched on its own and is not the Retrofit that RepositoryProvider fetches
    // for the same build.
    return provideWebService(networkModule, retrofitProvider.get());
  }

  public static WebServiceProvider create(MessagingApiModule networkModule,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new WebServiceProvider(networkModule, retrofitProvider);
  }

  /**
   * Builds the web service from the Retrofit it is given; the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static MessagingWebService provideWebService(MessagingApiModule instance,
      Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMessagingWebService(retrofit));
  }
}
