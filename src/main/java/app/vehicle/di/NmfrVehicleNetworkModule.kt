/*
 * Builds the vehicle network stack step by step. A default Moshi instance feeds a Retrofit client
 * rooted at the configured server base URL, Retrofit generates the NmfrVehicleWebService, and
 * createVehicleRepository wraps that service as a VehicleService. Each method takes the previous
 * one's result as a parameter, so they are called in that order. Every repository call gets an
 * auth value from the CouponValidationService and passes it into the matching web service call.
 */
package app.vehicle.di

import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.nmfrcommon.network.NmfrVehicleWebService
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import vehicle.api.VehicleService

/**
 * provideRetrofit does not read the okHttpClient property; it builds on the client passed to it as
 * a parameter.
 */
public class NmfrVehicleNetworkModule public constructor(private val userService: CouponValidationService, private val configuration: NmfrVehicleModule.ModuleConfiguration, public val okHttpClient: OkHttpClient) {
    public open fun provideMoshi(): Moshi {
        var tmp: Moshi = Moshi.Builder().build()
        return tmp
    }

    public open fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // createSynchronous makes each RxJava call run its HTTP request on the subscribing thread,
        // so callers choose threading with subscribeOn. Retrofit rejects a base URL whose path
        // does not end in a slash.
        var tmp: Retrofit = Retrofit.Builder().baseUrl(configuration.serverBaseUrl).addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous()).addConverterFactory(MoshiConverterFactory.create(moshi)).client(okHttpClient).build()
        return tmp
    }

    // Each call runs with the user's authorization and gets the Retrofit error handling applied.
    public open fun createVehicleRepository(retrofit: Retrofit, decorated: NmfrVehicleWebService): VehicleService {
        var tmp: VehicleService = object : VehicleService {
            override fun updateVehicle(vehicleId: String, vehicleRequestDto: NmfrVehicleRequestDto): Completable {
                // The Completable calls use StemErrorTransformer, while getVehicles below uses
                // RetrofitErrorTransformer; both get the same Retrofit instance.
                var tmp: Completable = userService.submitCodeForCompletable({ auth -> decorated.updateVehicle(auth, vehicleId, vehicleRequestDto) }).compose(StemErrorTransformer(retrofit))
                return tmp
            }

            override fun getVehicles(): Single<List<NmfrVehicleDto>> {
                var tmp: Single<List<NmfrVehicleDto>> = userService.submitCodeForSingle({ auth -> decorated.getVehicleList(auth) }).compose(RetrofitErrorTransformer(retrofit))
                return tmp
            }

            override fun deleteVehicle(vehicleId: String): Completable {
                var tmp: Completable = userService.submitCodeForCompletable({ auth -> decorated.deleteVehicle(auth, vehicleId) }).compose(StemErrorTransformer(retrofit))
                return tmp
            }

            override fun addVehicle(vehicleRequestDto: NmfrVehicleRequestDto): Completable {
                var tmp: Completable = userService.submitCodeForCompletable({ auth -> decorated.addVehicle(auth, vehicleRequestDto) }).compose(StemErrorTransformer(retrofit))
                return tmp
            }
        }
        return tmp
    }

    public open fun provideWebService(retrofit: Retrofit): NmfrVehicleWebService {
        // Retrofit generates the implementation from the interface's annotations. Pass the
        // instance from provideRetrofit so that requests share its base URL, client and converter.
        var tmp: NmfrVehicleWebService = retrofit.create(NmfrVehicleWebService::class.java)
        return tmp
    }
}
