/*
 * Has only a static step that builds an AreaOfInterestApi from LordeRelModule, using a Retrofit
 * and a LordeRelWebService the caller must already hold. A null result throws
 * NullPointerException.
 */
package app.network2;

import com.obrevik.user.network.LordeRelWebService;

import retrofit2.Retrofit;
import user.network.AreaOfInterestApi;
import dagger.internal.Preconditions;

public final class LordeRelServiceProviderFactory {

    public LordeRelServiceProviderFactory() {}

    public static AreaOfInterestApi provide(
            LordeRelModule instance, Retrofit retrofit, LordeRelWebService service) {
        return Preconditions.checkNotNullFromProvides(
                instance.createLordeRelRepository(retrofit, service));
    }
}
