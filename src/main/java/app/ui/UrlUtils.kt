/*
 * String helpers for server URLs and query strings.
 */
package app.ui

import android.net.Uri

fun getSubdomain(serverBaseUrl: String): String =
  serverBaseUrl
    .replace("https://", "")
    .let { clean ->
      val endIndex = clean.indexOf("/").let { if (it < 0) clean.length else it }
      // Starts after the first dot, or at 0 if there is none, so a.b.c/x gives b.c.
      val startIndex = clean.indexOf(".") + 1
      clean.substring(startIndex, endIndex)
    }

fun Uri.parseQueryParams(): Map<String, String> =
  encodedQuery?.let { query: String ->
    query.split("&").map { keyValue ->
      val keyValuePair = keyValue.split("=", limit = 2)
      (keyValuePair[0] to (keyValuePair.takeIf { it.size > 1 }?.let { Uri.decode(it[1]) } ?: keyValuePair[0]))
    }.toMap()
  } ?: emptyMap()

fun String.escapeQueryMarker() = replace("?", "__")
