package app.ui

import q2.g_2
import q2.j_2

/**
 * Null, blank, or any URL containing "/null" is invalid, catching paths built from a null value.
 */
fun isValidUrl(url: String?) =
    url?.isNotBlank() == true && url.contains("/null").not()

/**
 * Builds a [g_2] for the given URL with an "Accept" header and optional authorization.
 *
 * @param url The target endpoint URL; "http:" is replaced with "https:".
 * @param authorization Optional value for the "Authorization" header.
 * @return A configured [g_2], or null if [url] is null.
 */
fun buildRequest(url: String?, authorization: String? = null) = url?.let {
    g_2(
        url.replace("http:", "https:"),
        j_2.a_2().also { headers ->
            headers.a("Accept", "*/*")
            authorization?.let { headers.a("Authorization", it) }
        }.c()
    )
}
