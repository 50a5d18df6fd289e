/*
 * Exposes weather loading as a stream of UI states: Loading first, then either the loaded result
 * or the error. The stream is built inside a ReplayingObservable, the public state property
 * delegates to it, and reload pushes Unit into it.
 */
package weather.presentation

import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import weather.domain.WeatherInteractor
import weather.model.WeatherResult

class WeatherPresenter (
        private val interactor: WeatherInteractor
) : StateHolder<WeatherPresenter.WeatherState> {

    sealed class WeatherState {

        object Loading: WeatherState ( )

        data class WeatherLoaded(
                val weatherResult: WeatherResult
        ) : WeatherState ( )

        data class Error(
                val throwable: Throwable
        ) : WeatherState ( )

    }

    private val stateStore: ReplayingObservable < WeatherState , Unit > = replayingObservable {
        interactor.getWeather()
                .map<WeatherState> { WeatherState.WeatherLoaded ( it ) }
                .onErrorReturn { WeatherState.Error ( it ) }
                .toObservable ( )
                .startWithItem ( WeatherState.Loading )
    }

    override val state: Observable< WeatherState > by stateStore

    fun reload(): ReplayingObservable< WeatherState , Unit > {
        return stateStore.emit ( Unit )
    }


}
