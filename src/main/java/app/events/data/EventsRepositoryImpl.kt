/*
 * Adapts the event data source to the repository interface by turning each remote list of DTOs
 * into a list of app models. All three requests follow one pattern. Each calls the matching
 * EventsDataSource method, subscribes on the RxJava IO scheduler, then maps every element with its
 * conversion extension, keeping list order and size. The class holds no state besides the data
 * source.
 */
package app.events.data

import app.data.model.Category
import app.data.model.FeaturedNews
import app.data.model.FeaturedType
import app.data.model.TopListItem
import app.remote.EventsDataSource
import app.melsalix.toCategory
import app.melsalix.toFeatured
import app.melsalix.toTopListItem
import com.obrevik.brineren.network.dtos.CategoryDto
import com.obrevik.brineren.network.dtos.FeaturedDto
import com.obrevik.brineren.network.dtos.GetCategoriesRequest
import com.obrevik.brineren.network.dtos.TopListItemDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class EventsRepositoryImpl(private val eventsService: EventsDataSource) : EventsRepository {

  private fun mapCategories(list: List<CategoryDto>): List<Category> = list.map { item -> item.toCategory() }

  private fun mapFeaturedItems(list: List<FeaturedDto>): List<FeaturedNews> = list.map { item -> item.toFeatured() }

  private fun mapTopListItems(list: List<TopListItemDto>): List<TopListItem> = list.map { item -> item.toTopListItem() }

  /**
   * A null category id is passed unchanged to requestTop10Events. subscribeOn moves the upstream
   * subscription onto the IO scheduler wherever it sits in the chain, while the mapping runs on
   * the thread the result arrives on.
   */
  override fun requestTopList(
    selectedCategoryId: Int?,
  ): Single<List<TopListItem>> = eventsService.requestTop10Events(selectedCategoryId).subscribeOn(Schedulers.io())
    .map { mapTopListItems(it) }

  override fun requestFeatured(
    featuredType: FeaturedType,
  ): Single<List<FeaturedNews>> = eventsService.requestFeatured(featuredType).subscribeOn(Schedulers.io())
    .map { mapFeaturedItems(it) }

  override fun requestCategories(
    requestParameters: GetCategoriesRequest,
  ): Single<List<Category>> = eventsService.requestCategories(requestParameters).subscribeOn(Schedulers.io())
    .map { mapCategories(it) }
}
