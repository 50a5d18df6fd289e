/*
 * Emitted by LoginPresenter when login needs no consent and the email is saved.
 */
package app.user.login

import lorderel.LordeRelPresenter

object LoginSucceededState : LordeRelPresenter.UiModel()
