package app.dashboard.order

import android.content.Context
import androidx.core.content.edit
import app.ui.DashboardItemType
import option.None
import option.Option
import option.Some

class SharedPrefsItemOrderRepository(
    context: Context
) : ItemOrderRepository {

    private companion object {
        private const val SHARED_PREF_FILE_NAME = "dashboard_item_order_repo"
        private const val SHARED_PREF_KEY = "dashboard_item_order_list"

        private const val DELIMITER = "|"
    }

    private val prefs = context.getSharedPreferences(SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)

    override fun save(itemOrderList: List<DashboardItemType>) {
        // Each item is written by its enum name, which is what load matches against.
        val stringToSave = itemOrderList.joinToString(separator = DELIMITER)
        prefs.edit {
            putString(SHARED_PREF_KEY, stringToSave)
        }
    }

    override fun load(): Option<List<DashboardItemType>> {
        val encoded = prefs.getString(SHARED_PREF_KEY, null)

        val list = encoded?.split(DELIMITER)
            ?.map { name -> DashboardItemType.values().firstOrNull { it.name == name } }

        // A saved empty list is stored as "", and split on it yields [""]; that, like any stored
        // name that is no longer a DashboardItemType constant, maps to null and loads as None.
        return if (list.isNullOrEmpty() || list.contains(null)) {
            None
        } else {
            Some(list.filterNotNull())
        }
    }

}
