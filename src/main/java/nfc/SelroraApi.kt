/*
 * Declares the Selrora network calls as RxJava Singles. They cover login, status, credit balance,
 * card requests and updates, name on card, history and location lookup by zip code. The interface
 * keeps no state and sets no order of calls, so sequencing is left to the caller.
 */
package nfc

import com.obrevik.selrora.network.dto.CreditBalanceResponseWrapperDto
import com.obrevik.selrora.network.dto.HistoryResponseWrapperDto
import com.obrevik.selrora.network.dto.LocationsByZipResponseWrapperDto
import com.obrevik.selrora.network.dto.LoginResponseWrapperDto
import com.obrevik.selrora.network.dto.NameOnCardResponseWrapperDto
import com.obrevik.selrora.network.dto.RequestCardResponseWrapperDto
import com.obrevik.selrora.network.dto.ResponseWrapperDto
import io.reactivex.rxjava3.core.Single

/**
 * Selrora endpoints; each call emits a single wrapped response.
 */
interface SelroraApi {
    fun fetchLogin(): Single<LoginResponseWrapperDto>
    fun fetchStatus(): Single<ResponseWrapperDto>
    fun fetchCreditBalance(): Single<CreditBalanceResponseWrapperDto>
    /**
     * Login fields arrive as a plain map of string keys to string values, and the result has the
     * same DTO type as fetchLogin.
     */
    fun loginWithValues(values: Map<String, String>): Single<LoginResponseWrapperDto>
    fun requestCard(): Single<RequestCardResponseWrapperDto>
    /**
     * A generic call named by the method string, which returns the same plain ResponseWrapperDto
     * as fetchStatus.
     */
    fun callMethod(method: String): Single<ResponseWrapperDto>
    fun requestCardStatus(): Single<RequestCardResponseWrapperDto>
    fun fetchNameOnCard(firstName: String, lastName: String): Single<NameOnCardResponseWrapperDto>
    fun fetchHistory(): Single<HistoryResponseWrapperDto>
    /**
     * requestCardWithValues and requestCardUpdate take the same map shape and return the same card
     * response type as requestCard and requestCardStatus.
     */
    fun requestCardWithValues(values: Map<String, String>): Single<RequestCardResponseWrapperDto>
    fun requestCardUpdate(values: Map<String, String>): Single<RequestCardResponseWrapperDto>
    fun fetchLocationsByZip(zipCode: String): Single<LocationsByZipResponseWrapperDto>
}
