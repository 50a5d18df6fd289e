/*
 * Builds the network pieces for push device registration. createMoshi and an OkHttpClient feed
 * createRetrofit, which targets the configured server base URL. That Retrofit then feeds
 * createPushWebService and createDeviceInfoApi. The registrar from createDeviceInfoApi wraps the
 * web service so each device post goes through the user service and Retrofit-based error mapping.
 */
package app.push2

import app.coupon.service.CouponValidationService
import app.ui.StemErrorTransformer
import com.obrevik.push.PushModule
import com.obrevik.push.network.PushWebService
import com.obrevik.push.network.dto.DeviceInfoDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import okhttp3.OkHttpClient
import push.registration.PushDeviceRegistrar
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class PushNetworkModule(
    private val userService: CouponValidationService,
    private val configuration: PushModule.PushConfiguration,
    val okHttpClient: OkHttpClient
) {

    fun createMoshi(): Moshi {
        val builder = Moshi.Builder()
        return builder.build()!!
    }

    /**
     * Uses the okHttpClient argument, not the constructor property of the same name.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    fun createDeviceInfoApi(retrofit: Retrofit, decorated: PushWebService): PushDeviceRegistrar {
        return object : PushDeviceRegistrar {
            override fun registerDevice(deviceInfo: DeviceInfoDto): Completable {
                // The user service's completable wrapper supplies the authorization argument to
                // the post. Errors then pass through a StemErrorTransformer built from the same
                // Retrofit.
                return userService.submitCodeForCompletable { authorization ->
                    decorated.postDeviceInfo(authorization, deviceInfo)
                }.compose(StemErrorTransformer(retrofit))
            }
        }
    }

    fun createPushWebService(retrofit: Retrofit): PushWebService {
        return retrofit.create(PushWebService::class.java)
    }
}
