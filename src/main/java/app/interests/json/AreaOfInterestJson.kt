package app.interests.json

import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import fa0.a_2
import o40.t_2

/**
 * Converts lists of [AreaOfInterestItem] to and from JSON.
 */
class AreaOfInterestJson {

    companion object Codec {

        /**
         * Failures are logged and give "", so callers cannot tell a failed conversion from a
         * stored empty value.
         */
        fun toJson(moshi: t_2, areaOfInterestItems : List<AreaOfInterestItem>?): String =
            try {
                val adapter = moshi.d<List<AreaOfInterestItem>>(listType)
                adapter.i(areaOfInterestItems)
            } catch (e: Exception) {
                // Log the exception and fall back to an empty value.
                a_2.a.e(e)
                ""
            }


        fun parseList(moshi: t_2, areaOfInterestItemListJson: String): List<AreaOfInterestItem> =
            try {
                val adapter = moshi.d<List<AreaOfInterestItem>>(listType)
                // A null parse result and any exception both give an empty list, which is what ""
                // from toJson parses back to.
                adapter.b(areaOfInterestItemListJson) ?: emptyList()
            } catch (e: Exception) {
                // Log the exception and fall back to an empty value.
                a_2.a.e(e)
                emptyList()
            }
    }

}
