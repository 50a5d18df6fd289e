package app.ui

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/**
 * Null, blank, or any URL containing "/null" is invalid, catching paths built from a null value.
 */
fun isValidUrl(url: String?) =
    url?.isNotBlank() == true && url.contains("/null").not()

/**
 * Builds a [GlideUrl] for the given URL with an "Accept" header and optional authorization.
 *
 * @param url The target endpoint URL; "http:" is replaced with "https:".
 * @param authorization Optional value for the "Authorization" header.
 * @return A configured [GlideUrl], or null if [url] is null.
 */
fun buildRequest(url: String?, authorization: String? = null) = url?.let {
    GlideUrl(
        url.replace("http:", "https:"),
        LazyHeaders.Builder().also { headers ->
            headers.addHeader("Accept", "*/*")
            authorization?.let { headers.addHeader("Authorization", it) }
        }.build()
    )
}
