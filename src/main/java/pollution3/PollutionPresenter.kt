/*
 * Turns the repository's pollution request into a stream of UI states that starts with Loading and
 * then carries either the loaded snapshot or a Failed wrapping the error. Both loader and state
 * come from the same loaderSource, each built by emitting Unit into it.
 */
package pollution3

import app.pollution2.PollutionDataSnapshot
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import pollution2.PollutionRepository

class PollutionPresenter(private val interactor: PollutionRepository) :
    StateHolder<PollutionPresenter.UiModel> {

    /**
     * The explicit map<UiModel> widens the element type so onErrorReturn can return Failed, which
     * ends the stream with a value instead of an error.
     */
    private val loaderSource = replayingObservable<UiModel> {
        interactor
            .getComponents()
            .map<UiModel> { UiModel.PollutionLoaded(it) }
            .onErrorReturn { UiModel.Failed(it) }
            .toObservable()
            .startWithItem(UiModel.Loading)
    }

    val loader: ReplayingObservable<UiModel, Unit>
        get() = loaderSource.emit(Unit)

    override val state: Observable<UiModel> by loaderSource.emit(Unit)

    sealed class UiModel {
        object Loading : UiModel()
        data class PollutionLoaded(val pollutionDataSnapshot: PollutionDataSnapshot) : UiModel()
        data class Failed(val message: Throwable) : UiModel()
    }
}
