/*
 * Lists ticket categories, each with a match tag, a display heading and a sort number.
 */
package app.di.pair

enum class TicketType(
        val tagName: String,
        val productTagName: String,
        val orderNum: Int
) {

    SINGLE_TICKETS("", "Jegyek eseti utazáshoz", 10),
    DAY_WEEK_TICKETS("Napijegyek", "Napi és hetijegyek", 20),
    PRIVATE_PASS("Magánszemély", "Magánszemély bérletek", 30),
    BUSINESS_PASS("Céges", "Céges bérletek", 40);

    companion object {
        /**
         * The match is case-insensitive, and the last entry whose tag occurs in the input wins.
         * When no entry matches, orEmpty returns an empty string.
         */
        fun findByTag(tag: String): String {
            return entries.findLast { tag.lowercase().contains(it.tagName.lowercase()) }?.productTagName.orEmpty()
        }
    }
}
