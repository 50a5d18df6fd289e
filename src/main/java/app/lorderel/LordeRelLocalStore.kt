/*
 * Persists each user's selected areas of interest as one JSON string in private shared
 * preferences. The user string is appended to a fixed key. Saving serializes with Moshi through
 * AreaOfInterestJson, reading parses the string back into an Option, and clearing drops that
 * user's key. Serialization and parse failures are logged and then treated as nothing to save or
 * nothing stored.
 */
package app.lorderel

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.interests.json.AreaOfInterestJson
import option.None
import option.Option
import option.Some
import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import com.squareup.moshi.Moshi
import timber.log.Timber

class LordeRelLocalStore(
    context: Context,
    private val moshi: Moshi
) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE)

    fun saveUserSelection(user: String, selectedLordeRel: List<AreaOfInterestItem>) {
        val selectedLordeRelJson = try {
            AreaOfInterestJson
                .toJson(moshi, selectedLordeRel)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

        // When serialization fails nothing is written, so any earlier selection for this user
        // stays in place.
        if (selectedLordeRelJson != null) {
            sharedPreferences.edit().apply {
                putString("${SELECTED_AREA_OF_INTERESTS_KEY}_$user", selectedLordeRelJson)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                apply()
            }
        }
    }

    fun getUserSelection(user: String): Option<List<AreaOfInterestItem>> {
        // For user "u1" the key is "user_selected_area_of_interests_key_u1".
        val selectedLordeRelJson = sharedPreferences.getString("${SELECTED_AREA_OF_INTERESTS_KEY}_$user", null)

        return if (selectedLordeRelJson != null) {
            val selectedAreaOfInterestItems = try {
                AreaOfInterestJson
                    .parseList(moshi, selectedLordeRelJson)
                    .takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            if (selectedAreaOfInterestItems != null) {
                Some(selectedAreaOfInterestItems)
            } else None
        } else {
            None
        }
    }

    fun clearUserSelection(user: String) {
        // The core-ktx edit block applies the removals when it finishes.
        sharedPreferences.edit {
            // Only an exact key match is removed; a user with no saved entry leaves the
            // preferences unchanged.
            for (entry in sharedPreferences.all) {
                if (entry.key == "${SELECTED_AREA_OF_INTERESTS_KEY}_$user") {
                    remove(entry.key)
                }
            }
        }
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "user_selected_area_of_interests_name"

        private const val SELECTED_AREA_OF_INTERESTS_KEY = "user_selected_area_of_interests_key"
    }
}
