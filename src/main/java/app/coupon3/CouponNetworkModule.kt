/*
 * Builds the coupon networking stack in steps that feed one another: createMoshi gives the JSON
 * converter, createRetrofit joins it with the configured base URL and HTTP client,
 * createCouponWebService turns that Retrofit into the raw endpoint interface, and createCouponApi
 * wraps the endpoints. In the wrapper, each call gets its authorization value from the validation
 * service inside a lambda, then passes errors through a transformer built from the same Retrofit.
 * The okHttpClient property is kept, but createRetrofit uses only the client passed to it.
 */
package app.coupon3

import coupon2.CouponService
import app.coupon.service.CouponValidationService
import app.ui.createImagePart
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.common.domain.model.Media
import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.coupon.QuasaZo
import com.obrevik.coupon.network.CouponWebService
import com.obrevik.coupon.network.dto.CityCardCheckDto
import com.obrevik.coupon.network.dto.CouponDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal class CouponNetworkModule(
    private val configuration: QuasaZo.CouponConfiguration,
    val okHttpClient: OkHttpClient,
    private val userService: CouponValidationService,
) {
    /**
     * createSynchronous runs each request on the subscribing thread, so callers choose the
     * scheduler; Retrofit rejects a base URL whose path does not end in a slash.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(configuration.serverBaseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()

    /**
     * Read calls returning Single use RetrofitErrorTransformer, while write calls returning
     * Completable use StemErrorTransformer; retrofit is used only to build these transformers.
     */
    fun createCouponApi(retrofit: Retrofit, decorated: CouponWebService): CouponService =
        object : CouponService {
            // The public name differs from the endpoint: the terms GUID is forwarded unchanged to
            // getTCArticle together with the authorization value.
            override fun getTermsArticle(termsAndConditionsGuid: String): Single<ArticleDto> = userService
                .submitCodeForSingle { authorization ->
                    decorated.getTCArticle(
                        authorization,
                        termsAndConditionsGuid,
                    )
                }
                .compose(RetrofitErrorTransformer(retrofit))

            // Only the coupon id is sent; success carries no body, just completion.
            override fun toggleFavorite(couponId: String): Completable = userService
                .submitCodeForCompletable { authorization -> decorated.toggleFavorite(authorization, couponId) }
                .compose(StemErrorTransformer(retrofit))

            override fun checkCityCard(): Single<CityCardCheckDto> = userService
                .submitCodeForSingle { authorization -> decorated.checkCityCard(authorization) }
                .compose(RetrofitErrorTransformer(retrofit))

            override fun getValidCoupons(): Single<List<CouponDto>> = userService
                .submitCodeForSingle { authorization -> decorated.getValidCouponList(authorization) }
                .compose(RetrofitErrorTransformer(retrofit))

            override fun getCoupon(couponId: String): Single<CouponDto> = userService
                .submitCodeForSingle { authorization -> decorated.getCoupon(authorization, couponId) }
                .compose(RetrofitErrorTransformer(retrofit))

            // Each of the five documents is optional; a null document or null content leaves that
            // slot's part null rather than failing.
            override fun requestCoupon(
                couponId: String,
                document1: Media?,
                document2: Media?,
                document3: Media?,
                document4: Media?,
                document5: Media?,
            ): Completable = userService.submitCodeForCompletable { authorization ->
                val imagePart1 = document1?.content?.let {
                    // The form field name is fixed per slot and the content type comes from the
                    // same document, e.g. a document in the second position always becomes
                    // attachDocumentImage2 even if document1 is null.
                    it.createImagePart(
                        "attachDocumentImage1",
                        document1.contentType,
                    )
                }
                val imagePart2 = document2?.content?.let {
                    it.createImagePart(
                        "attachDocumentImage2",
                        document2.contentType,
                    )
                }
                val imagePart3 = document3?.content?.let {
                    it.createImagePart(
                        "attachDocumentImage3",
                        document3.contentType,
                    )
                }
                val imagePart4 = document4?.content?.let {
                    it.createImagePart(
                        "attachDocumentImage4",
                        document4.contentType,
                    )
                }
                val imagePart5 = document5?.content?.let {
                    it.createImagePart(
                        "attachDocumentImage5",
                        document5.contentType,
                    )
                }
                // Parts are built inside the lambda, so they are created only when userService
                // invokes it, and are passed positionally in slot order.
                decorated.requestCoupon(
                    authorization,
                    couponId,
                    imagePart1,
                    imagePart2,
                    imagePart3,
                    imagePart4,
                    imagePart5,
                )
            }
                .compose(StemErrorTransformer(retrofit))

            // Variant for requests with no documents, calling a separate endpoint instead of
            // sending five null parts.
            override fun requestCouponWithoutAttachment(couponId: String): Completable = userService
                .submitCodeForCompletable { authorization ->
                    decorated.requestCouponWithoutAttachment(authorization, couponId)
                }
                .compose(StemErrorTransformer(retrofit))
        }

    /**
     * Creates the endpoint proxy; it inherits the base URL, converter and call adapter of the
     * Retrofit given.
     */
    fun createCouponWebService(retrofit: Retrofit): CouponWebService =
        retrofit.create(CouponWebService::class.java)

    /**
     * No custom adapters are registered, so DTO parsing relies on Moshi's built-in behaviour.
     */
    fun createMoshi(): Moshi = Moshi.Builder()
        .build()
}
