package teldetec

import app.billing2.PurchasedProduct
import app.mapper2.PurchasedProductMapper
import com.obrevik.teldetec.network.TeldeTecWebService
import com.obrevik.teldetec.network.dto.PurchaseProductDto
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.SignedInUser

/** The stand-in's ticket API, to set up and read back what [users] holds there. */
class StandInTickets(private val users: SignedInUser) {
    val http = OkHttpClient()
    val api: TeldeTecWebService = Retrofit.Builder().baseUrl("https://api.townapp.example/api/v1/nmfr/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(http).build()
        .create(TeldeTecWebService::class.java)

    /** A ticket bought and paid elsewhere, valid from [start] (as the app sends it) or from now. */
    fun bought(productId: String, start: String? = null): String {
        val started = users.submitCodeForSingle { api.startPurchase(it, PurchaseProductDto(productId, 1, start, null, "billing-1")) }.blockingGet()
        http.newCall(Request.Builder().url(started.paymentRedirectUrl!! + "/pay").build()).execute().close()
        return started.purchaseId
    }

    fun held(purchaseId: String, status: String = "VALID"): PurchasedProduct? =
        users.submitCodeForSingle { api.getPurchasedProducts(it, status) }.blockingGet()
            .map { PurchasedProductMapper.toPurchasedProduct(it) }.firstOrNull { it.purchaseId == purchaseId }
}
