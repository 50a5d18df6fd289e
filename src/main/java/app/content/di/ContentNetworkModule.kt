/*
 * Builds the content network stack and an ArticleRepository on top of it. The provide methods feed
 * each other: the Moshi instance and the OkHttp client go into Retrofit, and Retrofit creates the
 * ContentWebService. The repository's web service performs the calls, and its Retrofit is used
 * only to translate errors. Each article lookup first gets an authorization value from
 * userService.submitCodeForSingle. With it, the repository lists published content for the group
 * and then fetches the content of the newest matching entry.
 */
package app.content.di

import app.article.group.ArticleRepository
import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.contentservice.ContentServiceModule
import com.obrevik.contentservice.network.ContentWebService
import com.squareup.moshi.Moshi
import option.None
import option.Option
import option.Some
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import okhttp3.OkHttpClient
import app.coupon.PublicationStatus
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer

class ContentNetworkModule(private val configuration: ContentServiceModule.ServerConfiguration, private val okHttpClient: OkHttpClient, private val userService: CouponValidationService) {
    fun provideMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    fun provideOkHttpClient(): OkHttpClient {
        // Returns the client passed to the constructor, so every consumer shares that one instance
        // rather than getting a new client.
        return okHttpClient
    }

    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // Retrofit's baseUrl throws IllegalArgumentException when serverBaseUrl is not a valid
        // HTTP URL or its path lacks a trailing slash. createSynchronous makes each call run on
        // the subscribing thread, so the caller must choose the scheduler.
        return Retrofit.Builder().baseUrl(configuration.serverBaseUrl).addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()).addConverterFactory(MoshiConverterFactory.create(moshi)).client(okHttpClient).build()
    }

    fun provideContentWebService(retrofit: Retrofit): ContentWebService {
        return retrofit.create(ContentWebService::class.java)
    }

    /**
     * The retrofit parameter only feeds RetrofitErrorTransformer; every network call goes through
     * decorated.
     */
    fun provideArticleRepository(retrofit: Retrofit, decorated: ContentWebService): ArticleRepository {
        return object : ArticleRepository {
            override fun getArticlesByGroup(groupLabel: String): Single<Option<ArticleDto>> {
                // The same authorization value is passed to both the list and the content calls.
                // compose wraps the whole chain, so errors from any of those steps pass through
                // RetrofitErrorTransformer. The status query is "published", lowercased with
                // Locale.ROOT so the device locale cannot change the letters. publishDate values
                // are compared as strings, not parsed dates.
                return userService.submitCodeForSingle { authorization ->
                    decorated.getContentInfoList(authorization, groupLabel, PublicationStatus.PUBLISHED.name.lowercase(Locale.ROOT))
                            .flatMap { dto ->
                                // Picks the most recently published entry of the requested group
                                val latestContentInfo = dto.contentInfoList
                                        .filter { it.groupLabel == groupLabel }
                                        .maxByOrNull { it.publishDate ?: "" }
                                // A missing publishDate sorts as "", so dated entries win; with no
                                // match for the group the result is None and getContent is never
                                // called.
                                latestContentInfo?.let { contentInfo ->
                                    decorated.getContent(authorization, contentInfo.contentId).map<Option<ArticleDto>> { article -> Some(article) }
                                } ?: Single.just<Option<ArticleDto>>(None)
                            }
                }.compose(RetrofitErrorTransformer(retrofit))
            }
        }
    }
}
