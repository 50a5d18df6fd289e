/*
 * Builds the networking stack for the vignette feature and wraps its web service so that every
 * call first goes through a CouponValidationService and then through an error transformer. The
 * expected order is createMoshi, then createRetrofit with that Moshi, then createWebService from
 * that Retrofit, and finally createVignetteApi with the same Retrofit and web service. The class
 * keeps only its constructor values; the okHttpClient property is exposed but not read by
 * createRetrofit, which uses its own parameter.
 */
package app.component

import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer as ErrorHandling
import com.obrevik.nmfrvignette.NmfrVignetteModule.Configuration2
import com.obrevik.nmfrvignette.network.NmfrVignetteWebService
import com.obrevik.nmfrvignette.network.dto.MotorwayPurchaseVignetteStatusResponseDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceRequestDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceResponseDto
import com.obrevik.nmfrvignette.network.dto.PurchaseVignetteDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import app.vignette.api.VignetteService

class VignetteApiProvider(
    private val userService: CouponValidationService,
    private val configuration: Configuration2,
    val okHttpClient: OkHttpClient,
) {

    fun createMoshi(): Moshi =
        Moshi.Builder()
            .build()

    /**
     * The synchronous RxJava3 adapter runs each request on whichever thread subscribes, so callers
     * pick the scheduler. The client used is the parameter, which shadows the okHttpClient
     * property, so a different client passed here replaces the one given to the constructor.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(configuration.getServerBaseUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()

    /**
     * All five methods follow one pattern: submitCodeForSingle receives a lambda and supplies a
     * value as it, which becomes the first argument of the matching call on decorated. The
     * resulting Single is composed with an ErrorHandling transformer built from the same Retrofit
     * that created decorated.
     */
    fun createVignetteApi(retrofit: Retrofit, decorated: NmfrVignetteWebService): VignetteService =
        object : VignetteService {
            override fun getPurchaseStatus(purchaseId: String): Single<MotorwayPurchaseVignetteStatusResponseDto> =
                userService
                    .submitCodeForSingle {
                        decorated.getPurchaseStatus(it, purchaseId)
                    }.compose(ErrorHandling(retrofit))

            override fun getVignetteOptions(vehicleType: String): Single<List<String>> =
                userService
                    .submitCodeForSingle {
                        decorated.getVignetteTypeList(it, vehicleType)
                    }.compose(ErrorHandling(retrofit))

            override fun getVignettes(vignetteStatus: String): Single<List<MotorwayVignetteDto>> =
                userService
                    .submitCodeForSingle {
                        decorated.getVignetteList(it, vignetteStatus)
                    }.compose(ErrorHandling(retrofit))

            override fun getVignettePrice(
                vignettePriceRequest: MotorwayVignettePriceRequestDto,
            ): Single<MotorwayVignettePriceResponseDto> =
                userService
                    .submitCodeForSingle {
                        decorated.getVignettePrice(
                            it, vignettePriceRequest,
                        )
                    }.compose(ErrorHandling(retrofit))

            override fun startPurchase(
                purchaseRequest: PurchaseVignetteDto,
            ): Single<MotorwayPurchaseVignetteStatusResponseDto> =
                userService
                    .submitCodeForSingle {
                        decorated.startPurchase(it, purchaseRequest)
                    }.compose(ErrorHandling(retrofit))
        }

    /**
     * Retrofit generates the implementation from the interface's annotations against the base URL
     * set in createRetrofit; pass the result as decorated to createVignetteApi.
     */
    fun createWebService(retrofit: Retrofit): NmfrVignetteWebService {
        return retrofit.create(NmfrVignetteWebService::class.java)
    }
}
