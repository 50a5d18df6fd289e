/*
 * Returns the given OwnCardRepository unchanged, typed as a CardRepository.
 */
package app.di.model

import app.card3.CardRepository
import app.card3.OwnCardRepository

object PushInteractorProvider {

    @JvmStatic
    fun provideInteractor(interactor: OwnCardRepository): CardRepository {
        return interactor
    }
}
