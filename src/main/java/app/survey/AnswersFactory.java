package app.survey;

import com.obrevik.survey.network.dtos.AnswerDto;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

/**
 * Builds the body adapter for answer lists from the endpoint value; unscoped, so each get()
 * creates a new adapter.
 */
public final class AnswersFactory implements Provider {
    private final SurveyApiProvider networkModule;
    private final Provider<o40.t_2> endpointProvider;

    public AnswersFactory(SurveyApiProvider networkModule, Provider<o40.t_2> endpointProvider) {
        this.networkModule = networkModule;
        this.endpointProvider = endpointProvider;
    }

    public static AnswersFactory create(SurveyApiProvider networkModule, Provider<o40.t_2> endpointProvider) {
        return new AnswersFactory(networkModule, endpointProvider);
    }

    /**
     * Endpoint is resolved by the caller; a null adapter from the module fails here.
     */
    public static o40.h_2<List<AnswerDto>> provideAnswers(SurveyApiProvider networkModule, o40.t_2 endpoint) {
        return Preconditions.checkNotNullFromProvides(networkModule.createAnswerBodyAdapter(endpoint));
    }

    @Override
    public o40.h_2<List<AnswerDto>> get() {
        return provideAnswers(networkModule, endpointProvider.get());
    }
}
