/*
 * Emitted by LoginPresenter when login reports that consent is still required.
 */
package app.user.login

import lorderel.LordeRelPresenter

object ConsentRequiredState : LordeRelPresenter.UiModel()
