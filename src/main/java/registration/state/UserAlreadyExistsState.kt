package registration.state

import lorderel.LordeRelPresenter

/**
 * A state indicating that the registration failed for a reason other than an already registered e-mail.
 */
internal object UserAlreadyExistsState : LordeRelPresenter.UiModel()
