/*
 * Builds the messaging network stack and wraps it in a MessageService. The calls chain by their
 * data: createMoshi feeds createRetrofit, createRetrofit feeds createMessagingWebService, and
 * createMessagingRepository takes that Retrofit and service. Every MessageService call hands a
 * lambda to userService.submitCodeFor*. That method supplies the value passed to the web service
 * as its first argument. Errors are then mapped through a transformer built from the same
 * Retrofit.
 */
package app.di3

import app.coupon.service.CouponValidationService
import app.messaging.service.MessageService
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.messaging.MessagingModule.MessagingModuleConfig
import com.obrevik.messaging.network.MessagingWebService
import com.obrevik.messaging.network.dto.MessageItemDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The public okHttpClient property is not read here, because createRetrofit uses its own parameter
 * instead.
 */
class MessagingApiModule(
    private val userService: CouponValidationService,
    private val configuration: MessagingModuleConfig,
    val okHttpClient: OkHttpClient,
) {

    fun createRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        // The synchronous adapter runs each call on the subscribing thread, so callers must choose
        // the scheduler. The base URL comes from configuration.
        return Retrofit.Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    /**
     * No custom adapters are added, so only Moshi's built-in ones apply.
     */
    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .build()
    }

    fun createMessagingRepository(
        retrofit: Retrofit,
        decorated: MessagingWebService
    ): MessageService {
        // Completable calls use StemErrorTransformer and Single calls use
        // RetrofitErrorTransformer, and a new transformer is built on every call.
        return object : MessageService {
            override fun deleteMessage(messageId: String): Completable {
                return userService.submitCodeForCompletable {
                    decorated.deleteMessage(it, messageId)
                }.compose(StemErrorTransformer(retrofit))
            }

            override fun readMessage(messageId: String): Completable {
                return userService.submitCodeForCompletable {
                    decorated.readMessage(it, messageId)
                }.compose(StemErrorTransformer(retrofit))
            }

            override fun getMessage(messageId: String): Single<MessageItemDto> {
                return userService.submitCodeForSingle {
                    decorated.getMessage(it, messageId)
                }.compose(RetrofitErrorTransformer(retrofit))
            }

            override fun getMessages(): Single<List<MessageItemDto>> {
                return userService.submitCodeForSingle {
                    decorated.getMessages(it)
                }.compose(RetrofitErrorTransformer(retrofit))
            }
        }
    }

    fun createMessagingWebService(retrofit: Retrofit): MessagingWebService {
        return retrofit.create(MessagingWebService::class.java)
    }
}
