/*
 * Data record pairing a government service's guid, name and description with its places.
 */
package government.service

import placedetails.PlaceDetails

data class GovernmentServiceDetailsItem(
    private val guid: String,
    val name: String?,
    private val description: String?,
    val places: List<PlaceDetails>
)
