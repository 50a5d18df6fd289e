/*
 * Implements the card repository by asking the injected service for the card DTO, converting it
 * with toCardSummary, and subscribing on the IO scheduler.
 */
package app.card3

import app.card.Step2StopCard as UserCard
import step2stop2.Step2StopRepository
import com.obrevik.step2stop.network.dto.Step2StopCardDto
import card.summary.mapping.toCardSummary
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class OwnCardRepository constructor(
    private val cardService: Step2StopRepository
) : CardRepository {

    override fun getOwnCard(): Single<UserCard> {
        // subscribeOn makes the subscription to the service Single happen on the IO scheduler, and
        // the map step runs on the thread where that emission arrives.
        return cardService.getOwnCard().map { toCard(it) }.subscribeOn(Schedulers.io())
    }

    private fun toCard(dto: Step2StopCardDto): UserCard {
        return dto.toCardSummary()
    }
}
