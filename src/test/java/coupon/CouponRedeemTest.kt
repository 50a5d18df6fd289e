package coupon

import app.coupon7.CouponValidatorImpl
import app.navigation3.CouponCodesNavigator
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.common.domain.model.StemXErrorLabel
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.coupon.network.CouponWebService
import com.obrevik.couponvalidator.network.CouponValidatorWebService
import com.obrevik.couponvalidator.network.dto.ValidateCouponDto
import com.obrevik.user.network.IAMWebService
import com.squareup.moshi.Moshi
import coupon.data.CouponApi
import coupon.usage.CouponUsageRepository
import coupon.validator.presentation.CouponValidatorPresenter
import coupon.validator.presentation.CouponValidatorPresenter.ValidationState
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.SignedInUser
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** A customer's code, scanned by the merchant, goes through the validator presenter to the stand-in: redeemed once, refused the second time, counted in the statistics. */
class CouponRedeemTest {
    private fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()

    /** The merchant's calls as the validator's network module makes them: bearer token, server errors mapped to labels. */
    private fun merchantApi(): CouponApi {
        val token = retrofit("https://auth-portal.example/").create(IAMWebService::class.java)
            .getRefreshToken("merchant@townapp.example", "Merchant1234", "partner", "secret").blockingGet().accessToken
        val retrofit = retrofit("https://api.townapp.example/api/v2/")
        val service = retrofit.create(CouponValidatorWebService::class.java)
        return object : CouponApi {
            override fun validateCoupon(couponId: String, couponCode: String) =
                service.validateCoupon("Bearer $token", couponId, ValidateCouponDto(couponCode)).compose(StemErrorTransformer(retrofit))
            override fun getCouponUsageStatistics(couponId: String, pageSize: Int?, index: Int) =
                service.getCouponUsageStatistics("Bearer $token", couponId, pageSize, index).compose(RetrofitErrorTransformer(retrofit))
            override fun getCouponList() = service.getReadableCouponList("Bearer $token").compose(RetrofitErrorTransformer<PagedListDto<com.obrevik.couponvalidator.network.dto.ReadableCouponListItemDto>>(retrofit))
        }
    }

    private fun redeem(presenter: CouponValidatorPresenter, code: String): ValidationState {
        val states = presenter.state.test()
        presenter.validateCoupon("c1", code)
        states.awaitCount(2).awaitDone(0, TimeUnit.SECONDS)
        return states.values().last()
    }

    @Test
    fun aScannedCodeIsRedeemedOnceAndCounted() {
        val customer = SignedInUser("coupon")
        val code = customer.submitCodeForSingle { auth ->
            retrofit("https://api.townapp.example/api/v2/").create(CouponWebService::class.java).getCoupon(auth, "c1")
        }.blockingGet().couponCode
        val api = merchantApi()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CouponCodesNavigator::class.java)) { _, _, _ -> null } as CouponCodesNavigator
        val presenter = CouponValidatorPresenter(CouponValidatorImpl(api), navigator)

        assertEquals(ValidationState.Success, redeem(presenter, code))
        val refused = redeem(presenter, code) as ValidationState.Error
        assertEquals("coupon_already_used", (refused.throwable as StemXErrorLabel).label)
        val used = CouponUsageRepository(api).fetchUsageStatistics("c1", 50, 0).blockingGet().usedCoupons.list
        assertEquals(1, used.count { it.couponCode == code })
    }
}
