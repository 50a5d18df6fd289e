/*
 * Maps a DTO type string to the app's field type name. Unknown types fall back to "text", and a
 * checkbox becomes "single_checkbox" unless isMultiple is true.
 */
package app.mapping3

fun toFieldType(dtoType: String, isMultiple: Boolean) = when (dtoType) {
    "hidden" -> "hidden"
    "number" -> "number"
    "select" -> "select"
    "tel" -> "tel"
    "date" -> "date"
    "email" -> "email"
    "radio" -> "radio"
    "password" -> "password"
    "checkbox" -> if (isMultiple) {
        "checkbox"
    } else {
        "single_checkbox"
    }

    else -> "text"
}
