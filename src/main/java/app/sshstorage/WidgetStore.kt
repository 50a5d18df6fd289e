package app.sshstorage

import android.content.Context
import app.model.SelroRaWidgetInfo
import option.None
import option.Option
import option.Some

/** What the home-screen widget shows: the name on the card and its number. */
interface WidgetStore {
    fun getWidgetInfo(): Option<SelroRaWidgetInfo>
    fun saveWidgetInfo(widgetInfo: SelroRaWidgetInfo)
    fun clearWidgetInfo()
}

class SshWidgetPreferences(context: Context) : WidgetStore {
    private val preferences = context.getSharedPreferences("selrora_widget", Context.MODE_PRIVATE)

    override fun getWidgetInfo(): Option<SelroRaWidgetInfo> =
        if (preferences.getBoolean("stored", false)) {
            Some(SelroRaWidgetInfo(preferences.getString("name_on_card", null), preferences.getString("card_number", null)))
        } else {
            None
        }

    override fun saveWidgetInfo(widgetInfo: SelroRaWidgetInfo) {
        preferences.edit()
            .putBoolean("stored", true)
            .putString("name_on_card", widgetInfo.nameOnCard)
            .putString("card_number", widgetInfo.cardNumber)
            .apply()
    }

    override fun clearWidgetInfo() {
        preferences.edit().clear().apply()
    }
}
