/*
 * Ties an Rx subscription to a lifecycle: the factory builds a new one at each start, and it is
 * disposed at stop and again at destroy.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.rxjava3.disposables.Disposable

fun Lifecycle.bindDisposable(factory: () -> Disposable) {
  var disposable: Disposable? = null
  addObserver(
    LifecycleEventObserver { _, event ->
      when (event) {
        Lifecycle.Event.ON_START -> {
          disposable = factory()
        }
        Lifecycle.Event.ON_STOP -> {
          disposable?.dispose()
        }
        Lifecycle.Event.ON_DESTROY -> {
          disposable?.dispose()
        }
        else -> {
        }
      }
    }
  )
}
