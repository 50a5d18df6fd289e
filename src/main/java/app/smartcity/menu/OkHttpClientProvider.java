/*
 * Exposes DynamicMenuRepository's OkHttpClient, throwing NullPointerException rather than
 * returning null.
 */
package app.smartcity.menu;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {
    public static OkHttpClient provideOkHttpClient(DynamicMenuRepository instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
    }
}
