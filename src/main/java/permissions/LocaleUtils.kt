/*
 * Reads the configuration's first locale language and compares it, lowercased, against the
 * Hungarian code.
 */
package permissions

import android.content.res.Configuration

fun Configuration.isNotHungarian() = getLanguage().lowercase() != HUNGARIAN_LANGUAGE_ID

fun Configuration.getLanguage(): String = locales[0].language

private const val HUNGARIAN_LANGUAGE_ID = "hu"
