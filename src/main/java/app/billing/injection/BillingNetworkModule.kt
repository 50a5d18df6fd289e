/*
 * Builds the billing network stack: a Moshi instance, a Retrofit aimed at the configured server
 * base URL, the BillingWebService generated from it, and a BillingService that wraps that web
 * service. Callers chain the factories: createMoshi feeds createRetrofit, whose result feeds
 * createBillingWebService and createBillingInformationRepository, and
 * provideLastUsedBillingIdRepository supplies the id store. Each remote call passes through the
 * CouponValidationService's submitCodeFor... helpers, whose lambdas receive an authorization value
 * for the web service. Last-used billing ids never touch the network and are kept in the local
 * BillingIdStore.
 */
package app.billing.injection

import android.content.Context
import app.billing.BillingService
import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer as ErrorHandling
import billing.storage.BillingIdStore
import billing.storage.SharedPrefsBillingIdStore
import com.obrevik.billing.BillingModule
import com.obrevik.billing.network.BillingWebService
import com.obrevik.billing.network.dto.BillingInformationDto
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import com.squareup.moshi.Moshi
import option.Option
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class BillingNetworkModule(
    val applicationContext: Context,
    private val userService: CouponValidationService,
    private val configuration: BillingModule.BillingConfiguration,
    val okHttpClient: OkHttpClient
) {

    /**
     * This uses the okHttpClient argument rather than the class property. The synchronous call
     * adapter runs each request on the subscribing thread, so callers pick the scheduler. The
     * lenient Moshi converter accepts JSON that strict parsing would reject.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .client(okHttpClient)
            .build()

    /**
     * Returns a Moshi instance with only its built-in adapters registered.
     */
    fun createMoshi(): Moshi {
        val builder = Moshi.Builder().build()
        return builder
    }

    /**
     * The retrofit argument is used only to build the error transformer. Requests go through
     * decorated, and last-used ids go through the given store.
     */
    fun createBillingInformationRepository(
        retrofit: Retrofit,
        decorated: BillingWebService,
        lastUsedBillingIdRepository: BillingIdStore
    ): BillingService = object : BillingService {
        override fun getBillingInformationList(): Single<List<BillingInformationDto>> {
            return userService
                .submitCodeForSingle { authorization ->
                    decorated.getBillingInformationList(authorization)
                }.compose(ErrorHandling(retrofit))
        }

        // Unlike the list and add calls, update and delete are not composed with the Retrofit
        // error transformer, so their failures reach subscribers unchanged.
        override fun updateBilling(
            billingId: String,
            billingInformationRequestDto: BillingInformationRequestDto
        ): Completable {
            return userService
                .submitCodeForCompletable { authorization ->
                    decorated.updateBillingInformation(
                        authorization,
                        billingId,
                        billingInformationRequestDto
                    )
                }
        }

        // Reads the locally stored billing id, not the server, and wraps it in Option through
        // Option.of.
        override fun getLastUsedBilling(userId: String): Single<Option<String>> =
            lastUsedBillingIdRepository.getBillingId(userId)
                .let { Single.just(Option.of(it)) }

        override fun addBillingInformation(billingInformationRequestDto: BillingInformationRequestDto): Single<String> {
            return userService
                .submitCodeForSingle { authorization ->
                    decorated.addBillingInformation(
                        authorization,
                        billingInformationRequestDto
                    )
                }.compose(ErrorHandling(retrofit))
        }

        override fun deleteBilling(billingId: String): Completable {
            return userService
                .submitCodeForCompletable { authorization ->
                    decorated.deleteBillingInformation(
                        authorization,
                        billingId
                    )
                }
        }

        // Stores the given billing id as the user's last used one.
        override fun setLastUsedBilling(userId: String, billingId: String): Completable {
            // fromAction defers the save until subscription and reports any exception thrown by
            // saveBillingId through onError.
            return Completable.fromAction { lastUsedBillingIdRepository.saveBillingId(userId, billingId); }
        }
    }


    fun createBillingWebService(retrofit: Retrofit): BillingWebService =
        retrofit.create(BillingWebService::class.java)

    /**
     * Exposes the shared-preferences store under the BillingIdStore interface.
     */
    fun provideLastUsedBillingIdRepository(preferenceLastUsedBillingIdRepository: SharedPrefsBillingIdStore): BillingIdStore =
        preferenceLastUsedBillingIdRepository
}
