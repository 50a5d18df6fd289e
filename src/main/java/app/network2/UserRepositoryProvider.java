/*
 * Produces the UserAccountApi by handing two Retrofit instances, and the two web services built
 * from them, to UserNetworkModule.createAuthRepository. The static method serves callers that
 * already hold all four inputs, while get() pulls each one from its provider first. A null result
 * from the module is rejected with an exception.
 */
package app.network2;

import com.obrevik.user.network.IAMWebService;
import com.obrevik.user.network.UserWebService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import user.network.UserAccountApi;

public final class UserRepositoryProvider implements Provider<UserAccountApi> {
   private final UserNetworkModule module;
   private final Provider<Retrofit> iamRetrofitProvider;
   private final Provider<Retrofit> userRetrofitProvider;
   private final Provider<IAMWebService> iamWebServiceProvider;
   private final Provider<UserWebService> userWebServiceProvider;

   public UserRepositoryProvider(
      UserNetworkModule module,
      Provider<Retrofit> iamRetrofitProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<IAMWebService> iamWebServiceProvider,
      Provider<UserWebService> userWebServiceProvider
   ) {
      this.module = module;
      this.iamRetrofitProvider = iamRetrofitProvider;
      this.userRetrofitProvider = userRetrofitProvider;
      this.iamWebServiceProvider = iamWebServiceProvider;
      this.userWebServiceProvider = userWebServiceProvider;
   }

   public static UserRepositoryProvider create(
      UserNetworkModule module,
      Provider<Retrofit> iamRetrofitProvider,
      Provider<Retrofit> userRetrofitProvider,
      Provider<IAMWebService> iamWebServiceProvider,
      Provider<UserWebService> userWebServiceProvider
   ) {
      return new UserRepositoryProvider(module, iamRetrofitProvider, userRetrofitProvider, iamWebServiceProvider, userWebServiceProvider);
   }

   public static UserAccountApi provideUserAccountApi(
      UserNetworkModule module, Retrofit iamRetrofit, Retrofit userRetrofit, IAMWebService iamWebService, UserWebService userWebService
   ) {
      return Preconditions.checkNotNullFromProvides(module.createAuthRepository(iamRetrofit, userRetrofit, iamWebService, userWebService));
   }

   @Override
   public UserAccountApi get() {
      // All four providers are read on every call: IAM Retrofit, user Retrofit, IAM service, then
      // user service. With the unscoped providers the component passes, one call builds each
      // Retrofit twice, once directly and once inside its web service provider.
      return provideUserAccountApi(
         this.module, this.iamRetrofitProvider.get(), this.userRetrofitProvider.get(), this.iamWebServiceProvider.get(), this.userWebServiceProvider.get()
      );
   }
}
