/*
 * Polls a request on a fixed period in seconds on the io scheduler until a result meets a stop
 * condition. poll clears the shared stopped flag and starts an interval; each tick runs the
 * request through pollRequest, which sets the flag when pollingStop accepts a result. takeWhile
 * then completes the stream on the next tick, after the matching result has been emitted.
 */
package app.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class Poller(private val period: Long, private val initDelay: Long? = null) {
  private val stopped: AtomicBoolean = AtomicBoolean()
  fun <P, R : Any> poll(input: P, networkRequest: (P) -> Single<R>, pollingStop: (R) -> Boolean): Observable<R> {
    // Without initDelay, the first request waits one full period.
    val initDelayValue = initDelay ?: period
    stopped.set(false)
    val isShouldContinue = { _: Long -> !stopped.get() }
    val poller = this
    return Observable.interval(initDelayValue, period, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
      .takeWhile { isShouldContinue(it) }
      .flatMapSingle {
        pollRequest(networkRequest, input, pollingStop, poller, it)
      }
  }

  companion object {
    // Runs one request and marks the poller as stopped once the result satisfies pollingStop
    private fun <P, R : Any> pollRequest(
      networkRequest: (P) -> Single<R>,
      input: P,
      pollingStop: ((R) -> Boolean),
      self: Poller,
      tick: Long
    ): SingleSource<R> {
      return networkRequest(input)
        .doOnSuccess { result ->
          if (pollingStop(result)) {
            self.stopped.set(true)
          }
        }
    }
  }
}
