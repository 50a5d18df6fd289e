/*
 * Hands out the OkHttpClient from SurveyApiProvider.getOkHttpClient, throwing NullPointerException
 * if it returns null.
 */
package app.survey;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ClientFactory implements Provider {
    private final SurveyApiProvider networkModule;

    public ClientFactory(SurveyApiProvider networkModule) {
        this.networkModule = networkModule;
    }

    public static ClientFactory create(SurveyApiProvider networkModule) {
        return new ClientFactory(networkModule);
    }

    public static OkHttpClient provideClient(SurveyApiProvider networkModule) {
        return Preconditions.checkNotNullFromProvides(networkModule.getOkHttpClient());
    }

    @Override
    public OkHttpClient get() {
        // This provider is unscoped. In SurveyComponents every Retrofit build calls get() here, so
        // whether the client is shared depends on getOkHttpClient alone.
        return provideClient(networkModule);
    }
}
