/*
 * Binds CardInteractorImpl as CardInteractor by returning the given instance unchanged.
 */
package app.di2

import app.card.interactor.CardInteractor
import app.card.interactor.CardInteractorImpl

object InteractorModule {
    @JvmStatic
    fun provideInteractor(interactor: CardInteractorImpl): CardInteractor = interactor
}
