/*
 * Builds the menu web service by passing the given Retrofit to
 * DynamicMenuRepository.createWebService; a null result raises NullPointerException instead of
 * being returned.
 */
package app.smartcity.menu;

import com.obrevik.smartcity.network.DynamicMenuWebService;

import retrofit2.Retrofit;

public final class DynamicMenuWebServiceProvider {
    public static DynamicMenuWebService provideDynamicMenuWebService(DynamicMenuRepository instance, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createWebService(retrofit));
    }
}
