// Stand-in for the Google Places SDK: the prediction model types PlaceAutocompleteAdapter uses.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle

enum class TypeFilter { ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS }

class AutocompletePrediction(private val primaryText: String) {
    fun getPrimaryText(style: CharacterStyle?): CharSequence = primaryText
}
