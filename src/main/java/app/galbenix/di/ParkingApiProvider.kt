/*
 * Builds the parking feature's networking chain: a Moshi instance, a Retrofit set up from the
 * injected configuration, the generated GalbeNixWebService, and finally a ParkingApi whose methods
 * each wrap one web-service call. The builders are meant to be chained, because createRetrofit
 * needs the Moshi, createWebService needs the Retrofit, and createParkingApi needs both the
 * Retrofit and a web service. The class keeps no state of its own beyond its constructor values.
 */
package app.galbenix.di

import android.content.Context
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.network.GalbeNixWebService
import com.obrevik.galbenix.network.dto.GeoZoneInfoDto
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ParkingStatusResponseDto
import com.obrevik.galbenix.network.dto.ParkingZoneDto
import com.obrevik.galbenix.network.dto.PrepareParkingRequestDto
import com.obrevik.galbenix.network.dto.PrepareParkingResponseDto
import com.obrevik.galbenix.network.dto.StartParkingRequestDto
import com.obrevik.galbenix.network.dto.StopParkingRequestDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import app.ui.RetrofitErrorTransformer as ErrorHandling
import okhttp3.OkHttpClient
import parking.ParkingApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import app.coupon.service.CouponValidationService

class ParkingApiProvider(
    private val context: Context,
    private val userService: CouponValidationService,
    private val configuration: GalbeNixModule.GalbeNixConfiguration,
    private val okHttpClient: OkHttpClient,
) {

    /**
     * Returns a new instance on each call, with no custom adapters or factories added.
     */
    fun createMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    /**
     * Uses the okHttpClient argument rather than the constructor field, so pass getOkHttpClient()
     * to use the injected client. Retrofit rejects a serverBaseUrl whose path does not end in a
     * slash, so build() throws for such a configuration.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit
    }

    fun getOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    // Each call obtains the authorization from the user service first; failures pass through ErrorHandling.
    fun createParkingApi(retrofit: Retrofit, decorated: GalbeNixWebService): ParkingApi {
        // Each override passes its arguments unchanged to the matching web-service method, with
        // the token placed first. A fresh ErrorHandling transformer bound to this Retrofit is then
        // applied to the resulting Single through compose.
        return object : ParkingApi {
            override fun getParkingZones(cityName: String): Single<ParkingZoneDto> {
                // The lambda receives the token from submitCodeForSingle and returns the
                // web-service Single.
                return userService.submitCodeForSingle { token ->
                    decorated.getZonesByCity(token, cityName)
                }.compose(ErrorHandling(retrofit))
            }

            override fun getCityNames(): Single<List<String>> {
                return userService.submitCodeForSingle { token ->
                    decorated.getCities(token)
                }.compose(ErrorHandling(retrofit))
            }

            /**
             * latitude, longitude and radius go to getZonesByGps in the same order, with no range
             * check here, so out-of-range values reach the server as given.
             */
            override fun getNearbyParkingZones(
                latitude: Double,
                longitude: Double,
                radius: Int
            ): Single<ParkingZoneDto> {
                return userService.submitCodeForSingle { token ->
                    decorated.getZonesByGps(token, latitude, longitude, radius)
                }.compose(ErrorHandling(retrofit))
            }

            override fun startParking(request: StartParkingRequestDto): Single<ParkingStatusResponseDto> {
                return userService.submitCodeForSingle { token ->
                    decorated.startParking(token, request)
                }.compose(ErrorHandling(retrofit))
            }

            override fun prepareParking(request: PrepareParkingRequestDto): Single<PrepareParkingResponseDto> {
                return userService.submitCodeForSingle { token ->
                    decorated.prepareParking(token, request)
                }.compose(ErrorHandling(retrofit))
            }

            override fun stopParking(stopParkingRequest: StopParkingRequestDto): Single<ParkingStatusResponseDto> {
                return userService.submitCodeForSingle { token ->
                    decorated.stopParking(token, stopParkingRequest)
                }.compose(ErrorHandling(retrofit))
            }

            override fun getParkingsByStatus(parkingStatus: String): Single<List<ParkingResponseDto>> {
                return userService.submitCodeForSingle { token ->
                    decorated.getParkings(token, parkingStatus)
                }.compose(ErrorHandling(retrofit))
            }

            override fun getParkingStatus(parkingTransactionId: String): Single<ParkingStatusResponseDto> {
                return userService.submitCodeForSingle { token ->
                    decorated.getParkingStatus(token, parkingTransactionId)
                }.compose(ErrorHandling(retrofit))
            }

            /**
             * Calls getZone rather than a method named like this one, so search by the web-service
             * name when tracing a request.
             */
            override fun getGeoZoneInfo(zoneCode: String): Single<GeoZoneInfoDto> {
                return userService.submitCodeForSingle { token ->
                    decorated.getZone(token, zoneCode)
                }.compose(ErrorHandling(retrofit))
            }

            /**
             * Sends only the token through getZones, with no city or location.
             */
            override fun getCurrentParkingZone(): Single<ParkingZoneDto> {
                return userService.submitCodeForSingle { token ->
                    decorated.getZones(token)
                }.compose(ErrorHandling(retrofit))
            }

            override fun getParkingTransaction(parkingTransactionId: String): Single<ParkingResponseDto> {
                return userService.submitCodeForSingle { token ->
                    decorated.getParking(token, parkingTransactionId)
                }.compose(ErrorHandling(retrofit))
            }
        }
    }

    /**
     * Retrofit generates the implementation from the interface's annotations. Pass the result to
     * createParkingApi as decorated.
     */
    fun createWebService(retrofit: Retrofit): GalbeNixWebService {
        return retrofit.create(GalbeNixWebService::class.java)
    }
}
