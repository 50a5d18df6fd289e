package nfc

import com.obrevik.selrora.network.dto.CreditBalanceResponseWrapperDto
import com.obrevik.selrora.network.dto.HistoryResponseWrapperDto
import com.obrevik.selrora.network.dto.LocationsByZipResponseWrapperDto
import com.obrevik.selrora.network.dto.LoginResponseWrapperDto
import com.obrevik.selrora.network.dto.NameOnCardResponseWrapperDto
import com.obrevik.selrora.network.dto.RequestCardResponseWrapperDto
import com.obrevik.selrora.network.dto.ResponseWrapperDto
import io.reactivex.rxjava3.core.y_2

/**
 * Selrora endpoints; each call emits a single wrapped response.
 */
interface SelroraApi {
    fun fetchLogin(): y_2<LoginResponseWrapperDto>
    fun fetchStatus(): y_2<ResponseWrapperDto>
    fun fetchCreditBalance(): y_2<CreditBalanceResponseWrapperDto>
    /**
     * Form values are passed as a key-value map.
     */
    fun loginWithValues(values: Map<String, String>): y_2<LoginResponseWrapperDto>
    fun requestCard(): y_2<RequestCardResponseWrapperDto>
    /**
     * Calls a server method chosen by name and returns the generic wrapper.
     */
    fun callMethod(method: String): y_2<ResponseWrapperDto>
    fun requestCardStatus(): y_2<RequestCardResponseWrapperDto>
    fun fetchNameOnCard(firstName: String, lastName: String): y_2<NameOnCardResponseWrapperDto>
    fun fetchHistory(): y_2<HistoryResponseWrapperDto>
    /**
     * Three card calls share one response type: plain request, request with values, and update.
     */
    fun requestCardWithValues(values: Map<String, String>): y_2<RequestCardResponseWrapperDto>
    fun requestCardUpdate(values: Map<String, String>): y_2<RequestCardResponseWrapperDto>
    /**
     * Looks up locations for the given zip code.
     */
    fun fetchLocationsByZip(zipCode: String): y_2<LocationsByZipResponseWrapperDto>
}
