/*
 * Supplies the Moshi instance made by SurveyApiProvider.createMoshi and turns a null result into
 * NullPointerException.
 */
package app.survey;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EndpointFactory implements Provider {
    private final SurveyApiProvider networkModule;

    public EndpointFactory(SurveyApiProvider networkModule) {
        this.networkModule = networkModule;
    }

    public static EndpointFactory create(SurveyApiProvider networkModule) {
        return new EndpointFactory(networkModule);
    }

    public static com.squareup.moshi.Moshi provideEndpoint(SurveyApiProvider networkModule) {
        return Preconditions.checkNotNullFromProvides(networkModule.createMoshi());
    }

    @Override
    public com.squareup.moshi.Moshi get() {
        // Nothing is cached, so each get() calls createMoshi again; in SurveyComponents both
        // RetrofitFactory and AnswersFactory draw from this provider.
        return provideEndpoint(networkModule);
    }
}
