/*
 * Builds the step2stop network stack in dependency order: createMoshi feeds createRetrofit, whose
 * Retrofit is used by createStep2StopWebservice and, together with that webservice, by
 * createStep2StopService. The resulting repository asks the coupon validation service to supply an
 * authorization value for each call and translates failures through error transformers bound to
 * the same Retrofit.
 */
package app.step2stop

import app.coupon.service.CouponValidationService
import step2stop2.Step2StopRepository
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.step2stop.Step2StopModule
import com.obrevik.step2stop.network.Step2StopWebservice
import com.obrevik.step2stop.network.dto.ConnectDto
import com.obrevik.step2stop.network.dto.Step2StopCardDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class Step2StopClientModule(
    private val configuration: Step2StopModule.Configuration,
    val okHttpClient: OkHttpClient,
    private val userService: CouponValidationService,
) {

    /**
     * Uses the okHttpClient argument rather than the property; createSynchronous makes each call
     * run on the thread that subscribes.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit = Retrofit
        .Builder()
        .baseUrl(configuration.serverBaseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()

    fun createMoshi(): Moshi {
        return Moshi
            .Builder()
            .build()
    }

    /**
     * getOwnCard and mergeTickets use different error transformers, so the two calls may report
     * failures differently.
     */
    fun createStep2StopService(retrofit: Retrofit, decorated: Step2StopWebservice): Step2StopRepository = object : Step2StopRepository {

        override fun getOwnCard(): Single<Step2StopCardDto> {
            return userService.submitCodeForSingle { authorization ->
                decorated.getOwnCard(authorization)
            }.compose(RetrofitErrorTransformer(retrofit))
        }

        // The merge code is wrapped in a ConnectDto for the connect call.
        override fun mergeTickets(mergeCode: String): Completable {
            return userService.submitCodeForCompletable { authorization ->
                decorated.connect(authorization, ConnectDto(mergeCode))
            }.compose(StemErrorTransformer(retrofit))
        }

    }

    fun createStep2StopWebservice(retrofit: Retrofit): Step2StopWebservice = retrofit.create(Step2StopWebservice::class.java)

}
