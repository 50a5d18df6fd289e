package app.wallet

import app.ui.WalletItem
import app.ui.WalletItemRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The wallet screen's state: a refresh asks every module to reload its tiles, then shows the
 * wallet's items as they come.
 */
class WalletPresenter(private val wallet: WalletItemRepository) {

    sealed class UiModel {
        object Loading : UiModel()
        data class Success(val walletItemList: List<WalletItem>) : UiModel()
        data class Error(val throwable: Throwable) : UiModel()
    }

    private val stateSubject = BehaviorSubject.create<UiModel>()
    private var items: Disposable? = null

    val state: Observable<UiModel> get() = stateSubject

    fun refresh() {
        stateSubject.onNext(UiModel.Loading)
        items?.dispose()
        wallet.refreshItems()
        items = wallet.getItems().subscribe(
            { stateSubject.onNext(UiModel.Success(it.toList())) },
            { stateSubject.onNext(UiModel.Error(it)) }
        )
    }
}
