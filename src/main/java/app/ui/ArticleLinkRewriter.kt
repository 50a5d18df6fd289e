/*
 * Makes root-relative href links absolute by prefixing https and the article URL's host; null
 * input stays null.
 */
package app.ui

import android.net.Uri

private val relativeHrefPattern = Regex("href=\"((?!https)\\/)")

fun rewriteRelativeLinks(str: String?, articleUrl: String): String? =
  str?.let { input: String ->
    relativeHrefPattern.replace(input, "href=\"https://${Uri.parse(articleUrl).host}/")
  }
