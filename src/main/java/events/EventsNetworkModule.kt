package events

import com.obrevik.events.EventsModule
import com.obrevik.events.network.EventsService
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * This class is a module class that provides network-related dependencies for the events module.
 *
 * @constructor Creates an instance of this module with the given [Configuration] and [OkHttpClient].
 */
class EventsNetworkModule(
    private val config: EventsModule.Configuration,
    val okHttpClient: OkHttpClient
) {

    /**
     * Provides an instance of [Retrofit] with the given [okHttpClient] and [moshi].
     */
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        // The base URL comes from the module configuration; Retrofit rejects a base URL that does
        // not end in a slash.
        return Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    /**
     * Provides an instance of [Moshi] object.
     */
    fun provideMoshi(): Moshi {
        // A plain instance with no custom adapters, so only types Moshi handles by default can be
        // converted.
        return Moshi.Builder().build()
    }

    /**
     * Provides an instance of [EventsService] with the given [retrofit].
     */
    fun provideEventsService(
        retrofit: Retrofit
    ): EventsService {
        // Builds the service from the given Retrofit, which carries the base URL, converter and
        // call adapter.
        return retrofit.create(EventsService::class.java)
    }
}
