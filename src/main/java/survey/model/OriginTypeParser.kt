/*
 * Only exact lowercase marketing gives MARKETING; null or anything else gives COMMON.
 */
package survey.model

object OriginTypeParser {
    @JvmStatic
    fun parse(name: String?): OriginType {
        return when (name) {
            "marketing" -> OriginType.MARKETING
            else -> OriginType.COMMON
        }
    }
}
