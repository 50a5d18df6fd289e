/*
 * Turns a Retrofit into a UserWebService through UserNetworkModule.createUserWebService and throws
 * on null. get() fetches the Retrofit from its provider each time, so it is only as shared as that
 * provider.
 */
package app.network2;

import com.obrevik.user.network.UserWebService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UserWebServiceProvider implements Provider<UserWebService> {
   private final UserNetworkModule module;
   private final Provider<Retrofit> retrofitProvider;

   public UserWebServiceProvider(UserNetworkModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   public static UserWebServiceProvider create(UserNetworkModule module, Provider<Retrofit> retrofitProvider) {
      return new UserWebServiceProvider(module, retrofitProvider);
   }

   /**
    * The component's userWebService() helper calls this directly, passing a freshly built user
    * Retrofit.
    */
   public static UserWebService provideUserWebService(UserNetworkModule module, Retrofit retrofit) {
      return Preconditions.checkNotNullFromProvides(module.createUserWebService(retrofit));
   }

   @Override
   public UserWebService get() {
      return provideUserWebService(this.module, this.retrofitProvider.get());
   }
}
