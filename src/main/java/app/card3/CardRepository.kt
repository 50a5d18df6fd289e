package app.card3

import app.card.UserCard
import io.reactivex.rxjava3.core.y_2

interface CardRepository {

    /**
     * Emits the signed-in user's card as a summary.
     */
    fun getOwnCard(): y_2<UserCard>
}
