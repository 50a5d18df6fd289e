package com.obrevik.teldetec.network.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen produces FacadeElementDtoJsonAdapter for this class. All six fields are non-null,
 * so JSON missing any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class FacadeElementDto(

    /**
     * ID of element
     */
    val facadeElementId: String,

    /**
     * ID of other element, to which this element is connected.
     */
    val targetElementId: String,

    /**
     * Type of element, to which this element is connected.
     */
    val targetElementType: String,

    /**
     * Type of facade element.
     */
    val facadeElementType: String,

    val url: String,

    val uiViewData: String
)
