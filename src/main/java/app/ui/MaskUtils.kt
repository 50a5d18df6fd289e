package app.ui

/**
 * Decodes a masked value where each character is encoded as its numeric character code
 * plus its index times 7.
 *
 * Format: a sequence of numbers separated by pipe (`|`) characters.
 * Example: "123|456" --> characters are restored by subtracting `index * 7`.
 * Parts that are not numbers are skipped.
 *
 * @param maskedValue The encoded string containing numeric values separated by pipes.
 * @return The decoded original string.
 *
 * Example:
 * - For index 0, `char = (code - 0 * 7)`
 * - For index 1, `char = (code - 1 * 7)`
 */
fun unmaskValue(maskedValue: String): String {
    // Also returns "" for an empty input, so an empty mask and a blank result look the same.
    if (maskedValue.isNullOrEmpty()) {
        return ""
    }
    return maskedValue
        .split("|")
        .foldIndexed(
            ""
        ) { index, acc, code ->
            try {
                "$acc${(code.toInt() - index * 7).toChar()}"
            } catch (e: NumberFormatException) {
                // A skipped part still advances the index, so later characters keep their original
                // offsets; e.g. "104|x|115" gives codes 104 and 101.
                acc
            }
        }
}
