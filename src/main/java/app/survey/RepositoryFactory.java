/*
 * Assembles the survey.api SurveyRepository by handing a Retrofit, a JsonAdapter for AnswerDto
 * lists and a SurveyWebService to SurveyApiProvider.createSurveyRepository. All three inputs come
 * from providers, so each get() runs the whole chain beneath them. In SurveyComponents that means
 * new calls into RetrofitFactory, AnswersFactory and WebServiceFactory, which in turn reach back
 * to the client and Moshi factories. A null repository raises NullPointerException.
 */
package app.survey;

import com.obrevik.survey.network.SurveyWebService;
import com.obrevik.survey.network.dtos.AnswerDto;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import survey.api.SurveyRepository;

import java.util.List;

public final class RepositoryFactory implements Provider {
    private final SurveyApiProvider networkModule;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<com.squareup.moshi.JsonAdapter<List<AnswerDto>>> answersProvider;
    private final Provider<SurveyWebService> webServiceProvider;

    public RepositoryFactory(SurveyApiProvider networkModule, Provider<Retrofit> retrofitProvider, Provider<com.squareup.moshi.JsonAdapter<List<AnswerDto>>> answersProvider, Provider<SurveyWebService> webServiceProvider) {
        this.networkModule = networkModule;
        this.retrofitProvider = retrofitProvider;
        this.answersProvider = answersProvider;
        this.webServiceProvider = webServiceProvider;
    }

    public static RepositoryFactory create(SurveyApiProvider networkModule, Provider<Retrofit> retrofitProvider, Provider<com.squareup.moshi.JsonAdapter<List<AnswerDto>>> answersProvider, Provider<SurveyWebService> webServiceProvider) {
        return new RepositoryFactory(networkModule, retrofitProvider, answersProvider, webServiceProvider);
    }

    public static SurveyRepository provideRepository(SurveyApiProvider networkModule, Retrofit retrofit, com.squareup.moshi.JsonAdapter<List<AnswerDto>> answers, SurveyWebService webService) {
        return Preconditions.checkNotNullFromProvides(networkModule.createSurveyRepository(retrofit, answers, webService));
    }

    @Override
    public SurveyRepository get() {
        // When wired as in SurveyComponents, retrofitProvider is read here and again inside
        // webServiceProvider. That gives two createRetrofit calls for each repository built.
        return provideRepository(networkModule, retrofitProvider.get(), answersProvider.get(), webServiceProvider.get());
    }
}
