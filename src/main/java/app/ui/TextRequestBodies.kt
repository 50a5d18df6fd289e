/*
 * Wraps strings as OkHttp text/plain request bodies, with nullable variants that give null instead
 * of a body.
 */
package app.ui

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object TextRequestBodies {
    fun toRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaType())
    }

    /**
     * Distinct JVM names are needed because both extensions would otherwise compile to the same
     * JVM signature.
     */
    @JvmName("stringToRequestBody") fun String.toRequestBody(): RequestBody = toRequestBody(this)
    @JvmName("nullableToRequestBody") fun String?.toRequestBody(): RequestBody? = toRequestBodyOrNull(this)

    fun toRequestBodyOrNull(value: String?): RequestBody? {
        // Null and the literal text "null" in any case, such as "NULL", both give no body.
        return if (value == null || value.lowercase() == "null") null else toRequestBody(value)
    }
}
