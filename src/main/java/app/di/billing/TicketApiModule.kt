/*
 * Builds the ticket network stack step by step: a Moshi instance, a Retrofit client aimed at the
 * configured server, the generated TeldeTecWebService, and then a MetroTicketApi that wraps the
 * web service. Callers create these in that order and feed each result into the next call. Each
 * MetroTicketApi method hands a lambda to the coupon validation service. That lambda receives an
 * auth value, which becomes the first argument of the matching web service call. The error
 * transformer is then applied to the resulting stream.
 */
package app.di.billing

import android.content.Context
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.network.TeldeTecWebService
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceDto
import com.obrevik.teldetec.network.dto.NewTokenDto
import com.obrevik.teldetec.network.dto.PurchaseProductDto
import com.obrevik.teldetec.network.dto.StornoPurchaseProductDto
import com.obrevik.teldetec.network.dto.ValidationByUserDto
import com.squareup.moshi.Moshi
import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer as ErrorHandling
import app.metro.MetroTicketApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The okHttpClient property is exposed, but createRetrofit uses only the client passed as its
 * argument, so the caller decides which client reaches Retrofit.
 */
internal class TicketApiModule(
    private val context: Context,
    private val userService: CouponValidationService,
    private val configuration: TeldeTecModule.Configuration,
    val okHttpClient: OkHttpClient
) {

    /**
     * No custom adapters are registered here; this instance becomes the DTO converter in
     * createRetrofit.
     */
    fun createMoshi(): Moshi = Moshi.Builder().build()

    /**
     * The synchronous RxJava3 adapter runs each HTTP call on the subscribing thread, so the
     * subscriber must do any thread switching; the base URL is read once, when this Retrofit is
     * built.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi) =
        Retrofit.Builder()
            .baseUrl(configuration.getServerBaseUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()

    /**
     * Retrofit builds the interface implementation at runtime, so every method on
     * TeldeTecWebService needs valid Retrofit annotations.
     */
    fun createWebService(retrofit: Retrofit): TeldeTecWebService =
        retrofit.create(TeldeTecWebService::class.java)

    // Every call is run with the authorization supplied by the user service,
    // and its errors are mapped through the retrofit error handling.
    fun createTicketRepository(
        retrofit: Retrofit,
        decorated: TeldeTecWebService
    ) = object : MetroTicketApi {

        // A new error transformer is created on every call, each built from the Retrofit instance
        // given to createTicketRepository.
        override fun validateByUser(request: ValidationByUserDto) = userService
            .submitCodeForSingle { auth -> decorated.validationByUser(auth, request) }
            .compose(ErrorHandling(retrofit))

        // Null owner, product or city ids are passed to getProduct unchanged.
        override fun getProducts(
            ownerId: String?,
            productId: String?,
            cityId: String?
        ) = userService.submitCodeForSingle { auth ->
            decorated.getProduct(auth, ownerId, productId, cityId)
        }.compose(ErrorHandling(retrofit))

        // Some interface names differ from the web service names: purchaseProduct calls
        // startPurchase, createNewToken calls newToken, getMetroLines calls getMetroStations,
        // getProductCities calls getCities, and the storno methods call getStornoStatus and
        // storno.
        override fun purchaseProduct(
            purchaseProduct: PurchaseProductDto
        ) = userService.submitCodeForSingle { auth ->
            decorated.startPurchase(auth, purchaseProduct)
        }.compose(ErrorHandling(retrofit))

        override fun movePurchaseToDevice(
            request: MovePurchaseToDeviceDto
        ) = userService.submitCodeForSingle { auth ->
            decorated.movePurchaseToDevice(auth, request)
        }.compose(ErrorHandling(retrofit))

        override fun getPurchaseStatus(
            purchaseId: String
        ) = userService.submitCodeForSingle { auth ->
            decorated.getPurchaseStatus(auth, purchaseId)
        }.compose(ErrorHandling(retrofit))

        override fun createNewToken(
            request: NewTokenDto
        ) = userService.submitCodeForSingle { auth ->
            decorated.newToken(auth, request)
        }.compose(ErrorHandling(retrofit))

        override fun getPurchasedProducts(
            productStatus: String
        ) = userService.submitCodeForSingle { auth ->
            decorated.getPurchasedProducts(auth, productStatus)
        }.compose(ErrorHandling(retrofit))

        override fun getMetroLines() = userService.submitCodeForSingle { auth ->
            decorated.getMetroStations(auth)
        }.compose(ErrorHandling(retrofit))

        override fun getProductCities() = userService.submitCodeForSingle { auth ->
            decorated.getCities(auth)
        }.compose(ErrorHandling(retrofit))

        override fun getProductPeriods(
            productId: String
        ) = userService.submitCodeForSingle { auth ->
            decorated.getPeriods(auth, productId)
        }.compose(ErrorHandling(retrofit))

        override fun getStornoPurchaseStatus(
            purchaseId: String
        ) = userService.submitCodeForSingle { auth ->
            decorated.getStornoStatus(auth, purchaseId)
        }.compose(ErrorHandling(retrofit))

        override fun stornoPurchase(
            request: StornoPurchaseProductDto
        ) = userService.submitCodeForSingle { auth ->
            decorated.storno(auth, request)
        }.compose(ErrorHandling(retrofit))
    }
}
