/*
 * Declares the card service operations. Remote calls return a Single of a SelroRaResponseWrapper,
 * so the caller decides when the request runs. The save, clear and reset members return nothing
 * and act on local storage right away. createCard, though it returns a Single, also stores the new
 * card.
 */
package app.selrora

import app.model.LocationsByZipResponse
import app.model.LoginResponse
import app.model.NameOnCardResponse
import app.model.RequestCardResponse
import app.model.SelroRaCard
import app.model.SelroRaFormSession
import app.model.SelroRaResponseWrapper
import app.model.SelroRaWidgetInfo
import io.reactivex.rxjava3.core.Single

interface SelroRaRepository {
    fun clearMethod(method: String): Single<SelroRaResponseWrapper<SelroRaFormSession>>
    fun clearSession()
    fun clearWidgetInfo()
    fun createCard(cardNumber: String): Single<SelroRaCard>
    fun getLocations(zipCode: String): Single<SelroRaResponseWrapper<LocationsByZipResponse>>
    /**
     * In SelroRaRepositoryImpl, each read of this property and of requestCard and
     * requestCardEmails builds a new Single, which issues its request only when subscribed.
     */
    val loginStatus: Single<SelroRaResponseWrapper<LoginResponse>>
    fun login(values: Map<String, String>): Single<SelroRaResponseWrapper<LoginResponse>>
    fun logout(): Single<SelroRaResponseWrapper<SelroRaFormSession>>
    val requestCard: Single<SelroRaResponseWrapper<RequestCardResponse>>
    val requestCardEmails: Single<SelroRaResponseWrapper<RequestCardResponse>>
    fun getNameOnCard(
        firstName: String,
        lastName: String
    ): Single<SelroRaResponseWrapper<NameOnCardResponse>>

    fun saveCard(selroRaCard: SelroRaCard)
    fun saveWidgetInfo(selroRaWidgetInfo: SelroRaWidgetInfo)
    fun submitRequest(
        values: Map<String, String>
    ): Single<SelroRaResponseWrapper<RequestCardResponse>>
    fun submitRequestForm(
        values: Map<String, String>
    ): Single<SelroRaResponseWrapper<RequestCardResponse>>
    fun resetCardState()
}
