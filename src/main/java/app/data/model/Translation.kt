/*
 * Mutable record of one language's texts; every property has a default, so a no-argument
 * constructor exists.
 */
package app.data.model

data class Translation(
    var newsTranslationsId: Int = 0,
    var lang: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var content: String? = null,
    var date: String? = null
)
