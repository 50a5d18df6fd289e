/*
 * Builds the survey repository by passing the NFC repository and card store into
 * SurveyRepositoryImpl, and each call creates a new instance.
 */
package app.sparkling

import app.sshstorage.CardStore
import nfc.NfcRepository
import survey.card.SurveyRepository
import survey.card.SurveyRepositoryImpl

class SparklingModule {

    fun provideSparklingService(
        sparklingSdkService: NfcRepository,
        cardRepository: CardStore
    ) : SurveyRepository {
       return SurveyRepositoryImpl(
           sparklingSdkService,
           cardRepository
       )
    }

}
