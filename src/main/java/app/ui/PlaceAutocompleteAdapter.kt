/*
 * Backs an ArrayAdapter with Google Places address predictions for the city plus the typed text,
 * limited to one country. Each filter pass cancels the previous query, posts a clear of cities to
 * the main thread and starts a new prediction request. performFiltering returns before the request
 * finishes, so the Filter framework publishes an empty result first; the success listener then
 * fills cities and calls publishResults itself. getCount and getItem read cities directly rather
 * than the ArrayAdapter's own list.
 */
package app.ui

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import timber.log.Timber
import java.util.Locale

class PlaceAutocompleteAdapter(
    context: Context,
    textViewResourceId: Int,
    private val cityProvider: () -> String?,
    private val language: String,
    private val country: String
) :
    ArrayAdapter<String>(context, textViewResourceId) {

    /**
     * createClient throws IllegalStateException when Places is not initialized; the client is then
     * null and every filter pass returns empty results.
     */
    private val placesClient: PlacesClient? by lazy {
        try {
            Places.createClient(context)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            null
        }
    }
    private var cities = mutableListOf<String>()
    private var currentRequest: FindAutocompletePredictionsRequest? = null
    private var cancellationSource: CancellationTokenSource? = null

    init {
        // Places must be initialized before createClient, and init runs at construction, before
        // the lazy client is first read.
        Places.initialize(context, unmaskValue("65|80|136|118|111|156|107|121|153|179|177|196|199|148|183|219|168|176|234|218|208|223|209|231|272|224|250|295|299|285|325|318|289|288|346|367|319|304|369"), Locale(language))
    }

    override fun getCount(): Int {
        return cities.size
    }

    override fun getItem(index: Int): String {
        return cities[index]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                // Without a Places client there is nothing to query.
                if (placesClient == null) return FilterResults()
                // Forget the previous request before starting a new one.
                // Cancel the earlier request so its listeners no longer add to cities.
                cancellationSource?.cancel()
                // Dropped here and again by the completion listener, so it is non-null only while
                // a request is in flight.
                if (currentRequest != null) {
                    currentRequest = null
                }

                val results = FilterResults()

                // Cleared on the main thread, where getCount and getItem read the same list.
                Handler(Looper.getMainLooper()).post { cities.clear() }

                // A null constraint sends no request, leaving only the queued clear and an empty
                // result.
                constraint?.let {
                    val source = CancellationTokenSource()
                    cancellationSource = source
                    val request = FindAutocompletePredictionsRequest.builder()
                        .setTypeFilter(TypeFilter.ADDRESS)
                        .setCountry(country)
                        .setQuery("${cityProvider()} $it")
                        .build()
                    currentRequest = request

                    // The captured source token lets this request's success listener discard its
                    // response once a newer pass has cancelled it.
                    placesClient!!.findAutocompletePredictions(request)
                        .addOnCompleteListener { currentRequest = null }
                        .addOnSuccessListener { response ->
                            if (source.token.isCancellationRequested) return@addOnSuccessListener
                            // getPrimaryText(null) returns the prediction's main text without
                            // styling spans.
                            cities.addAll(response.autocompletePredictions.map { prediction -> prediction.getPrimaryText(null).toString() }
                                .toList())
                            results.values = cities
                            results.count = cities.size
                            // Called directly because the framework has already published the
                            // empty results returned below.
                            publishResults(constraint, results)
                        }
                }
                // Still empty at this point, so the framework's publishResults call takes the
                // invalidated branch.
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A positive count refreshes the list; zero or null results mark the data invalid.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }
}
