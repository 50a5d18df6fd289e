package registration.state

import lorderel.LordeRelPresenter

/**
 * A state indicating that the registration process succeeded.
 */
internal object SucceededState : LordeRelPresenter.UiModel()
