/*
 * Builds the Retrofit stack for the dynamic menu web service and exposes it as a
 * DynamicMenuSource. The calls depend on each other in order. createMoshi feeds createRetrofit,
 * which uses the configured base URL. That Retrofit feeds createWebService, and both then go to
 * createMenuRepository. The returned source routes every request through the coupon validation
 * service's submitCodeForSingle.
 */
package app.smartcity.menu

import app.config.DynamicMenuModuleConfig
import app.coupon.service.CouponValidationService
import app.menu2.DynamicMenuSource
import app.ui.RetrofitErrorTransformer as ErrorHandling
import com.obrevik.smartcity.network.DynamicMenuWebService
import com.obrevik.smartcity.network.dto.DynamicMenuItemDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class DynamicMenuRepository constructor(
    private val userService: CouponValidationService,
    val okHttpClient: OkHttpClient,
    private val configuration: DynamicMenuModuleConfig
) {

    fun createMoshi(): Moshi =
        Moshi.Builder()
            .build()

    /**
     * The okHttpClient parameter shadows the property, so the client passed in here is the one
     * used.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(configuration.getApiBaseUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()


    fun createMenuRepository(retrofit: Retrofit, decorated: DynamicMenuWebService): DynamicMenuSource {
        return object : DynamicMenuSource {
            /**
             * Each call builds a new Single and a new request.
             */
            override fun getMenuItems(): Single<List<DynamicMenuItemDto>> {
                    // The lambda receives a value from submitCodeForSingle and passes it to
                    // getMenuItems. The error transformer is applied to the inner call and again
                    // to the combined result.
                    val response = userService
                        .submitCodeForSingle { decorated.getMenuItems(it).compose(ErrorHandling(retrofit)) }

                    return response
                        .compose(ErrorHandling(retrofit))
                }
        }
    }


    fun createWebService(retrofit: Retrofit): DynamicMenuWebService {
        // Retrofit builds the service implementation from the interface's annotations.
        val decorated = retrofit.create(DynamicMenuWebService::class.java)
        return decorated
    }


}
