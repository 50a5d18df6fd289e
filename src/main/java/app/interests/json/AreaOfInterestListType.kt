/*
 * Holds the Moshi type for a list of AreaOfInterestItem, used to build list adapters.
 */
package app.interests.json

import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import com.squareup.moshi.Types

val listType = Types.newParameterizedType(List::class.java, AreaOfInterestItem::class.java)
