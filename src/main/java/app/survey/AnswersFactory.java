/*
 * Builds the Moshi JsonAdapter for a list of AnswerDto by passing a Moshi instance to
 * SurveyApiProvider.createAnswerBodyAdapter. The Moshi comes from endpointProvider, so in
 * SurveyComponents it comes from the same EndpointFactory that RetrofitFactory uses.
 */
package app.survey;

import com.obrevik.survey.network.dtos.AnswerDto;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public final class AnswersFactory implements Provider {
    private final SurveyApiProvider networkModule;
    private final Provider<com.squareup.moshi.Moshi> endpointProvider;

    public AnswersFactory(SurveyApiProvider networkModule, Provider<com.squareup.moshi.Moshi> endpointProvider) {
        this.networkModule = networkModule;
        this.endpointProvider = endpointProvider;
    }

    public static AnswersFactory create(SurveyApiProvider networkModule, Provider<com.squareup.moshi.Moshi> endpointProvider) {
        return new AnswersFactory(networkModule, endpointProvider);
    }

    public static com.squareup.moshi.JsonAdapter<List<AnswerDto>> provideAnswers(SurveyApiProvider networkModule, com.squareup.moshi.Moshi endpoint) {
        return Preconditions.checkNotNullFromProvides(networkModule.createAnswerBodyAdapter(endpoint));
    }

    @Override
    public com.squareup.moshi.JsonAdapter<List<AnswerDto>> get() {
        // endpointProvider is read on every get() and nothing is cached, so each call yields a
        // fresh createAnswerBodyAdapter result.
        return provideAnswers(networkModule, endpointProvider.get());
    }
}
