/*
 * Contract for place data: it fetches details by id and submits a score that returns the resulting
 * ratings.
 */
package places

import io.reactivex.rxjava3.core.Single
import option.Option
import placedetails.PlaceDetails
import placedetails.Ratings

interface PlaceSource {
    fun submitRating(objectGuid: String, score: Int): Single<Option<Ratings?>>
    fun getPlaceDetails(id: String): Single<PlaceDetails>
}
