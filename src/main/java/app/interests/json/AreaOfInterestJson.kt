package app.interests.json

import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import timber.log.Timber
import com.squareup.moshi.Moshi

/**
 * Converts lists of [AreaOfInterestItem] to and from JSON.
 */
class AreaOfInterestJson {

    companion object Codec {

        /**
         * Failures are logged and give "", so callers cannot tell a failed conversion from a
         * stored empty value.
         */
        fun toJson(moshi: Moshi, areaOfInterestItems : List<AreaOfInterestItem>?): String =
            try {
                val adapter = moshi.adapter<List<AreaOfInterestItem>>(listType)
                adapter.toJson(areaOfInterestItems)
            } catch (e: Exception) {
                // Log the exception and fall back to an empty value.
                Timber.e(e)
                ""
            }


        fun parseList(moshi: Moshi, areaOfInterestItemListJson: String): List<AreaOfInterestItem> =
            try {
                val adapter = moshi.adapter<List<AreaOfInterestItem>>(listType)
                // A null parse result and any exception both give an empty list, which is what ""
                // from toJson parses back to.
                adapter.fromJson(areaOfInterestItemListJson) ?: emptyList()
            } catch (e: Exception) {
                // Log the exception and fall back to an empty value.
                Timber.e(e)
                emptyList()
            }
    }

}
