package logic

import auth.smartlock.SmartLockRepository
import lorderel.LordeRelPresenter

/**
 * The answer of the stored-password service to a load, save or resolution.
 */
data class SmartLockState(val result: SmartLockRepository.Result) : LordeRelPresenter.UiModel()
