/*
 * Card-number helpers: a Luhn checksum test, removal of every character outside 0-9, and grouping
 * into space-separated blocks of four. Callers strip non-digits before the checksum test.
 */
package app.common.util

private val nonDigitPattern = Regex("[^0-9]")

// Luhn checksum: every second digit from the right is doubled.
fun isValidLuhnNumber(number: String): Boolean {

    if (number.isBlank()) return false

    var sum = 0
    var even = false

    for (i in number.length - 1 downTo 0) {
        val n = number[i].code - '0'.code
        // Doubled digits above 9 lose 9, so 7 becomes 14 and then 5.
        sum += if (even) (n * 2).let { if (it > 9) it - 9 else it } else n
        even = !even
    }

    return sum % 10 == 0
}

fun String.stripNonDigits(): String {
    return nonDigitPattern.replace(this, replacement = "")
}

fun String?.formatCardNumber() = this?.chunked(4)?.let{
    it.joinToString(" ").toString()
}
