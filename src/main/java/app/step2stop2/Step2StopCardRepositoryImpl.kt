/*
 * Fetches the user's own card through Step2StopRepository and converts the DTO with toCardSummary.
 */
package app.step2stop2

import app.card.Step2StopCard as UserCard
import card.summary.mapping.toCardSummary
import step2stop2.Step2StopRepository
import com.obrevik.step2stop.network.dto.Step2StopCardDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class Step2StopCardRepositoryImpl(
    private val step2StopCardService: Step2StopRepository
) : Step2StopCardRepository {

    override fun loadCards(): Single<UserCard> =
        step2StopCardService.getOwnCard().map(this::toCard).subscribeOn(Schedulers.io())

    private fun toCard(dto: Step2StopCardDto): UserCard =
        dto.toCardSummary()
}
