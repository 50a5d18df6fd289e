/*
 * Adapts the SelroraApi service and the card, widget and credential stores to SelroRaRepository.
 * Each remote member takes the service's Single, converts its DTO to a domain wrapper with a
 * mapping3 function, and subscribes on the io scheduler, so the request runs off the caller's
 * thread and only once subscribed. The save, clear and reset members call the stores directly on
 * the caller's thread. createCard writes to the card store as soon as it is called, not on
 * subscription.
 */
package app.selrora

import com.obrevik.selrora.network.dto.LocationsByZipResponseWrapperDto
import com.obrevik.selrora.network.dto.LoginResponseWrapperDto
import com.obrevik.selrora.network.dto.NameOnCardResponseWrapperDto
import com.obrevik.selrora.network.dto.RequestCardResponseWrapperDto
import com.obrevik.selrora.network.dto.ResponseWrapperDto
import app.mapping3.parseLocationsByZip
import app.mapping3.LoginMapper
import app.mapping3.parseNameOnCard
import app.mapping3.toRequestCardResult
import app.mapping3.toResponseResult
import app.model.HceCardInfo
import app.model.HceCardStatus
import app.model.LocationsByZipResponse
import app.model.LoginResponse
import app.model.NameOnCardResponse
import app.model.RequestCardResponse
import app.model.SelroRaCard
import app.model.SelroRaFormSession
import app.model.SelroRaResponseWrapper
import app.model.SelroRaWidgetInfo
import app.sshstorage.CardStore
import app.sshstorage.CredentialStore
import app.sshstorage.WidgetStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import nfc.SelroraApi

/**
 * credentialsRepository may be null; in that case clearSession clears only the stored card.
 */
class SelroRaRepositoryImpl constructor(
    private val selroRaService: SelroraApi,
    private val cardRepository: CardStore,
    private val widgetInfoRepository: WidgetStore,
    private val credentialsRepository: CredentialStore?,
) : SelroRaRepository {

    override val loginStatus: Single<SelroRaResponseWrapper<LoginResponse>>
        get() {
            return selroRaService.fetchLogin()
                .map(::mapLoginResponse)
                .subscribeOn(Schedulers.io())
        }

    /**
     * fetchStatus's response goes through toResponseResult, the same conversion clearMethod uses.
     */
    override fun logout(): Single<SelroRaResponseWrapper<SelroRaFormSession>> {
        return selroRaService.fetchStatus()
            .map(::mapLogoutDto)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The result is converted by LoginMapper, exactly as loginStatus converts its fetch.
     */
    override fun login(
        values: Map<String, String>
    ): Single<SelroRaResponseWrapper<LoginResponse>> {
        return selroRaService.loginWithValues(values)
            .map(::mapLoginDto)
            .subscribeOn(Schedulers.io())
    }

    override val requestCard: Single<SelroRaResponseWrapper<RequestCardResponse>>
        get() {
            return selroRaService.requestCard()
                .map(::mapRequestCardResponse)
                .subscribeOn(Schedulers.io())
        }

    /**
     * The method name goes to callMethod unchanged.
     */
    override fun clearMethod(method: String): Single<SelroRaResponseWrapper<SelroRaFormSession>> {
        return selroRaService.callMethod(method)
            .map(::mapClearResponse)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the card request status and then normalises the email fields of the form to lowercase.
     */
    override val requestCardEmails: Single<SelroRaResponseWrapper<RequestCardResponse>>
        get() {
            return selroRaService.requestCardStatus()
                .map(::mapCardRequestAfterFetch)
                .map(::lowercaseEmails)
                .subscribeOn(Schedulers.io())
        }

    override fun getNameOnCard(
        firstName: String,
        lastName: String,

    ): Single<SelroRaResponseWrapper<NameOnCardResponse>> {
        // Both names go to fetchNameOnCard in the order given.
        return selroRaService.fetchNameOnCard(firstName, lastName)
            .map(::mapNameOnCardResponse)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    override fun saveCard(selroRaCard: SelroRaCard) {
        cardRepository.saveCard(selroRaCard)
    }

    override fun saveWidgetInfo(selroRaWidgetInfo: SelroRaWidgetInfo) {
        widgetInfoRepository.saveWidgetInfo(selroRaWidgetInfo)
    }

    override fun submitRequest(
        values: Map<String, String>
    ): Single<SelroRaResponseWrapper<RequestCardResponse>> {
        // Sends the values through requestCardWithValues; submitRequestForm differs only in using
        // requestCardUpdate.
        return selroRaService.requestCardWithValues(values)
            .map(::mapSubmitResponse)
            .subscribeOn(Schedulers.io())
    }

    override fun submitRequestForm(
        values: Map<String, String>
    ): Single<SelroRaResponseWrapper<RequestCardResponse>> {
        return selroRaService.requestCardUpdate(values)
            .map(::mapSubmitFormResponse)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Widget info is not touched here; clearWidgetInfo clears it separately.
     */
    override fun clearSession() {
        cardRepository.clearCard()
        credentialsRepository?.clearCredentials()
    }

    override fun getLocations(zipCode: String): Single<SelroRaResponseWrapper<LocationsByZipResponse>> {
        return selroRaService.fetchLocationsByZip(zipCode)
            .map(::mapLocationsResponse)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The card, built with null as its second value, is saved before the Single exists, so the
     * store changes even with no subscriber; subscribers receive that same instance.
     */
    override fun createCard(cardNumber: String): Single<SelroRaCard> {
        val card = SelroRaCard(cardNumber, null)
        saveCard(card)
        return Single.just(card)
    }

    override fun clearWidgetInfo() {
        widgetInfoRepository.clearWidgetInfo()
    }

    /**
     * Overwrites the stored HCE card info with an empty card number and PENDING status, passing
     * false as the second argument.
     */
    override fun resetCardState() {
        cardRepository.updateHceCard(
            HceCardInfo(cardNumber = "", hceCardStatus = HceCardStatus.PENDING),
            false
        )
    }

    /**
     * Each private mapper wraps a conversion so that it can be passed to map as a function
     * reference.
     */
    private fun mapClearResponse(dto: ResponseWrapperDto): SelroRaResponseWrapper<SelroRaFormSession> {
        return dto.toResponseResult()
    }

    private fun mapLocationsResponse(dto: LocationsByZipResponseWrapperDto): SelroRaResponseWrapper<LocationsByZipResponse> {
        return dto.parseLocationsByZip()
    }

    private fun mapLoginResponse(dto: LoginResponseWrapperDto): SelroRaResponseWrapper<LoginResponse> {
        return LoginMapper.map(dto)
    }

    private fun mapNameOnCardResponse(dto: NameOnCardResponseWrapperDto): SelroRaResponseWrapper<NameOnCardResponse> {
        return dto.parseNameOnCard()
    }

    /**
     * mapRequestCardResponse, mapCardRequestAfterFetch, mapSubmitResponse and
     * mapSubmitFormResponse all call toRequestCardResult; they differ only in which request uses
     * them.
     */
    private fun mapRequestCardResponse(dto: RequestCardResponseWrapperDto): SelroRaResponseWrapper<RequestCardResponse> {
        return dto.toRequestCardResult()
    }

    private fun mapCardRequestAfterFetch(dto: RequestCardResponseWrapperDto): SelroRaResponseWrapper<RequestCardResponse> {
        return dto.toRequestCardResult()
    }

    /**
     * Only fields named "email" or "email_confirm" change; other fields and a null response or
     * form pass through.
     */
    private fun lowercaseEmails(t: SelroRaResponseWrapper<RequestCardResponse>): SelroRaResponseWrapper<RequestCardResponse> = t.copy(
        response = t.response?.copy(
            form = t.response.form?.map { field ->
                when (field.name) {
                    "email", "email_confirm" ->
                        field.copy(
                            value = listOf(
                                (field.value.getOrNull(0) ?: "").lowercase(Locale.ROOT)
                            )
                        )

                    else -> field
                }
            }
        )
    )

    /**
     * Same conversion as mapLoginResponse.
     */
    private fun mapLoginDto(dto: LoginResponseWrapperDto): SelroRaResponseWrapper<LoginResponse> {
        return LoginMapper.map(dto)
    }

    /**
     * Same conversion as mapClearResponse.
     */
    private fun mapLogoutDto(dto: ResponseWrapperDto): SelroRaResponseWrapper<SelroRaFormSession> {
        return dto.toResponseResult()
    }

    private fun mapSubmitResponse(dto: RequestCardResponseWrapperDto): SelroRaResponseWrapper<RequestCardResponse> {
        return dto.toRequestCardResult()
    }

    private fun mapSubmitFormResponse(dto: RequestCardResponseWrapperDto): SelroRaResponseWrapper<RequestCardResponse> {
        return dto.toRequestCardResult()
    }
}
