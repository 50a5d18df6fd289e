/*
 * Implements SelroRaRepository over SelroraApi, CardStore and WidgetStore. Both login calls ask
 * the API for a LoginResponseWrapperDto and convert it through LoginMapper into the domain
 * wrapper. They subscribe on the io scheduler, so a caller can subscribe from the main thread. The
 * two save calls pass their argument straight to the matching store.
 */
package selrora.data

import app.mapping3.LoginMapper
import app.sshstorage.CardStore
import app.sshstorage.WidgetStore
import com.obrevik.selrora.network.dto.LoginResponseWrapperDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import nfc.SelroraApi
import app.model.LoginResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper
import app.model.SelroRaWidgetInfo

class SelroRaRepositoryImpl(
    private val selroRaService: SelroraApi,
    private val cardRepository: CardStore,
    private val widgetInfoRepository: WidgetStore,
) : SelroRaRepository {

    override fun fetchLogin(): Single<SelroRaResponseWrapper<LoginResponse>> {
        // subscribeOn makes the subscription to the service call, and so the request, start on
        // Schedulers.io() rather than on the caller's thread.
        return selroRaService.fetchLogin()
            .map { it.toLoginResult() }
            .subscribeOn(Schedulers.io())
    }

    override fun login(values: Map<String, String>): Single<SelroRaResponseWrapper<LoginResponse>> {
        return selroRaService.loginWithValues(values)
            .map { it.toLoginResultOnLogin() }
            .subscribeOn(Schedulers.io())
    }

    private fun LoginResponseWrapperDto.toLoginResult(): SelroRaResponseWrapper<LoginResponse> {
        return LoginMapper.map(this)
    }

    /**
     * Produces the same result as toLoginResult, because both pass the DTO to LoginMapper.map
     * unchanged.
     */
    private fun LoginResponseWrapperDto.toLoginResultOnLogin(): SelroRaResponseWrapper<LoginResponse> {
        return LoginMapper.map(this)
    }

    /**
     * No scheduler is applied here, so the store write runs synchronously on whatever thread calls
     * this.
     */
    override fun saveWidgetInfo(selroRaWidgetInfo: SelroRaWidgetInfo) {
        widgetInfoRepository.saveWidgetInfo(selroRaWidgetInfo)
    }

    override fun saveCard(selroRaCard: SelroRaCard) {
        cardRepository.saveCard(selroRaCard)
    }
}
