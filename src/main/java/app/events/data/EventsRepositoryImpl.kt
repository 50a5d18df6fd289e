package app.events.data

import app.data.model.Category
import app.data.model.FeaturedNews
import app.data.model.FeaturedType
import app.data.model.TopListItem
import app.remote.EventsDataSource
import app.melsalix.toDomain
import com.obrevik.brineren.network.dtos.CategoryDto
import com.obrevik.brineren.network.dtos.FeaturedDto
import com.obrevik.brineren.network.dtos.GetCategoriesRequest
import com.obrevik.brineren.network.dtos.TopListItemDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Wraps the data source so network work runs on the IO scheduler and results come back as domain
 * models.
 */
class EventsRepositoryImpl(private val eventsService: EventsDataSource) : EventsRepository {

  private fun mapCategories(list: List<CategoryDto>): List<Category> = list.map { item -> item.toDomain() }

  private fun mapFeaturedItems(list: List<FeaturedDto>): List<FeaturedNews> = list.map { item -> item.toDomain() }

  private fun mapTopListItems(list: List<TopListItemDto>): List<TopListItem> = list.map { item -> item.toDomain() }

  /**
   * A null category id is passed through unchanged to the data source.
   */
  override fun requestTopList(
    selectedCategoryId: Int?,
  ): Observable<List<TopListItem>> = eventsService.requestTopList(selectedCategoryId).subscribeOn(Schedulers.io())
    .map { mapTopListItems(it) }

  override fun requestFeatured(
    featuredType: FeaturedType,
  ): Observable<List<FeaturedNews>> = eventsService.requestFeatured(featuredType).subscribeOn(Schedulers.io())
    .map { mapFeaturedItems(it) }

  override fun requestCategories(
    requestParameters: GetCategoriesRequest,
  ): Observable<List<Category>> = eventsService.requestCategories(requestParameters).subscribeOn(Schedulers.io())
    .map { mapCategories(it) }
}
