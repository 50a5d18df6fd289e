/*
 * Exposes the load state of one program event to a view and forwards ticket purchase and back
 * navigation to the navigator. Calling programState with an id feeds programStates. For that id,
 * the stream starts with Loading and then gives either EventLoaded or Failed. The state property
 * reads the same stream.
 */
package app.alnolor

import app.navigation3.EventsNavigator
import app.program.ProgramRepository
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import app.program2.Program as Event2

class AlnoLorPresenter(
  private val interactor: ProgramRepository,
  private val navigator: EventsNavigator
) : StateHolder<AlnoLorPresenter.UiModel> {

  sealed class UiModel {
    object Loading : UiModel()
    data class Failed(val message: Throwable) : UiModel()
    data class EventLoaded(val event: Event2) : UiModel()
  }

  private val programStates =
      ReplayingObservable<UiModel, Int> { alnoLorId ->
        interactor.loadProgramEvent(alnoLorId)
            .map { UiModel.EventLoaded(it) as UiModel }
            .onErrorReturn { UiModel.Failed(it) }
            .toObservable()
            .startWithItem(UiModel.Loading)
      }

  override val state: Observable<UiModel> by programStates

  fun buyTicket(programId: Int, eventId: Int) {
    navigator.buyTicket(programId, eventId)
  }

  fun programState(alnoLorId: Int) = programStates.emit(alnoLorId)

  fun goBack() {
    navigator.back()
  }
}
