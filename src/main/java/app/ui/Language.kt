package app.ui

/**
 * All supported languages in the app with their display names.
 * Controls which languages are shown in language picker.
 */
enum class Language(val languageTag: String, val languageName: Int) {
    /**
     * The declaration order is the order shown in the language picker.
     */
    ENGLISH(
        "en-US",
        R.string.english_language
    ),
    HUNGARIAN(
        "hu-HU",
        R.string.hungarian_language
    ),
    SPANISH(
        "es-ES",
        R.string.spanish_language
    ),
    CHINESE(
        "zh-TW",
        R.string.chinese_language
    )
}
