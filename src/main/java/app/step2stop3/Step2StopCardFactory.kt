/*
 * Builds a new Step2StopCardView from the card and the presenter on every createView call. During
 * construction, the factory passes itself to the component's cardWalletFlow.onMenuEvent.
 */
package app.step2stop3

import android.content.Context
import app.card.Step2StopCard as UserCard
import step2stop.Step2StopCardPresenter
import app.step2stop.Step2StopComponent
import app.ui.ItemFrameLayout
import app.ui.WalletItem
import javax.inject.Inject

/**
 * Wallet item that creates the Step2Stop card view.
 */
class Step2StopCardFactory(
    private val step2Stop: UserCard,
    step2StopCardModuleDaggerComponent: Step2StopComponent
) : WalletItem {
    @Inject
    lateinit var presenter: Step2StopCardPresenter

    init {
        step2StopCardModuleDaggerComponent.cardWalletFlow.onMenuEvent(this)
    }

    override fun createView(context: Context): ItemFrameLayout {
        // presenter is lateinit, so this read throws if it has not been set yet.
        return Step2StopCardView(context, step2Stop, presenter)
    }
}
