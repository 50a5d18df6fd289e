/*
 * Builds the pollution network stack in order: a Moshi instance, then a Retrofit client that uses
 * it, then a PollutionApi source built from both. The source asks the Retrofit service for a
 * station's measurements as raw text. It then decodes that text itself into PollutionResultDto,
 * using the same Moshi instance.
 */
package app.pollution

import com.obrevik.pollution.network.PollutionRetrofitService
import com.obrevik.pollution.network.dto.PollutionResultDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import pollution.PollutionApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class PollutionNetworkModule(val okHttpClient: OkHttpClient) {

    fun provideMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl("http://www.levegominoseg.hu")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(
                okHttpClient
            )
            .build()
    }

    fun providePollutionSource(retrofit: Retrofit, moshi: Moshi): PollutionApi {
        return PollutionRemoteSource(retrofit, moshi)
    }

    class PollutionRemoteSource(
        retrofit: Retrofit,
        private val moshi: Moshi
    ) : PollutionApi {
        private val service: PollutionRetrofitService = retrofit.create(PollutionRetrofitService::class.java)

        override fun getPollutionActualMeasuredComponents(stationId: Int):
            Single<PollutionResultDto> {
                return service.getPollutionActualMeasuredComponents(stationId)
                    .map { parsePollutionResult(it) }
            }


        private fun parsePollutionResult(s: String): PollutionResultDto {
            val adapter = moshi.adapter(PollutionResultDto::class.java)
            // A JSON body of null makes fromJson return null, and the non-null assertion then
            // throws. Malformed text makes fromJson throw. In both cases the Single ends with an
            // error.
            return adapter.fromJson(s)!!
        }
    }

}
