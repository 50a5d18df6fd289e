/*
 * Holds raw media bytes with a type code and a content type, which default to 0 and JPEG; custom
 * equality and hashing compare the bytes by content.
 */
package com.obrevik.common.domain.model

import androidx.annotation.Keep

@Keep
data class Media(
    val mediaType: Int = 0,
    val contentType: String = "image/jpeg",
    val content: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Media

        if (mediaType != other.mediaType) return false
        if (contentType != other.contentType) return false
        // contentEquals compares the bytes one by one, whereas == on arrays would compare
        // references.
        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaType
        result = 31 * result + contentType.hashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }
}
