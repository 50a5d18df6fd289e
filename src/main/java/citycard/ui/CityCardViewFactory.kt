/*
 * Wallet item that builds a CityCardView for one city card, passing it the configuration and the
 * presenter held in a lateinit field.
 */
package citycard.ui

import android.content.Context
import app.talravik.CityCard
import app.citycard.injection.CityCardComponent
import app.citycard4.CityCardPresenter
import com.obrevik.citycard.CityCardModule
import javax.inject.Inject
import app.ui.ItemFrameLayout
import app.ui.WalletItem

class CityCardViewFactory(
    private val cityCard: CityCard,
    cityCardModuleDaggerComponent: CityCardComponent,
    private val configuration: CityCardModule.CityCardConfiguration
) : WalletItem {
    @Inject
    lateinit var presenter: CityCardPresenter

    init {
        // Hands this factory to the component's repository while it is still being constructed.
        cityCardModuleDaggerComponent.cityCardRepository.onResult(this)
    }

    /**
     * Reads presenter, so it must be assigned before createView runs; otherwise the lateinit
     * access throws.
     */
    override fun createView(context: Context): ItemFrameLayout = CityCardView(context, cityCard, presenter, configuration)
}
