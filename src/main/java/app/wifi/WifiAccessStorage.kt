package app.wifi

import app.talravik.WifiAccessItem
import option.Option

/**
 * The contract for loading, saving and clearing a single stored WifiAccessItem; save and clear
 * report success as a boolean.
 */
interface WifiAccessStorage {
    fun loadWifiAccessItem(): Option<WifiAccessItem>
    fun saveWifiAccessItem(wifiAccessItem: WifiAccessItem): Boolean
    fun clearWifiAccessItem(): Boolean
}
