/*
 * Supplies the HttpLoggingInterceptor from NetworkModule.createHttpLoggingInterceptor, failing
 * with NullPointerException if it returns null. The factory keeps no state, so one lazily created
 * instance serves every create() call.
 */
package app.di;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

public final class HttpClientFactory implements javax.inject.Provider<HttpLoggingInterceptor> {
    public static HttpClientFactory create() {
        return InstanceHolder.getInstance();
    }

    public static HttpLoggingInterceptor provideHttpClient() {
        return Preconditions.checkNotNull(NetworkModule.createHttpLoggingInterceptor());
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideHttpClient();
    }

    private static final class InstanceHolder {
        /**
         * Created the first time the holder class is touched, which happens on the first create()
         * call.
         */
        private static final HttpClientFactory INSTANCE = new HttpClientFactory();

        static HttpClientFactory getInstance() {
            return INSTANCE;
        }
    }
}
