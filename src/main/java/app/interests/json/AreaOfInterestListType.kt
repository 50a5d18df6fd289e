package app.interests.json

import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import o40.x_2

/**
 * A single parameterized List<AreaOfInterestItem> type is shared by both adapter lookups.
 */
val listType = x_2.j(List::class.java, AreaOfInterestItem::class.java)
