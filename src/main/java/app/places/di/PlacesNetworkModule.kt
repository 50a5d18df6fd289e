/*
 * Builds the places network stack: a Moshi instance, a Retrofit on the configured base URL, the
 * PlacesWebService that Retrofit creates, and a PlaceService wrapping that web service. Callers
 * get Moshi and Retrofit first, pass the Retrofit to createPlacesWebService, then pass both to
 * createPlacesDataSource. Each PlaceService call runs its request inside CouponValidationService,
 * forwards the value handed to the lambda as the request's first argument, and maps errors with a
 * transformer built from the same Retrofit.
 */
package app.places.di

import app.coupon.service.CouponValidationService
import app.places.api.PlaceService
import app.places.api.sortDirectionName
import app.places.api.sortKeyName
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.common.places.PlacesModule
import com.obrevik.places.network.PlacesWebService
import com.obrevik.places.network.dto.PlaceDetailsDto
import com.obrevik.places.network.dto.PlaceListItemDto
import com.obrevik.places.network.dto.UserRatingDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import app.report2.Coordinates
import place.model.MapBounds
import place.model.SortKey
import place.model.SortOrder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class PlacesNetworkModule(
    private val userService: CouponValidationService,
    val okHttpClient: OkHttpClient
) {
    /**
     * Returns a Moshi with no adapters added beyond its built-ins.
     */
    fun provideMoshi(): Moshi = Moshi.Builder().build()

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so serverBaseUrl must end
     * with one. The synchronous call adapter runs each request on the subscribing thread, so
     * callers pick the scheduler.
     */
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        configuration: PlacesModule.PlacesConfig
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()

    fun createPlacesDataSource(retrofit: Retrofit, decorated: PlacesWebService): PlaceService =
        object : PlaceService {
            override fun searchPlaces(
                type: String,
                pageSize: Int?,
                index: Int,
                query: String?,
                mapBounds: MapBounds?,
                orderBy: SortKey?,
                orderDirection: SortOrder?,
                services: List<String>?,
                coordinates: Coordinates?
            ): Single<PagedListDto<PlaceListItemDto>> =
                userService.submitCodeForSingle {
                    // A null mapBounds sends all four edges as null; otherwise they go in west,
                    // south, east, north order. A null sort key, sort order or coordinates are
                    // likewise sent as null.
                    decorated.getPlaces(
                        it,
                        type,
                        pageSize,
                        index,
                        query,
                        mapBounds?.westernLng,
                        mapBounds?.southernLat,
                        mapBounds?.easternLng,
                        mapBounds?.northernLat,
                        orderBy?.sortKeyName(),
                        orderDirection?.sortDirectionName(),
                        services,
                        coordinates?.latitude,
                        coordinates?.longitude
                    )
                }.compose(RetrofitErrorTransformer(retrofit))

            override fun getPlaceDetails(id: String): Single<PlaceDetailsDto> =
                userService.submitCodeForSingle { decorated.getPlace(it, id) }
                    .compose(RetrofitErrorTransformer(retrofit))

            override fun getServices(type: String): Single<List<String>> =
                userService.submitCodeForSingle { decorated.getServices(it, type) }
                    .compose(RetrofitErrorTransformer(retrofit))

            // Rating returns a Completable, so it uses the completable submit and
            // StemErrorTransformer instead of RetrofitErrorTransformer.
            override fun ratePlace(objectGuid: String, postRating: UserRatingDto): Completable =
                userService.submitCodeForCompletable { decorated.postRating(it, objectGuid, postRating) }
                    .compose(StemErrorTransformer(retrofit))
        }

    fun createPlacesWebService(retrofit: Retrofit): PlacesWebService =
        retrofit.create(PlacesWebService::class.java)
}
