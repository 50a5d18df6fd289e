/*
 * Implements the repository by passing network calls to AreaOfInterestApi and selection calls to
 * LordeRelLocalStore. Network results arrive as paged DTO lists, and their result items are mapped
 * to domain items. Every network stream subscribes on the IO scheduler, so callers only choose
 * where results are observed.
 */
package app.lorderel

import app.mapper.toAreaOfInterestItem
import option.Option
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import com.obrevik.user.network.dto.AreaOfInterestItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import user.network.AreaOfInterestApi

class LordeRelRepositoryImpl(
    private val lordeRelService: AreaOfInterestApi,
    private val lordeRelRepository: LordeRelLocalStore,
) : LordeRelRepository {

    override fun downloadPublicLordeRel(): Single<List<AreaOfInterestItem>> {
        return lordeRelService.downloadPublicLordeRel()
            .map(::mapPublicItems)
            .subscribeOn(Schedulers.io())
    }

    override fun downloadUserLordeRel(authorization: String?): Single<List<AreaOfInterestItem>> {
        return lordeRelService.downloadUserLordeRel(authorization)
            .map(::mapUserItems)
            .subscribeOn(Schedulers.io())
    }

    override fun uploadLordeRel(
        authorization: String?,
        lordeRel: List<String>,
    ): Completable = lordeRelService.uploadLordeRel(
        authorization = authorization,
        lordeRel
    ).subscribeOn(Schedulers.io())

    /**
     * Runs synchronously on the caller's thread, unlike the network calls.
     */
    override fun saveSelectedLordeRel(user: String, selectedLordeRel: List<AreaOfInterestItem>) {
        lordeRelRepository.saveUserSelection(user, selectedLordeRel)
    }

    override fun getSelectedLordeRel(user: String): Option<List<AreaOfInterestItem>> {
        return lordeRelRepository.getUserSelection(user)
    }

    override fun clearSelectedLordeRel(user: String) {
        lordeRelRepository.clearUserSelection(user)
    }

    /**
     * Only the page's result list is used; the other PagedListDto fields are dropped.
     */
    private fun mapPublicItems(items: PagedListDto<AreaOfInterestItemDto>): List<AreaOfInterestItem> {
        return items.result.map(AreaOfInterestItemDto::toAreaOfInterestItem)
    }

    /**
     * Maps the same way as the public items.
     */
    private fun mapUserItems(items: PagedListDto<AreaOfInterestItemDto>): List<AreaOfInterestItem> {
        return items.result.map(AreaOfInterestItemDto::toAreaOfInterestItem)
    }
}
