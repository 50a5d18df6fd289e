/*
 * Moshi JSON model holding two optional distance texts.
 */
package com.obrevik.teldetec.productlist.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewData(
    val distanceInfoHu: String?,
    val distanceInfoEn: String?,
)
