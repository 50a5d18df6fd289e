package callbacks3

import result.ResultContract
import result.ResultInteractor

object InteractorAdapter {
    // Exposes the interactor through its contract type.
    @JvmStatic
    fun asInteractor(interactor: ResultInteractor): ResultContract {
        return interactor
    }
}
