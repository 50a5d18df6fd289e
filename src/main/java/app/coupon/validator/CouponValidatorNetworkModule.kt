/*
 * Builds the coupon validator's networking pieces: a Moshi instance, a Retrofit bound to the
 * configured server base URL, a CouponValidatorWebService created from that Retrofit, and a
 * CouponApi that wraps the service. The calls depend on each other in order: createMoshi, then
 * createRetrofit with a client and that Moshi, then createWebService, then createRemoteSource with
 * the same Retrofit and service. Every CouponApi method gets an authorization value through
 * CouponValidationService before it calls the web service. The resulting stream then passes
 * through an error transformer built from that Retrofit.
 */
package app.coupon.validator

import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.couponvalidator.CouponValidatorModule
import com.obrevik.couponvalidator.network.CouponValidatorWebService
import com.obrevik.couponvalidator.network.dto.CouponUsageStatisticsDto
import com.obrevik.couponvalidator.network.dto.ReadableCouponListItemDto
import com.obrevik.couponvalidator.network.dto.ValidateCouponDto
import coupon.data.CouponApi
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class CouponValidatorNetworkModule(
    private val userService: CouponValidationService,
    private val configuration: CouponValidatorModule.ModuleConfiguration,
    okHttpClient: OkHttpClient
) {


    /**
     * Exposes the constructor's client. createRetrofit takes its own client parameter instead, so
     * the caller decides which client to pass.
     */
    val okHttpClient = okHttpClient

    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    fun createMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    fun createWebService(retrofit: Retrofit) : CouponValidatorWebService  {
        return retrofit.create(CouponValidatorWebService::class.java)
    }

    // Each call gets the user's authorization and has its Retrofit errors mapped.
    fun createRemoteSource(retrofit: Retrofit, decorated: CouponValidatorWebService): CouponApi {
        return object : CouponApi {

            override fun validateCoupon(couponId: String, couponCode: String): Completable {
                // Unlike the two Single methods below, this Completable path maps errors with
                // StemErrorTransformer rather than RetrofitErrorTransformer.
                return userService.submitCodeForCompletable { authorization ->
                    decorated.validateCoupon(
                        authorization = authorization,
                        couponId = couponId,
                        validateCouponDto = ValidateCouponDto(couponCode = couponCode)
                    )
                }.compose(StemErrorTransformer(retrofit))
            }

            override fun getCouponUsageStatistics(
                couponId: String,
                pageSize: Int?,
                index: Int
            ): Single<CouponUsageStatisticsDto> {
                return userService.submitCodeForSingle { authorization ->
                    decorated.getCouponUsageStatistics(
                        authorization = authorization,
                        couponId = couponId,
                        pageSize = pageSize,
                        index = index
                    )
                }.compose(RetrofitErrorTransformer(retrofit))
            }

            override fun getCouponList(): Single<PagedListDto<ReadableCouponListItemDto>> {
                // This call needs nothing but the authorization value.
                return userService.submitCodeForSingle { auth ->
                    decorated.getReadableCouponList(auth)
                }.compose(RetrofitErrorTransformer(retrofit))
            }
        }
    }
}
