package teldetec

import app.billing2.PurchaseSagaStep
import app.billing2.PurchaseStatus
import app.billing2.StornoState
import app.billing2.ValidityState
import app.mapper2.ProductCityMapper.toProductCity
import app.mapper2.ProductMapper
import app.mapper2.ProductPurchaseStatusResponseMapper
import app.mapper2.ProductStornoPurchaseStatusResponseMapper
import app.mapper2.PurchasedProductMapper
import com.obrevik.teldetec.network.TeldeTecWebService
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceDto
import com.obrevik.teldetec.network.dto.PurchaseProductDto
import com.obrevik.teldetec.network.dto.StornoPurchaseProductDto
import com.obrevik.teldetec.network.dto.ValidationByUserDto
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.SignedInUser

/**
 * The transport ticket API as the module's TicketApiModule builds it (same base URL, Moshi with the
 * DTOs' generated adapters, RxJava call adapter), against the stand-in, read through the app's mappers.
 */
class TransportTicketDataTest {
    private val user = SignedInUser("teldetec")
    private val http = OkHttpClient()
    private val api = Retrofit.Builder().baseUrl("https://api.townapp.example/api/v1/nmfr/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(http).build()
        .create(TeldeTecWebService::class.java)

    private fun <T : Any> call(action: (String) -> io.reactivex.rxjava3.core.Single<T>): T = user.submitCodeForSingle(action).blockingGet()

    private fun buy(productId: String, pay: Boolean): String {
        val started = ProductPurchaseStatusResponseMapper.toProductPurchaseStatusResponse(
            call { api.startPurchase(it, PurchaseProductDto(productId, 1, null, null, "billing-1")) })
        assertEquals(PurchaseStatus.NEW, started.status)
        assertTrue(PurchaseSagaStep.WAITING_FOR_PAYMENT_TRANSACTION in started.states)
        http.newCall(Request.Builder().url(started.paymentRedirectUrl!! + if (pay) "/pay" else "/cancel").build()).execute().close()
        return started.purchaseId
    }

    @Test
    fun boughtTicketOfTheChosenCityIsAmongMyValidTickets() {
        val city = call { api.getCities(it) }.map { it.toProductCity() }.first { it.cityName == "Szeged" }
        val product = call { api.getProduct(it, null, null, city.cityId) }.map { ProductMapper.toProduct(it) }.single()
        val purchaseId = buy(product.productId, pay = true)

        val status = ProductPurchaseStatusResponseMapper.toProductPurchaseStatusResponse(call { api.getPurchaseStatus(it, purchaseId) })
        assertEquals(PurchaseStatus.PURCHASED, status.status)
        val mine = call { api.getPurchasedProducts(it, ValidityState.VALID.name) }.map { PurchasedProductMapper.toPurchasedProduct(it) }
        assertEquals("Szeged single ticket", mine.single { it.purchaseId == purchaseId }.productName)
    }

    @Test
    fun cancelledPaymentFailsThePurchase() {
        val purchaseId = buy("P-SINGLE", pay = false)
        val status = ProductPurchaseStatusResponseMapper.toProductPurchaseStatusResponse(call { api.getPurchaseStatus(it, purchaseId) })
        assertEquals(PurchaseStatus.FAILED, status.status)
        assertTrue(status.items.isEmpty())
    }

    @Test
    fun refundedTicketMovesToInvalidAndCannotBeRefundedTwice() {
        val purchaseId = buy("P-DAY", pay = true)
        val storno = ProductStornoPurchaseStatusResponseMapper.toProductStornoPurchaseStatusResponse(
            call { api.storno(it, StornoPurchaseProductDto(purchaseId)) })
        assertEquals(StornoState.STORNO_FINISHED, storno.status)
        val invalid = call { api.getPurchasedProducts(it, ValidityState.INVALID.name) }.map { PurchasedProductMapper.toPurchasedProduct(it) }
        assertTrue(invalid.single { it.purchaseId == purchaseId }.storno)
        val again = runCatching { call { api.storno(it, StornoPurchaseProductDto(purchaseId)) } }.exceptionOrNull()
        assertEquals(400, (again as HttpException).code())
    }

    @Test
    fun onlyTheDeviceHoldingTheTicketCanValidateIt() {
        val purchaseId = buy("P-SINGLE", pay = true)
        val oldToken = call { api.getPurchaseStatus(it, purchaseId) }.items.single().tokenId!!
        val moved = call { api.movePurchaseToDevice(it, MovePurchaseToDeviceDto(purchaseId)) }.tokenId

        val refused = runCatching { call { api.validationByUser(it, ValidationByUserDto(purchaseId, oldToken, "M1-DEAK")) } }.exceptionOrNull()
        assertEquals(400, (refused as HttpException).code())
        val used = call { api.validationByUser(it, ValidationByUserDto(purchaseId, moved, "M1-DEAK")) }
        assertEquals("Deak Ferenc ter", PurchasedProductMapper.toPurchasedProduct(used.productDetail).lastEntryPointName)
    }
}
