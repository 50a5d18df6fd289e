/*
 * Supplies a SurveyRepository by asking SparklingModule.provideSparklingService for one, using an
 * NfcRepository and a CardStore pulled from two providers. get() reads both providers on each call
 * and passes the values to the static provideUseCase. That method can also be called directly when
 * the values are already in hand.
 */
package app.sparkling;

import app.sshstorage.CardStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import nfc.NfcRepository;
import survey.card.SurveyRepository;

public final class UseCaseFactory implements Provider {
    private final SparklingModule service;
    private final Provider<NfcRepository> requestProvider;
    private final Provider<CardStore> settingsProvider;

    public UseCaseFactory(SparklingModule service, Provider<NfcRepository> requestProvider, Provider<CardStore> settingsProvider) {
        this.service = service;
        this.requestProvider = requestProvider;
        this.settingsProvider = settingsProvider;
    }

    public static UseCaseFactory create(SparklingModule service, Provider<NfcRepository> requestProvider, Provider<CardStore> settingsProvider) {
        return new UseCaseFactory(service, requestProvider, settingsProvider);
    }

    public static SurveyRepository provideUseCase(SparklingModule service, NfcRepository nfcRepository, CardStore cardStore) {
        // A null from provideSparklingService raises NullPointerException here, so no caller ever
        // receives null.
        return Preconditions.checkNotNullFromProvides(service.provideSparklingService(nfcRepository, cardStore));
    }

    @Override
    public SurveyRepository get() {
        return provideUseCase(service, requestProvider.get(), settingsProvider.get());
    }
}
