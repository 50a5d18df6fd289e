/*
 * Builds the weather network stack: a default Moshi, a Retrofit bound to a fixed base address with
 * the given client, the web service created from it, and a data source that wraps that service.
 * The service and the data source both need an already built Retrofit, so createRetrofit must run
 * first and its result be passed to each.
 */
package weather.injection

import app.ui.RetrofitErrorTransformer as ErrorHandling
import com.obrevik.weather.network.WeatherWebService
import com.obrevik.weather.network.dto.WeatherDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class WeatherNetworkModule(
    val okHttpClient: OkHttpClient
) {

    fun getMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    fun createRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.openweathermap.org/data/2.5/")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    fun provideWeatherDataSource(retrofit: Retrofit, decorated: WeatherWebService): WeatherDataSource {
        // Wraps the web service so its responses go through the retrofit error handling
        return object : WeatherDataSource {

            override fun getCurrentWeather(
                appId: String,
                units: String,
                latitude: Double,
                longitude: Double,
                locale: String
            ): Single<WeatherDto> = decorated.getCurrentWeather(
                appId,
                units,
                latitude,
                longitude,
                locale
            ).compose(ErrorHandling(retrofit))
        }
    }

    /**
     * retrofit.create returns a dynamic proxy that implements the annotated methods of
     * WeatherWebService.
     */
    fun provideWeatherService(retrofit: Retrofit): WeatherWebService {
        return retrofit.create(WeatherWebService::class.java)
    }
}
