/*
 * Holds one translation of a news entry, with every field mutable and defaulting to 0 or null, so
 * any key may be absent. The "Month" key fills date.
 */
package com.obrevik.brineren.network.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslationDto(
    @field:Json(name = "News_Translations_Id")
    var newsTranslationsId: Int = 0,
    @field:Json(name = "Lang")
    var lang: String? = null,
    @field:Json(name = "Title")
    var title: String? = null,
    @field:Json(name = "Subtitle")
    var subtitle: String? = null,
    @field:Json(name = "Content")
    var content: String? = null,
    @field:Json(name = "Month")
    var date: String? = null
)
