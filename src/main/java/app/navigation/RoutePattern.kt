/*
 * Wraps a regex with named groups. match tests the whole url and returns the named captures as
 * route parameters, or returns Unmatched.
 */
package app.navigation

import com.google.code.regexp.Pattern

class RoutePattern(pattern: String) {
    private val matcher = Pattern.compile(pattern)

    sealed class MatchResult {
        class Matched(val parameters: Map<String, String>) : MatchResult()
        class Unmatched : MatchResult()
    }

    fun match(url: String): MatchResult {
        val matchResult = matcher.matcher(url)
        return if (matchResult.matches()) {
            // Only the first map from namedGroups is used. A pattern without groups yields empty
            // parameters.
            val params = if (matchResult.groupCount() > 0) {
                matchResult.namedGroups().firstOrNull() ?: emptyMap()
            } else {
                emptyMap()
            }
            MatchResult.Matched(params)
        } else {
            MatchResult.Unmatched()
        }
    }
}
