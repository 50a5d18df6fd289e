/*
 * Builds the Retrofit clients, web service proxies, JSON adapters and data sources for the events,
 * NFT and StemX back ends, each with its own base URL from the configuration. The expected order
 * is Moshi, then a Retrofit for one back end, then the web service from that Retrofit, then the
 * data source that wraps the service with the same Retrofit. Every Retrofit uses the synchronous
 * RxJava 3 call adapter, and only the NFT client adds an API key header.
 */
package app.di.network

import app.coupon.service.CouponValidationService
import app.remote.DefaultEventsDataSource
import app.remote.EventsDataSource
import app.remote.NftTicketDataSource
import app.remote.StemXTicketDataSource
import app.remote.StemXTicketsDataSource
import app.ui.unmaskValue
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.domain.model.ItxResultNullException
import com.obrevik.brineren.network.EventsWebService
import com.obrevik.brineren.network.NFTWebService
import com.obrevik.brineren.network.StemXEventsWebService
import com.obrevik.brineren.network.dtos.GetCategoriesRequest
import com.obrevik.brineren.network.dtos.GetCityListRequest
import com.obrevik.brineren.network.dtos.GetEventListRequest
import com.obrevik.brineren.network.dtos.GetTopListRequest
import com.obrevik.brineren.network.dtos.GetVenueListRequest
import com.obrevik.brineren.network.dtos.SearchRequest
import com.obrevik.brineren.network.dtos.nft.NftResult
import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload
import com.obrevik.brineren.network.dtos.nft.NftTicketDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The configuration supplies the base URLs and the NFT API key. The coupon service is handed only
 * to the StemX data source.
 */
class NetworkModule(
    private val config: BrineRenModule.Configuration,
    val okHttpClient: OkHttpClient,
    private val userService: CouponValidationService
) {

    fun createNftRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        // newBuilder derives a client that shares the given client's connection pool and settings,
        // so the API key interceptor is added only to the NFT client and does not reach the shared
        // one.
        val builder = okHttpClient.newBuilder()

        // header replaces any ApiKey value already on the request, and the key is passed through
        // unmaskValue on every request rather than once.
        builder.addInterceptor(Interceptor { chain ->
            val req = chain.request().newBuilder()
                .header(
                    "ApiKey",
                    unmaskValue(config.nftServerApiKey)
                )
                .build()
            chain.proceed(req)
        })

        // createSynchronous makes each call execute on the subscribing thread, so callers must
        // choose a scheduler themselves.
        return Retrofit.Builder()
            .baseUrl(config.nftServerBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(builder.build())
            .build()
    }

    fun createEventsRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit = Retrofit.Builder()
        .baseUrl(config.baseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()

    /**
     * Only forwards the configuration and its arguments into DefaultEventsDataSource, with one
     * adapter per request type.
     */
    fun createEventsDataSource(
        retrofit: Retrofit,
        decorated: EventsWebService,
        getCategoriesRequestAdapter: JsonAdapter<GetCategoriesRequest>,
        getVenueListRequestAdapter: JsonAdapter<GetVenueListRequest>,
        getTopListRequestAdapter: JsonAdapter<GetTopListRequest>,
        getEventListRequestAdapter: JsonAdapter<GetEventListRequest>,
        getCityListRequestAdapter: JsonAdapter<GetCityListRequest>,
        searchRequestAdapter: JsonAdapter<SearchRequest>
    ): EventsDataSource = DefaultEventsDataSource(
        config,
        retrofit,
        decorated,
        getCategoriesRequestAdapter,
        getVenueListRequestAdapter,
        getTopListRequestAdapter,
        getEventListRequestAdapter,
        getCityListRequestAdapter,
        searchRequestAdapter
    )

    /**
     * Same setup as the events client, but against the StemX base URL.
     */
    fun createStemXRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl(config.stemXServerBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    /**
     * Wires the coupon validation service held by this module into the StemX data source,
     * alongside the Retrofit and its web service.
     */
    fun createStemXDataSource(
        retrofit: Retrofit,
        decorated: StemXEventsWebService
    ): StemXTicketDataSource {
        return StemXTicketsDataSource(userService, retrofit, decorated)
    }

    /**
     * Each provide method asks Moshi for an adapter of one request or result class. Moshi caches
     * adapters, so repeated calls on one instance are cheap.
     */
    fun provideCategoriesRequestAdapter(moshi: Moshi): JsonAdapter<GetCategoriesRequest> =
        moshi.adapter(GetCategoriesRequest::class.java)

    fun provideCityListRequestAdapter(moshi: Moshi): JsonAdapter<GetCityListRequest> =
        moshi.adapter(GetCityListRequest::class.java)

    fun provideEventListRequestAdapter(moshi: Moshi): JsonAdapter<GetEventListRequest> =
        moshi.adapter(GetEventListRequest::class.java)

    fun provideTopListRequestAdapter(moshi: Moshi): JsonAdapter<GetTopListRequest> =
        moshi.adapter(GetTopListRequest::class.java)

    fun provideVenueListRequestAdapter(moshi: Moshi): JsonAdapter<GetVenueListRequest> =
        moshi.adapter(GetVenueListRequest::class.java)

    fun provideMoshi(): Moshi = Moshi.Builder().build()!!

    fun provideNftResultAdapter(moshi: Moshi): JsonAdapter<NftResultWithoutPayload> =
        moshi.adapter(NftResultWithoutPayload::class.java)

    fun createNftTicketService(retrofit: Retrofit, decorated: NFTWebService, nftResultWithoutPayloadAdapter: JsonAdapter<NftResultWithoutPayload>): NftTicketDataSource {
        return object : NftTicketDataSource {
            /**
             * The transformer is applied after map, so it also sees the ItxResultNullException
             * thrown when the payload is missing.
             */
            override fun getNftTicketDetails(nftTicketId: String): Single<NftTicketDto> {
                return decorated
                    .getNftTicketDetails(nftTicketId)
                    .map { extractTicket(it) }
                    .compose(NftErrorTransformer(retrofit, nftResultWithoutPayloadAdapter))
            }

            override fun getRenteZa(userId: String): Single<List<NftTicketDto>> {
                return decorated
                    .getRenteZa(userId)
                    .map { extractTicketList(it) }
                    .compose(NftErrorTransformer(retrofit, nftResultWithoutPayloadAdapter))
            }

            /**
             * A response whose result field is null fails the Single with ItxResultNullException
             * instead of emitting null.
             */
            private fun extractTicket(result: NftResult<NftTicketDto>): NftTicketDto {
                return result.result ?: throw ItxResultNullException
            }

            private fun extractTicketList(result: NftResult<List<NftTicketDto>>): List<NftTicketDto> {
                return result.result ?: throw ItxResultNullException
            }
        }
    }

    /**
     * Each create method builds a Retrofit proxy for one service interface, and the Retrofit
     * passed in fixes which base URL the service hits.
     */
    fun createNftWebService(retrofit: Retrofit) : NFTWebService {
        return retrofit.create(NFTWebService::class.java)
    }

    fun provideSearchRequestAdapter(moshi: Moshi): JsonAdapter<SearchRequest> =
        moshi.adapter(SearchRequest::class.java)

    fun createEventsWebService(retrofit: Retrofit) : EventsWebService =
        retrofit.create(EventsWebService::class.java)

    fun createStemXEventsWebService(retrofit: Retrofit): StemXEventsWebService =
        retrofit.create(StemXEventsWebService::class.java)
}
