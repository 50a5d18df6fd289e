package app.report2

import app.ui.selectedLocale2

fun ReportCategoryTitles.getLocalizedTitle(): String? {
    // Falls back to the "en" title; returns null when neither language is present.
    return titles[selectedLocale2.language] ?: titles["en"]
}

fun ReportCategoryTitles.getLocalizedTitleFor(language: String): String? {
    return titles[language] ?: titles["en"]
}
