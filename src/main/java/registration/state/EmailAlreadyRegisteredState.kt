package registration.state

import lorderel.LordeRelPresenter

/**
 * A state indicating that the e-mail is already registered.
 */
internal object EmailAlreadyRegisteredState : LordeRelPresenter.UiModel()
