package countries

import android.content.Context
import com.obrevik.budapest13.R

/**
 * The header picture for each language of the picker, in the order of R.array.language_countries.
 */
object Countries {
    /**
     * The drawable shown for the country of the chosen language; the first one for a country that
     * has none.
     */
    fun indexOf(context: Context, countryCode: String): Int {
        val countries = context.resources.getStringArray(R.array.language_countries)
        val pictures = context.resources.obtainTypedArray(R.array.language_pictures)
        val picture = pictures.getResourceId(countries.indexOf(countryCode).coerceAtLeast(0), 0)
        pictures.recycle()
        return picture
    }
}
