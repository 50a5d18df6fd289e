package registration.state

import lorderel.LordeRelPresenter

/**
 * The registration request failed.
 */
internal data class ErrorState(val throwable: Throwable) : LordeRelPresenter.UiModel()
