/*
 * Builds the article networking pieces: a Moshi instance, a Retrofit client on the configured
 * server base URL, the Retrofit-generated web service, and a data source that wraps each web
 * service call. The steps chain in order: createMoshi feeds createRetrofit, and its result feeds
 * both createArticleWebService and createArticleRepository. Each data source call gets its
 * authorization value through the coupon validation service and then passes through a Retrofit
 * error transformer.
 */
package app.article.di

import app.article5.ArticleDataSource
import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer
import com.obrevik.article.ArticleModule
import com.obrevik.article.network.ArticleWebService
import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.common.network.dto.ArticleListItemDto
import com.obrevik.common.network.dto.PagedListDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ArticleNetworkModule(
    private val configuration: ArticleModule.Configuration,
    private val userService: CouponValidationService,
    val okHttpClient: OkHttpClient
) {

    /**
     * Uses the passed client, not the okHttpClient property; createSynchronous makes each call run
     * on the thread that subscribes to the Single.
     */
    fun createRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .build()
    }

    /**
     * The retrofit argument is used only to build the error transformer, while the requests
     * themselves go through decorated.
     */
    fun createArticleRepository(
        retrofit: Retrofit,
        decorated: ArticleWebService
    ): ArticleDataSource {
        return object : ArticleDataSource {

            override fun getArticleList(): Single<PagedListDto<ArticleListItemDto>> {
                return userService
                    .submitCodeForSingle {
                        decorated.getArticleList(authorization = it)
                    }
                    .compose(RetrofitErrorTransformer(retrofit))
            }

            override fun getArticle(id: String): Single<ArticleDto> {
                return userService
                    .submitCodeForSingle {
                        decorated.getArticle(authorization = it, id = id)
                    }
                    .compose(RetrofitErrorTransformer(retrofit))
            }
        }
    }

    fun createArticleWebService(retrofit: Retrofit): ArticleWebService {
        return retrofit.create(ArticleWebService::class.java)
    }

}
