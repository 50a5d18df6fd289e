package registration.state

import lorderel.LordeRelPresenter

/**
 * A state indicating that the registration status is neither failed, succeeded nor stuck.
 */
internal object UnknownStatusState : LordeRelPresenter.UiModel()
