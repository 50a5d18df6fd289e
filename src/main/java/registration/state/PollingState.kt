package registration.state

import lorderel.LordeRelPresenter

/**
 * A registration was accepted; its status is polled next.
 */
internal data class PollingState(val email: String) : LordeRelPresenter.UiModel()
