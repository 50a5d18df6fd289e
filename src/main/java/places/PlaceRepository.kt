/*
 * Implements PlaceSource on top of PlaceService with RxJava and converts DTOs with toPlaceDetails.
 * Submitting a rating posts the score and then refetches the place to return its ratings.
 */
package places

import app.mapping.toPlaceDetails
import app.places.api.PlaceService
import com.obrevik.places.network.dto.PlaceDetailsDto
import com.obrevik.places.network.dto.UserRatingDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import option.Option
import placedetails.PlaceDetails
import placedetails.Ratings

class PlaceRepository(
    private val contactservice: PlaceService
) : PlaceSource {

    override fun submitRating(objectGuid: String, score: Int): Single<Option<Ratings?>> {
        // andThen starts the details request only after ratePlace completes, so an error from
        // ratePlace ends the chain without a fetch. subscribeOn puts both requests on the io
        // scheduler.
        return contactservice.ratePlace(objectGuid, UserRatingDto(score))
            .andThen(contactservice.getPlaceDetails(objectGuid).map(::mapRating))
            .subscribeOn(Schedulers.io())
    }

    override fun getPlaceDetails(id: String): Single<PlaceDetails> {
        // The mapping runs on the thread that emits the response, not on the caller's thread.
        return contactservice.getPlaceDetails(id)
            .subscribeOn(Schedulers.io())
            .map(::mapPlace)
    }

    private fun mapPlace(it: PlaceDetailsDto): PlaceDetails = it.toPlaceDetails()

    private fun mapRating(it: PlaceDetailsDto): Option<Ratings?> {
        return Option.of(it.toPlaceDetails().ratings)
    }
}
