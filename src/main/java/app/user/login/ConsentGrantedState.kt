/*
 * Emitted by LoginPresenter when consent() reports granted and the follow-up starts.
 */
package app.user.login

import lorderel.LordeRelPresenter

object ConsentGrantedState : LordeRelPresenter.UiModel()
