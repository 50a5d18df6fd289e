/*
 * Builds the Retrofit client for the area-of-interest web service and wraps the generated service
 * in a decorator that adds error handling to each call. Callers invoke createRetrofit, then pass
 * that Retrofit to createLordeRelWebService, then give both to createLordeRelRepository. The
 * decorator hands the same Retrofit to each error transformer it applies.
 */
package app.network2

import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.user.UserModule
import com.obrevik.user.network.LordeRelWebService
import com.obrevik.user.network.dto.AreaOfInterestItemDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import user.network.AreaOfInterestApi

/**
 * Holds only the configuration, whose serverBaseUrl becomes the Retrofit base URL; Retrofit
 * rejects a base URL whose path does not end in a slash.
 */
public class LordeRelModule(private val configuration: UserModule.UserModuleConfiguration) {

    // Start of Retrofit injection
    public fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(configuration.serverBaseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()

    /**
     * Retrofit returns a proxy for the interface, and with the synchronous call adapter no request
     * is sent until a returned stream is subscribed.
     */
    public fun createLordeRelWebService(retrofit: Retrofit): LordeRelWebService =
        retrofit.create(LordeRelWebService::class.java)
    // End of Retrofit injection

    public fun createLordeRelRepository(
        retrofit: Retrofit,
        decorated: LordeRelWebService
    ): AreaOfInterestApi = LordeRelErrorHandlingDecorator(decorated, retrofit)

    /**
     * Delegates every call to the generated service and composes a transformer onto the returned
     * stream, so errors reach AreaOfInterestApi callers only after passing through it.
     */
    private class LordeRelErrorHandlingDecorator(
        private val decorated: LordeRelWebService,
        private val retrofit: Retrofit
    ) : AreaOfInterestApi {

        // Single results go through RetrofitErrorTransformer.
        override fun downloadPublicLordeRel(): Single<PagedListDto<AreaOfInterestItemDto>> =
            decorated.downloadPublicLordeRel().compose(RetrofitErrorTransformer(retrofit))

        // Uploads return a completion-only stream, so they use StemErrorTransformer instead.
        override fun uploadLordeRel(authorization: String?, lordeRel: List<String>) =
            decorated.uploadLordeRel(authorization, lordeRel).compose(StemErrorTransformer(retrofit))

        // Works like the public download, but the nullable authorization value is forwarded
        // unchanged.
        override fun downloadUserLordeRel(authorization: String?) =
            decorated.downloadUserLordeRel(authorization).compose(RetrofitErrorTransformer(retrofit))
    }

}
