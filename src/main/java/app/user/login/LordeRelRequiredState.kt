/*
 * Emitted once the register call inside refreshTokenRelay completes without error.
 */
package app.user.login

import lorderel.LordeRelPresenter

object LordeRelRequiredState : LordeRelPresenter.UiModel()
