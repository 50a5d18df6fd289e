package app.provider

import app.events.EventListRepository
import app.events.EventListSource

/**
 * Provides the [EventListRepository] as the [EventListSource].
 */
object WalletFlowProvider {

    /**
     * Static so Java callers can invoke it without the object instance.
     */
    @JvmStatic
    fun provideWalletFlow(interactor: EventListRepository): EventListSource {
        // The repository itself is returned, not a copy or a wrapper.
        return interactor
    }

}
