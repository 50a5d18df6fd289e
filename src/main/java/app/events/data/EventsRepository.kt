package app.events.data

import app.data.model.Category
import app.data.model.FeaturedNews
import app.data.model.FeaturedType
import app.data.model.TopListItem
import com.obrevik.brineren.network.dtos.GetCategoriesRequest
import io.reactivex.rxjava3.core.Single

/**
 * Requests events related requests.
 */
interface EventsRepository {


    /**
     * Requests top list items according to selected category.
     */
    fun requestTopList(selectedCategoryId: Int?): Single<List<TopListItem>>

    /**
     * Requests featured events according to featuredType.
     */
    fun requestFeatured(featuredType: FeaturedType): Single<List<FeaturedNews>>

    /**
     * Requests categories.
     */
    fun requestCategories(requestParameters: GetCategoriesRequest = GetCategoriesRequest()): Single<List<Category>>

}
