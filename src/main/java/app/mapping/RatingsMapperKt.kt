/*
 * Copies the three rating scores from the network DTO into the app's ratings model.
 */
package app.mapping

import com.obrevik.places.network.dto.RatingsDto
import placedetails.Ratings

fun RatingsDto.toRatings(): Ratings {
    return Ratings(
        allTime = allTime,
        periodic = periodic,
        myScore = myScore
    )
}
