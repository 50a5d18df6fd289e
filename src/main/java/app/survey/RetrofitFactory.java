/*
 * Produces a Retrofit from SurveyApiProvider.createRetrofit, given an OkHttpClient and a Moshi
 * instance taken from two providers. Nothing is cached, so each get() reads both providers and
 * calls createRetrofit again. Getting a single shared Retrofit would need a caching wrapper around
 * this factory, which SurveyComponents does not add.
 */
package app.survey;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider {
    private final SurveyApiProvider networkModule;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<com.squareup.moshi.Moshi> endpointProvider;

    public RetrofitFactory(SurveyApiProvider networkModule, Provider<OkHttpClient> clientProvider, Provider<com.squareup.moshi.Moshi> endpointProvider) {
        this.networkModule = networkModule;
        this.clientProvider = clientProvider;
        this.endpointProvider = endpointProvider;
    }

    public static RetrofitFactory create(SurveyApiProvider networkModule, Provider<OkHttpClient> clientProvider, Provider<com.squareup.moshi.Moshi> endpointProvider) {
        return new RetrofitFactory(networkModule, clientProvider, endpointProvider);
    }

    public static Retrofit provideRetrofit(SurveyApiProvider networkModule, OkHttpClient client, com.squareup.moshi.Moshi endpoint) {
        // A null from createRetrofit becomes a NullPointerException here, before any web service
        // is built on it.
        return Preconditions.checkNotNullFromProvides(networkModule.createRetrofit(client, endpoint));
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(networkModule, clientProvider.get(), endpointProvider.get());
    }
}
