package registration.state

import lorderel.LordeRelPresenter

/**
 * A state indicating that the registration process is stuck.
 */
internal object StuckState : LordeRelPresenter.UiModel()
