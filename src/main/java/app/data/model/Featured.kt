/*
 * Holds one featured item as a mutable data class with every field nullable; FeaturedNews is a
 * typealias, so both names refer to the same type.
 */
package app.data.model

import java.util.Date

/** The name most callers import for this class. */
typealias FeaturedNews = Featured

/**
 * Numeric fields default to 0 except sortOrder, which defaults to null like the dates, strings and
 * lists, so the no-argument constructor fills these defaults.
 */
data class Featured(
    var newsId: Int? = 0,
    var list: Int? = 0,
    var position: Int? = 0,
    var dateFrom: Date? = null,
    var dateTo: Date? = null,
    var approved: Int? = 0,
    var visible: Int? = 0,
    var alnoLorId: Int? = 0,
    var programTypeId: Int? = 0,
    var programSubtypeId: Int? = 0,
    var link: String? = null,
    var image: String? = null,
    var imageRetina: String? = null,
    var imageSmall: String? = null,
    var images: List<ImageWithSize>? = null,
    var programPageChance: String? = null,
    var translations: List<Translation>? = null,
    var search: String? = null,
    var venue: String? = null,
    var type: String? = null,
    var rate: String? = null,
    var programType: String? = null,
    var sortOrder: Int? = null,

)
