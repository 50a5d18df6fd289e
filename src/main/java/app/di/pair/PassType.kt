/*
 * Maps each pass category to a display label, sort position and icon, and matches product names to
 * a category by tag text.
 */
package app.di.pair

import productowner.contract.DrawableIds

enum class PassType(
        val tagName: String,
        val productGroupName: String,
        val orderNum: Int,
        val icon: Int
) {
    ADULT_PASS("", "Felnőtt (teljes árú)", 1, DrawableIds.ADULT_PASS_ICON),
    STUDENT_PASS("közoktatásban tanulóknak", "Általános / középiskolai diák", 2, DrawableIds.STUDENT_PASS_ICON),
    UNIVERSITY_STUDENT_PASS("felsőoktatásban tanulóknak", "Felsőoktatási diák", 3, DrawableIds.UNIVERSITY_STUDENT_PASS_ICON),
    RETIRED_PASS("nyugdíjasoknak", "Nyugdíjas", 4, DrawableIds.RETIRED_PASS_ICON),
    WITH_CHILD_PASS("kisgyerekeseknek", "Kisgyerekes", 5, DrawableIds.WITH_CHILD_PASS_ICON);

    companion object {
        /**
         * Compares case-insensitively and takes the last entry, in declaration order, whose tag
         * occurs in the name, or null if none does.
         */
        fun findByProductName(productName: String): PassType? =
                entries.findLast { productName.lowercase().contains(it.tagName.lowercase()) }
    }
}
