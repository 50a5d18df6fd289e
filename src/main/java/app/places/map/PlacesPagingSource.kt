/*
 * Loads place search results page by page for Paging 3 through RxJava. Each load combines the
 * paging key with the filters fixed at construction, calls the repository search, and turns the
 * returned list and total count into a page with a next key, then calls loadedHandler. Failures go
 * to errorHandler and become an empty last page. The companion supplies the PagingConfig this
 * source is built around.
 */
package app.places.map

import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import app.coupon.model.PagedList
import app.factory.single.PlacesRepository
import io.reactivex.rxjava3.core.Single
import app.report2.Coordinates
import place.model.MapBounds
import place.model.PlaceListItem
import place.model.SortOption
import place.model.toSortKey
import place.model.toSortOrder

/**
 * The filters are vals, so a changed query, bounds or sort needs a new source instance.
 */
class PlacesPagingSource(
    private val interactor: PlacesRepository,
    private val errorHandler: (Throwable, Boolean) -> Unit,
    private val loadedHandler: () -> Unit,
    private val query: String?,
    private val mapBounds: MapBounds?,
    private val sortMode: SortOption?,
    private val services: List<String>?,
    private val coordinates: Coordinates?,
    private val typeId: String

) : RxPagingSource<Int, PlaceListItem>() {

    /**
     * A refresh always restarts with a null key, which loadSingle treats as 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PlaceListItem>): Int? {
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PlaceListItem>> {
        // A non-positive load size is passed to the repository as null.
        val size = if (params.loadSize > 0) params.loadSize else null
        val key = params.key ?: 0
        val sortKey = sortMode?.toSortKey()
        val sortOrder = sortMode?.toSortOrder()
        return interactor.searchPlaces(typeId, size, key, query, mapBounds, sortKey, sortOrder, services, coordinates)
            .map { mapPage(params, key, this, it) }
            .onErrorReturn { mapError(this, key, it) }
    }

    companion object {

        private val defaultConfig: PagingConfig =
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 20,
                maxSize = Int.MAX_VALUE,
                jumpThreshold = Int.MIN_VALUE)

        fun getPagingConfig(): PagingConfig = defaultConfig

        private fun mapPage(
            params: LoadParams<Int>,
            page: Int,
            ps: PlacesPagingSource,
            value: PagedList<PlaceListItem>
        ): LoadResult<Int, PlaceListItem> {
            // With initialLoadSize 20, key 0 and totalCount 50: 20 * 1 = 20 < 50, so next = 0 + 20
            // / 10 = 2. A later 10-item load at key 2 checks 10 * 3 = 30 < 50 and gives next = 3.
            val next = if (params.loadSize * (page + 1) < value.totalCount) {
                page + params.loadSize / 10
            } else {
                null
            }
            ps.loadedHandler()
            // The prevKey is always null, so the list only grows forward.
            return LoadResult.Page(value.list, null, next)
        }

        private fun mapError(
            pagingSource: PlacesPagingSource,
            page: Int,
            exception: Throwable
        ): LoadResult<Int, PlaceListItem> {
            // Passing true here tells the handler that the first load failed, not a later page.
            pagingSource.errorHandler(exception, page == 0)
            // An empty page with no next key ends paging quietly rather than returning
            // LoadResult.Error.
            return LoadResult.Page(emptyList(), null, null)
        }

    }
}
