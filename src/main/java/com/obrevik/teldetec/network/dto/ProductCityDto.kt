/*
 * Describes a city by id and name, with its list of product owners.
 */
package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductCityDto(
    val cityId: String,
    val cityName: String,
    val productOwners: List<ProductOwnerDto>
)
