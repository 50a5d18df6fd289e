package billing

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.billing.ui.BillingListFragment
import app.config.BillingModuleConfig
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.billing.model.BillingInformation
import billing2.BillingDetailsFragment
import com.obrevik.billing.BillingModule
import com.obrevik.billing.RouterDispatcherBillingModuleNavigator
import com.obrevik.billing.databinding.FragmentBillingDetailsBinding
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import com.obrevik.budapest13.R
import com.obrevik.weather.ScreenHost
import databinding.FragmentIxmeNixBinding
import ixmenix.IxmeNixFragment
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.SignedInUser

/**
 * The billing screens reached through the billing module and its navigator, as the module
 * assembler wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val users = SignedInUser("payer")
    private val navigator = RouterDispatcherBillingModuleNavigator(host)
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    private val module = BillingModule(
        users, OkHttpClient(), host, null, BillingModuleConfig(), navigator, noOp<AccountNavigator>(), noOp<TabNavigator>(),
    ).also { it.refresh(); host.modules += it }

    private fun stored() = module.getBillingService().getBillingInformationList().blockingGet()

    private fun add(name: String, tax: String = "") = module.getBillingService()
        .addBillingInformation(BillingInformationRequestDto(name, "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", tax))
        .blockingGet()

    private fun openForm(): FragmentBillingDetailsBinding {
        navigator.addNewBilling(false)
        return (host.supportFragmentManager.findFragmentByTag("/billing/details") as BillingDetailsFragment).binding
    }

    private fun FragmentBillingDetailsBinding.fill(name: String, tax: String?) {
        billingName.setText(name)
        country.onItemClickListener.onItemClick(ListView(host), View(host), 0, 0)
        postalCode.setText(" 1111 ")
        city.setText("Budapest")
        publicSpaceName.setText("Bartók Béla")
        publicSpaceType.setText("út")
        houseNumber.setText("12")
        if (tax == null) optionNo.isChecked = true else { optionYes.isChecked = true; taxId.setText(tax) }
    }

    @Test
    fun theListShowsTheUsersProfilesWithTheirAddress() {
        add("Kft One")
        navigator.billingList(false)
        val rows = (host.supportFragmentManager.findFragmentByTag("/billing") as BillingListFragment).binding.billingDetailsListHolder
        host.awaitUntil { rows.childCount == 1 }

        val row = rows.getChildAt(0)
        assertEquals("Kft One", row.findViewById<TextView>(R.id.name_text).text.toString())
        assertEquals("1051 Budapest, Nádor utca 7", row.findViewById<TextView>(R.id.detail_title).text.toString())
    }

    @Test
    fun aProfileAddedInTheFormIsStoredWithItsTaxNumber() {
        openForm().apply {
            fill("Acme Bt", "12345678112")
            billingSaveButton.performClick()
        }
        host.awaitUntil { stored().isNotEmpty() }

        val saved = stored().single()
        assertEquals(listOf("Acme Bt", "1111", "12345678-1-12"), listOf(saved.name, saved.postalCode, saved.taxId))
    }

    @Test
    fun aMalformedTaxNumberIsRefusedByTheFormWithoutACall() {
        val form = openForm().apply {
            fill("Acme Bt", "1234-5")
            billingSaveButton.performClick()
        }
        host.awaitUntil { false }

        assertEquals("The tax number must look like 12345678-1-12", form.taxIdWrapper.error.toString())
        assertEquals(0, stored().size)
    }

    @Test
    fun aProfileOpenedFromTheListCanBeDeleted() {
        add("Old Kft")
        navigator.billingList(false)
        val rows = (host.supportFragmentManager.findFragmentByTag("/billing") as BillingListFragment).binding.billingDetailsListHolder
        host.awaitUntil { rows.childCount == 1 }

        rows.getChildAt(0).performClick()
        val form = host.supportFragmentManager.findFragmentByTag("/billing/details") as BillingDetailsFragment
        assertEquals("Old Kft", form.binding.billingName.text.toString())
        form.binding.billingDeleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.awaitUntil { stored().isEmpty() }

        assertEquals(0, stored().size)
    }

    @Test
    fun theQrScreenShowsTheChosenProfile() {
        add("Qr Zrt")
        val info = stored().single().let { BillingInformation(it.billingId, it.name, it.country, it.postalCode, it.city, it.publicSpaceName, it.publicSpaceType, it.houseNumber) }
        navigator.showQR(info)
        val qr = (host.supportFragmentManager.findFragmentByTag("/billing/qr") as IxmeNixFragment).binding as FragmentIxmeNixBinding

        assertEquals("Qr Zrt", qr.subtitleText.text.toString())
    }
}
