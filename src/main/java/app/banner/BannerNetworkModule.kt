/*
 * Assembles the banner network stack step by step. Moshi and an HTTP client feed provideRetrofit,
 * that Retrofit creates the BannerWebService, and provideBannerRepository wraps the service in a
 * BannerSource. Callers must follow this order, because each provider takes the previous one's
 * output as a parameter. The okHttpClient given to the constructor is only held as a public
 * property; provideRetrofit uses the client passed to it.
 */
package app.banner

import com.obrevik.banner.BannerModule
import com.obrevik.banner.network.BannerWebService
import com.obrevik.banner.network.dto.BannerItemDto
import com.obrevik.common.network.dto.PagedListDto
import app.banner2.BannerSource
import app.coupon.service.CouponValidationService as UserService
import app.ui.RetrofitErrorTransformer as ErrorHandling
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class BannerNetworkModule(
        private val configuration: BannerModule.Configuration,
        private val userService: UserService,
        val okHttpClient: OkHttpClient
        ) {

    /**
     * No custom adapters are registered, so only Moshi's built-in adapters apply.
     */
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
                .build()
    }

    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
                .baseUrl(configuration.serverBaseUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
                .client(okHttpClient)
                .build()
    }

    fun provideBannerRepository(retrofit: Retrofit, decorated: BannerWebService): BannerSource {
        return object : BannerSource {
            override fun getBanners(): Single<PagedListDto<BannerItemDto>> {
                // On each getBanners call, the user service supplies an authorization value to the
                // lambda, which passes it to the web service. Errors are then mapped by an error
                // transformer built from the same Retrofit instance.
                return userService.submitCodeForSingle { authorization -> decorated.getBannerList(authorization)
                }.compose(ErrorHandling(retrofit))
            }
        }
    }

    fun provideBannerWebService(retrofit: Retrofit): BannerWebService {
        return retrofit.create(BannerWebService::class.java)
    }
}
