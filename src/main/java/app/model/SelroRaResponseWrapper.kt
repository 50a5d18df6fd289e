/*
 * Pairs response meta with an optional session payload of type T.
 */
package app.model

data class SelroRaResponseWrapper<T : SelroRaFormSession?>(
    val meta: SelroRaMeta,
    val response: T?
)
