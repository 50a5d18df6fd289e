/*
 * Upcasts a CardOverviewRepositoryImpl to its CardOverviewRepository interface type and returns
 * the same instance.
 */
package presenter.mapping

import app.card2.CardOverviewRepository
import app.card2.CardOverviewRepositoryImpl

object PresenterMapper {
    @JvmStatic
    fun asPresenter(interactor: CardOverviewRepositoryImpl): CardOverviewRepository = interactor
}
