package completed

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The scheduler that repositories move their network work to.
 */
object RxSchedulers {
    fun background(): Scheduler = Schedulers.io()
}
