/*
 * Builds and caches the country list for a picker: the ISO country codes, with one chosen country
 * (default "HU") always placed first and all others sorted by name. getCountries calls refresh,
 * which rebuilds the shared list and code map only when the first-country code or language changed
 * or the list is empty. Each entry holds a name in the locale from getSelectedLocale and another
 * in the requested language. clear empties only the list, which makes the next getCountries call
 * rebuild.
 */
package app.ui

import android.annotation.SuppressLint
import java.text.Normalizer
import java.util.Locale

object CountryList {

    private val countries = ArrayList<Country>()
    private val countriesByCode = LinkedHashMap<String, Country>()
    private var lastFirstCode: String? = null
    private var lastLanguageCode: String? = null

    @SuppressLint("DefaultLocale")
    private fun refresh(firstCountryCode: String?, languageCode: String?) {
        if ((lastFirstCode == firstCountryCode) && (lastLanguageCode == languageCode) && countries.isNotEmpty()) return
        lastFirstCode = firstCountryCode
        lastLanguageCode = languageCode
        countries.clear()
        countriesByCode.clear()
        val currentLanguage = Locale(languageCode ?: "")
        val countryCodes = Locale.getISOCountries()
        val countryList = mutableMapOf<String, Pair<String, String>>()
        val chosenLocale = getSelectedLocale()
        for (code in countryCodes) {
            // The first country is left out here so that it appears only once, inserted at index 0
            // after sorting.
            if (code != (firstCountryCode?.uppercase() ?: "HU")) {
                val current = Locale("", code)
                val displayName = current.getDisplayCountry(chosenLocale)
                val localizedName = current.getDisplayCountry(currentLanguage)
                // Keyed by display name, so if two codes share a display name, only the later code
                // survives.
                countryList[displayName] = Pair(code, localizedName)
            }
        }
        // Comparing the NFD forms puts an accented name by its base letter. For example,
        // "Österreich" becomes "O" plus a combining mark and sorts among the "O" names rather than
        // after "Z".
        val sortedList = countryList.toSortedMap(::compareDisplayNames)
        for ((displayName, pair) in sortedList) {
            val country = Country(pair.first, displayName, pair.second)
            countries.add(country)
            countriesByCode[pair.first] = country
        }
        val current = Locale("", (firstCountryCode?.uppercase() ?: "HU"))
        val displayName = current.getDisplayCountry(chosenLocale)
        val localizedName = current.getDisplayCountry(currentLanguage)
        val country = Country(firstCountryCode?.uppercase() ?: "HU", displayName, localizedName)
        // This insert comes after sorting, so the chosen country stays at the top whatever its
        // name.
        countries.add(0, country)
        countriesByCode[(firstCountryCode?.uppercase() ?: "HU")] = country
    }

    private fun compareDisplayNames(s1: String, s2: String): Int {
        val n1 = Normalizer.normalize(s1, Normalizer.Form.NFD)
        val n2 = Normalizer.normalize(s2, Normalizer.Form.NFD)
        return n1.compareTo(n2)
    }

    fun getCountries(firstCountryCode: String?, languageCode: String?): List<Country> {
        refresh(firstCountryCode, languageCode)
        // Returns the shared list instance itself, so a later refresh with other arguments clears
        // and refills what earlier callers hold.
        return countries
    }

    fun clear() {
        countries.clear()
    }

    /**
     * toString yields displayName, so anything that renders a Country as text shows the
     * selected-locale name.
     */
    data class Country(val code: String, val displayName: String, val localizedName: String) {
        override fun toString(): String {
            return displayName
        }
    }
}
