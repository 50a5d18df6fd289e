// Stand-in for the Google Places SDK client: predictions come from the stand-in server's address
// list (GET https://api.townapp.example/places/autocomplete?country=..&input=.., a JSON array of
// strings); without an answer the task fails and no prediction is shown.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.TypeFilter
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray

class FindAutocompletePredictionsRequest private constructor(
    val query: String?, val country: String?, val typeFilter: TypeFilter?
) {
    val cancellationToken: CancellationToken? = CancellationTokenSource().token

    class Builder {
        private var query: String? = null
        private var country: String? = null
        private var typeFilter: TypeFilter? = null
        fun setQuery(value: String?) = apply { query = value }
        fun setCountry(value: String?) = apply { country = value }
        fun setTypeFilter(value: TypeFilter?) = apply { typeFilter = value }
        fun build() = FindAutocompletePredictionsRequest(query, country, typeFilter)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        try {
            val enc = { v: String? -> URLEncoder.encode(v.orEmpty(), "UTF-8") }
            val body = URL("https://api.townapp.example/places/autocomplete?country=${enc(request.country)}&input=${enc(request.query)}").readText()
            val array = JSONArray(body)
            Tasks.forResult(FindAutocompletePredictionsResponse((0 until array.length()).map { AutocompletePrediction(array.getString(it)) }))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
}
