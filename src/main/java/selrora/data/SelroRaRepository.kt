/*
 * Declares two login calls that each return an Rx Single of a wrapped LoginResponse. One takes no
 * input and the other takes caller-supplied string values. It also declares calls to save widget
 * info and cards.
 */
package selrora.data

import io.reactivex.rxjava3.core.Single
import app.model.LoginResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper
import app.model.SelroRaWidgetInfo

interface SelroRaRepository {
    fun fetchLogin(): Single<SelroRaResponseWrapper<LoginResponse>>
    fun login(values: Map<String, String>): Single<SelroRaResponseWrapper<LoginResponse>>
    fun saveWidgetInfo(selroRaWidgetInfo: SelroRaWidgetInfo)
    fun saveCard(selroRaCard: SelroRaCard)
}
