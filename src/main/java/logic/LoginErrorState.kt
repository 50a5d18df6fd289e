package logic

import lorderel.LordeRelPresenter

/**
 * A login, consent or token step failed.
 */
data class LoginErrorState(val throwable: Throwable) : LordeRelPresenter.UiModel()
