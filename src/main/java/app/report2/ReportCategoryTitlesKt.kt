/*
 * Looks up a title by language, falling back to the English entry, or null if neither exists.
 */
package app.report2

import app.ui.getSelectedLocale

fun ReportCategoryTitles.getLocalizedTitle(): String? {
    return titles[getSelectedLocale().language] ?: titles["en"]
}

fun ReportCategoryTitles.getLocalizedTitleFor(language: String): String? {
    return titles[language] ?: titles["en"]
}
