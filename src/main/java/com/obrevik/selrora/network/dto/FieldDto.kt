/*
 * Describes one form input as sent in JSON, with snake_case keys such as prefix_txt and error_msg
 * mapped to Kotlin names. Only name and type are non-null, so a field cannot be built without
 * them; every other property is nullable and most default to null when absent.
 */
package com.obrevik.selrora.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * value and options are typed Any, so Moshi decodes them into plain maps, lists, strings, numbers
 * or booleans that callers must inspect by type before use.
 */
@JsonClass(generateAdapter = true)
data class FieldDto(
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: Any?,
    @Json(name = "label") val label: String?,
    @Json(name = "placeholder") val placeholder: String? = null,
    @Json(name = "maxlength") val maxLength: Int? = null,
    @Json(name = "disabled") val isDisabled: Boolean? = null,
    @Json(name = "readonly") val isReadOnly: Boolean? = null,
    @Json(name = "required") val isRequired: Boolean? = null,
    @Json(name = "min") val min: Int? = null,
    @Json(name = "max") val max: Int? = null,
    @Json(name = "step") val step: Int? = null,
    @Json(name = "tooltip") val tooltip: String? = null,
    @Json(name = "prefix_txt") val prefixText: String? = null,
    @Json(name = "suffix_txt") val suffixText: String? = null,
    @Json(name = "checked") val isChecked: Boolean? = null,
    @Json(name = "multiple") val isMultiple: Boolean? = null,
    @Json(name = "options") val options: Any? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "visible") val isVisible: Boolean? = null,
    @Json(name = "valid") val isValid: Boolean? = null,
    @Json(name = "error_msg") val errorMessage: String? = null
)
