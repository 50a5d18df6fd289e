/*
 * Builds a LordeRelWebService through LordeRelModule.createLordeRelWebService(retrofit) in a
 * single static call and throws NullPointerException on a null result. The class holds no state
 * and is not a Provider.
 */
package app.network2;

import com.obrevik.user.network.LordeRelWebService;

import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class LordeRelWebServiceProviderFactory {

    public LordeRelWebServiceProviderFactory() {}

    public static LordeRelWebService provide(
            LordeRelModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
                instance.createLordeRelWebService(retrofit));
    }
}
