package com.obrevik.media.network.dto

import com.squareup.moshi.JsonClass

/**
 * Answer of an image upload: the id under which the server keeps the image.
 */
@JsonClass(generateAdapter = true)
data class PostImageResult(val imageDataGuid: String)
