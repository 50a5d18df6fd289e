/*
 * Drives the place details screen as one merged state stream fed by two ReplayingObservable
 * pipelines, one loading a place by id and one submitting a rating. loadPlaceDetails and
 * postRating emit their arguments into these pipelines, and each resulting stream starts with a
 * loading state. The other two methods only forward to the injected navigators.
 */
package place.details

import android.os.Bundle

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import option.Some
import placedetails.PlaceDetails
import placedetails.Ratings
import places.PlaceSource
import placelist.SortLabels
import session.LoginState

import io.reactivex.rxjava3.core.Observable

class PlaceDetailsViewModel(
    private val placeDetailsInteractor: PlaceSource,
    private val userService: CouponValidationService,
    private val userModuleNavigator: AccountNavigator,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<PlaceDetailsViewModel.State> {
    /**
     * The loaded place is paired with every login state the coupon service emits, so a login
     * change yields a fresh loaded state. Any failure from either source ends the stream with one
     * Error state.
     */
    private val placeDetailsRequests = ReplayingObservable<State, String> {
        placeDetailsInteractor.getPlaceDetails(it).flatMapObservable {
            userService.state.map<State> { loginState -> State.PlaceLoadedWithLoginState(it, loginState) }
        }.onErrorReturn { State.Error(it) }.startWithItem(State.Loading)
    }

    /**
     * The rating result is converted to an observable so it can start with LoadingRatings, like
     * the place pipeline.
     */
    private val ratingRequests = ReplayingObservable<State, Pair<String, Int>> { request ->
        placeDetailsInteractor.submitRating(objectGuid = request.first, score = request.second).map {
            when (it) {
                is Some -> State.RatingsLoaded(it.value!!)
                // an empty result is reported as a rating error
                else -> State.RatingError(Throwable())
            }
        }.onErrorReturn { State.RatingError(it) }.toObservable().startWithItem(State.LoadingRatings)
    }

    private val placeObservable by placeDetailsRequests

    private val postRatingWithResultObservable by ratingRequests

    /**
     * Place and rating states share one stream, so consumers tell them apart by subtype.
     */
    override val state: Observable<State> = Observable.merge(
        placeObservable, postRatingWithResultObservable
    )

    fun openPlaceDetails(id: String) {
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(SortLabels.PLACE_DETAILS, Bundle().apply {
            putString("argument_place_guid", id)
        })
    }

    fun loadPlaceDetails(id: String) = placeDetailsRequests.emit(id)

    fun closeModule() = userModuleNavigator.openUserModule()

    fun postRating(objectGuid: String, score: Int) = ratingRequests.emit(objectGuid to score)

    sealed class State {
        object Loading : State()
        data class PlaceLoadedWithLoginState(val placeDetails: PlaceDetails, val loginState: LoginState) : State()

        data class Error(val throwable: Throwable) : State()

        object LoadingRatings : State()
        data class RatingsLoaded(val ratings: Ratings) : State()
        data class RatingError(val throwable: Throwable) : State()
    }
}
