/*
 * Maps the Wi-Fi access DTO to its model, replacing a null user name with an empty string.
 */
package dtomapping

import app.talravik.WifiAccessItem
import com.obrevik.citycard.network.dto.WifiAccessItemDto

fun WifiAccessItemDto.toWifiAccessItem(): WifiAccessItem {
    return WifiAccessItem(
        userName = this.userName.orEmpty(),
        password = this.password,
    )
}
