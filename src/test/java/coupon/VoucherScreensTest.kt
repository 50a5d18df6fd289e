package coupon

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.paging.VoucherStatsFragment
import app.coupon.reader.CodeReaderFragment
import com.obrevik.budapest13.R
import com.obrevik.coupon.network.CouponWebService
import com.obrevik.couponvalidator.network.CouponValidatorWebService
import com.obrevik.couponvalidator.network.dto.ValidateCouponDto
import com.obrevik.user.UserModule
import com.obrevik.user.network.IAMWebService
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.Program
import testing.SignedInUser

/**
 * The merchant's screens reached from the running program's Services tab, with the stand-in's
 * seeded merchant account signed in through the user module.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherScreensTest {
    private val program = Program()
    private val host get() = program.activity

    private fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()

    private fun signInMerchant() {
        UserModule.instance.injectedUserService.login(MERCHANT, MERCHANT_PASSWORD).blockingGet()
        UserModule.instance.injectedUserService.register(MERCHANT, MERCHANT_PASSWORD).blockingAwait()
        program.idle()
    }

    private val merchantApi by lazy { retrofit("https://api.townapp.example/api/v2/").create(CouponValidatorWebService::class.java) }
    private val merchantBearer by lazy {
        "Bearer " + retrofit("https://auth-portal.example/").create(IAMWebService::class.java)
            .getRefreshToken(MERCHANT, MERCHANT_PASSWORD, "partner", "secret").blockingGet().accessToken
    }

    /** How many codes of the coupon the stand-in counts as redeemed. */
    private fun usedAtServer(couponId: String): Int =
        merchantApi.getCouponUsageStatistics(merchantBearer, couponId, 50, 0).blockingGet().usedCouponCount

    /** A customer's own code for the coupon, as the stand-in gives it to them. */
    private fun customersCode(couponId: String): String {
        val customer = SignedInUser("customer")
        return customer.submitCodeForSingle { retrofit("https://api.townapp.example/api/v2/").create(CouponWebService::class.java).getCoupon(it, couponId) }
            .blockingGet().couponCode!!
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shownTexts() = views(host.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun snackbarText(): String? =
        host.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Opens the validator tab, taps the coupon and gives the camera permission that the tap asks for. */
    private fun openReader(title: String): CodeReaderFragment {
        shadowOf(program.app).grantPermissions(Manifest.permission.CAMERA)
        program.openTab(R.string.menuItemCouponValidator)
        program.awaitUntil(30) { title in shownTexts() }
        val row = views(host.window.decorView).first { it is TextView && it.isShown && it.text.toString() == title }
        generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        program.awaitUntil(30) { program.find(host.supportFragmentManager, CodeReaderFragment::class.java)?.view != null }
        return program.shown()
    }

    /** Hands a code to the reader as its camera analyser does, then taps Validate. */
    private fun scan(reader: CodeReaderFragment, code: String) {
        reader.handleBarcode(code)
        reader.binding.postReadActionButton.performClick()
    }

    @Test
    fun theMerchantSeesTheCouponsItMayRedeem() {
        signInMerchant()
        program.openTab(R.string.menuItemCouponValidator)
        program.awaitUntil(30) { "Museum pass" in shownTexts() }
        assertTrue(shownTexts().containsAll(listOf("Thermal bath", "Museum pass")))
    }

    @Test
    fun aUserWithoutTheValidatorPermissionsIsToldSo() {
        program.signIn("shopper")
        // Such a user has no validator tab; the screen's link still leads there.
        program.open("/couponvalidator/list")
        program.awaitUntil(30) { "Your account may not redeem coupons" in shownTexts() }
        assertTrue("Your account may not redeem coupons" in shownTexts())
    }

    @Test
    fun aScannedCodeIsRedeemedOnceAndCounted() {
        val code = customersCode("c1")
        signInMerchant()
        val before = usedAtServer("c1")
        val reader = openReader("Thermal bath")

        scan(reader, code)
        program.awaitUntil(30) { reader.binding.readResultLabel.isShown }
        assertEquals(host.getString(R.string.couponValid), reader.binding.readResultLabel.text.toString())
        assertEquals(before + 1, usedAtServer("c1"))

        reader.binding.postReadCancelButton.performClick()
        scan(reader, code)
        program.awaitUntil(30) { snackbarText() != null }
        assertEquals(host.getString(R.string.errorGeneral), snackbarText())
        assertEquals(before + 1, usedAtServer("c1"))
    }

    @Test
    fun theStatisticsShowHowManyCodesTheServerCountedAndTheDiscount() {
        merchantApi.validateCoupon(merchantBearer, "c1", ValidateCouponDto(customersCode("c1"))).blockingAwait()
        signInMerchant()
        val reader = openReader("Thermal bath")
        reader.onOptionsItemSelected(RoboMenuItem(R.id.statisticsItem))
        program.awaitUntil(30) { program.find(host.supportFragmentManager, VoucherStatsFragment::class.java)?.view != null }
        val stats = program.shown<VoucherStatsFragment>()
        val used = usedAtServer("c1")
        val expected = host.resources.getQuantityString(R.plurals.couponUsedCount, used, used)
        program.awaitUntil(30) { stats.binding.priceText.text.toString() == expected }

        assertEquals(expected, stats.binding.priceText.text.toString())
        assertEquals("Thermal bath", stats.binding.actionText.text.toString())
        assertEquals("20%", stats.binding.voucherDiscountValue.text.toString())
    }

    private companion object {
        const val MERCHANT = "merchant@townapp.example"
        const val MERCHANT_PASSWORD = "Merchant1234"
    }
}
