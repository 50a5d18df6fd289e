package app.interests.json

import java.net.URLEncoder

/**
 * Builds a proper connect/authorize "callback" url from the given [redirectUrl].
 */
fun buildAuthorizeUrl(redirectUrl: String, partnerId: String): String =
    buildString {
        append("/connect/authorize/callback")
        append("?response_type=token")
        append("&scope=api")
        append("&client_id=mobile_client")
        append("&redirect_uri=")
        // Only redirectUrl is URL-encoded. partnerId is appended as given, so it must already be
        // safe in a query string.
        append(URLEncoder.encode(redirectUrl, "utf-8"))
        append("&partnerId=")
        append(partnerId)
    }
