/*
 * Returns the first rule whose services are all present. Large images skip rules with no services,
 * and no match, or null services with non-empty rules, gives null.
 */
package app.icons

object IconResolver {
@Suppress("UNUSED")
fun resolveIcon(services: List<String>?, largeImage: Boolean = false): Int? {
    return icons.filter { placeIconRule ->
        (services ?: emptyList()).containsAll(placeIconRule.serviceList)
                && !(largeImage && placeIconRule.serviceList.isEmpty())
    }.let { if (largeImage) it.firstOrNull()?.largeImageResId else it.firstOrNull()?.smallImageResId }
}
}
