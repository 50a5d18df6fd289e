/*
 * Null-tolerant string helpers: capitalizing the first character, a lowercase SHA-512 hex digest,
 * and turning empty or blank strings into null.
 */
package app.ui

import java.security.MessageDigest

fun String?.capitalize(): String? {
    this?.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase() else it.toString()
    }?.apply { return this }
    return null
}

fun String?.sha512Hex(): String? {
    if (this == null) return null
    val digest = MessageDigest.getInstance("SHA-512")
    val bytes = digest.digest(toByteArray())
    val hexChars = "0123456789ABCDEF"
    val result = StringBuilder(bytes.size * 2)
    for (byte in bytes) {
        // The 0x0f mask removes sign extension: byte -1 gives -1 shr 4 = -1, masked to 15, so 'F',
        // lowercased to "ff" at the end.
        result.append(hexChars[byte.toInt() shr 4 and 0x0f])
        result.append(hexChars[byte.toInt() and 0x0f])
    }
    return result.toString().lowercase()
}

fun String.nullIfEmpty(): String? = if(isEmpty()) null else this

fun CharSequence.charSequenceToNullIfEmpty(): String? = this.toString().nullIfEmpty()

/**
 * Blank input becomes null; anything else is returned trimmed.
 */
fun String.trimToNull(): String? = if(isNotBlank()) trim() else null
