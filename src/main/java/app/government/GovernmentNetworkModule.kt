/*
 * Assembles the Retrofit stack for government services and a repository that adds authorization to
 * each call. The methods depend on each other's results: createMoshi feeds createRetrofit, whose
 * Retrofit goes to createGovernmentWebService, and both then go to
 * createGovernmentServiceRepository. Each repository method asks the user service for an
 * authorization value, passes it to the web service, and routes the resulting Single through a
 * RetrofitErrorTransformer built from the same Retrofit.
 */
package app.government

import app.ui.RetrofitErrorTransformer
import com.obrevik.government.GovernmentModule
import com.obrevik.government.network.GovernmentWebService
import com.obrevik.government.network.dto.GovernmentServiceDetailsItemDto
import com.obrevik.government.network.dto.GovernmentServiceListDto
import com.squareup.moshi.Moshi
import government.services.GovernmentServiceRepository
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import app.coupon.service.CouponValidationService as UserService

class GovernmentNetworkModule(
    private val userService: UserService,
    val okHttpClient: OkHttpClient
) {

    /**
     * The okHttpClient parameter, not the class property, becomes the client; the synchronous
     * RxJava3 adapter executes each call on the subscribing thread.
     */
    fun createRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        configuration: GovernmentModule.GovernmentConfiguration
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()

    fun createMoshi(): Moshi = Moshi.Builder().build()

    fun createGovernmentServiceRepository(
        retrofit: Retrofit,
        decorated: GovernmentWebService
    ): GovernmentServiceRepository = object : GovernmentServiceRepository {
        override fun getGovernmentServices(): Single<GovernmentServiceListDto> {
            return userService.submitCodeForSingle { authorization ->
                decorated.getGovernmentServiceList(
                    authorization
                )
            }
                    .compose(RetrofitErrorTransformer(retrofit))
        }

        // Follows the same path as the list call, also passing the id unchanged.
        override fun getGovernmentServiceDetails(id: String): Single<GovernmentServiceDetailsItemDto> {
            return userService.submitCodeForSingle { authorization ->
                decorated.getGovernmentServiceDetails(
                    authorization,
                    id
                )
            }
                    .compose(RetrofitErrorTransformer(retrofit))
        }
    }

    fun createGovernmentWebService(retrofit: Retrofit): GovernmentWebService =
        retrofit.create(GovernmentWebService::class.java)
}
