/*
 * Turns government service data into one stream of UI states. A list request and a per-GUID
 * details request each feed their own Observable, which emits Loading first and then either a
 * loaded state or an error state in place of a failure. Both streams are merged into state, so
 * observers see list and details results interleaved in one sequence and must tell them apart by
 * subtype. getServiceList and getServiceDetails pass their parameter to the matching source
 * through submitParam, and openPlaceDetails goes straight to the navigator.
 */
package app.government2

import app.navigation3.PlaceNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable as observableLazy
import government.GovernmentSource
import government.service.GovernmentServiceDetailsItem
import government.service.GovernmentServiceListItem
import io.reactivex.rxjava3.core.Observable
import placedetails.PlaceDetails

class GovernmentServicesViewModel(
    private val interactor: GovernmentSource,
    private val governmentModuleNavigator: PlaceNavigator
) : StateHolder<GovernmentServicesViewModel.GovernmentServicesState> {

    /**
     * Both requests emit the same Loading object, so a Loading item alone does not show which
     * request is pending.
     */
    sealed class GovernmentServicesState {
        data class ErrorServices(val throwable: Throwable) : GovernmentServicesState()
        data class ErrorPlaces(val throwable: Throwable) : GovernmentServicesState()

        class ServicesLoaded(
            val governmentServices: Map<String, List<GovernmentServiceListItem>>
        ): GovernmentServicesState()
        class ServiceDetailsLoaded(
            val governmentServiceDetailsItem: GovernmentServiceDetailsItem
        ):GovernmentServicesState()

        object Loading : GovernmentServicesState()
    }

    private val serviceListSource = observableLazy {
        interactor.getServices()
            .toObservable()
            .map(::toServicesState)
            .onErrorReturn(::toErrorState)
            .startWithItem(GovernmentServicesState.Loading)
    }

    private val serviceDetailsSource = ParameterizedObservable { it: String ->
        interactor.getServiceDetails(it)
            .toObservable()
            .map(::toDetailsState)
            .onErrorReturn(::toDetailsErrorState)
            .startWithItem(GovernmentServicesState.Loading)
    }

    /**
     * This must stay declared after serviceListSource, because property initializers run in
     * declaration order and the delegate has to exist before this line reads it.
     */
    private val serviceListObservable by serviceListSource

    private val serviceDetailsObservable by serviceDetailsSource

    override val state: Observable<GovernmentServicesState> =
        Observable.merge(serviceListObservable, serviceDetailsObservable)

    fun getServiceDetails(serviceGuid: String) = serviceDetailsSource.submitParam(serviceGuid)
    fun getServiceList() = serviceListSource.submitParam(Unit)

    fun openPlaceDetails(placeDetails: PlaceDetails) {
        governmentModuleNavigator.placeDetails(placeDetails)
    }

    private fun toServicesState(services: Map<String, List<GovernmentServiceListItem>>): GovernmentServicesState {
        return GovernmentServicesState.ServicesLoaded(
            governmentServices = services
        )
    }

    private fun toErrorState(throwable: Throwable): GovernmentServicesState {
        return GovernmentServicesState.ErrorServices(
            throwable = throwable
        )
    }

    private fun toDetailsState(details: GovernmentServiceDetailsItem): GovernmentServicesState {
        return GovernmentServicesState.ServiceDetailsLoaded(
           governmentServiceDetailsItem = details
        )
    }

    private fun toDetailsErrorState(throwable: Throwable): GovernmentServicesState {
        return GovernmentServicesState.ErrorPlaces(
            throwable = throwable
        )
    }
}
