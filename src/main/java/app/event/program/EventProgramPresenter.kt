/*
 * Presents one program's load state for a screen and routes ticket purchase and back actions to
 * the purchase navigator. A view subscribes to state and then calls programState with a program
 * id. For that id, the stream yields Loading first, then EventLoaded with the loaded Program or
 * Failed carrying the throwable.
 */
package app.event.program

import app.navigation3.EventPurchaseNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import events.program.EventProgramDataSource
import io.reactivex.rxjava3.core.Observable
import program.model.Program

class EventProgramPresenter(
  private val interactor: EventProgramDataSource,
  private val eventModuleNavigator: EventPurchaseNavigator
) : StateHolder<EventProgramPresenter.UiModel> {

  sealed class UiModel {
    object Loading : UiModel()
    data class Failed(val message: Throwable) : UiModel()
    data class EventLoaded(val event: Program) : UiModel()
  }

  private val programStates =
      ReplayingObservable<UiModel, Int> { programId ->
        interactor.loadProgram(programId)
            .map { UiModel.EventLoaded(it) as UiModel }
            .onErrorReturn { UiModel.Failed(it) }
            .toObservable()
            .startWithItem(UiModel.Loading)
      }

  /**
   * Delegating to programStates means subscribers see whatever that holder emits for the ids
   * passed to programState.
   */
  override val state: Observable<UiModel> by programStates

  fun buyTicket(programId: Int, eventId: Int) {
    eventModuleNavigator.buyTicket(programId, eventId)
  }

  fun programState(programId: Int) = programStates.emit(programId)

  fun goBack() {
    eventModuleNavigator.back()
  }
}
