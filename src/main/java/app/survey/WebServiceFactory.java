/*
 * Creates the SurveyWebService by passing a Retrofit from retrofitProvider to
 * SurveyApiProvider.createSurveyWebService, throwing NullPointerException when that returns null.
 * Nothing is stored, so every get() pulls a Retrofit and builds a new web service. In
 * SurveyComponents that Retrofit provider is itself unscoped.
 */
package app.survey;

import com.obrevik.survey.network.SurveyWebService;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class WebServiceFactory implements Provider {
    private final SurveyApiProvider networkModule;
    private final Provider<Retrofit> retrofitProvider;

    public WebServiceFactory(SurveyApiProvider networkModule, Provider<Retrofit> retrofitProvider) {
        this.networkModule = networkModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static WebServiceFactory create(SurveyApiProvider networkModule, Provider<Retrofit> retrofitProvider) {
        return new WebServiceFactory(networkModule, retrofitProvider);
    }

    public static SurveyWebService provideWebService(SurveyApiProvider networkModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(networkModule.createSurveyWebService(retrofit));
    }

    @Override
    public SurveyWebService get() {
        // retrofitProvider.get() runs before createSurveyWebService, so a failure while building
        // Retrofit surfaces here.
        return provideWebService(networkModule, retrofitProvider.get());
    }
}
