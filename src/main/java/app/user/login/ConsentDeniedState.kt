/*
 * Emitted by LoginPresenter when consent() reports that consent was declined.
 */
package app.user.login

import lorderel.LordeRelPresenter

object ConsentDeniedState : LordeRelPresenter.UiModel()
