package billing

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.billing.model.BillingInformation
import app.billing.ui.BillingListFragment
import app.billing3.IxmeNixParser
import billing2.BillingDetailsFragment
import com.obrevik.billing.BillingModule
import com.obrevik.billing.databinding.FragmentBillingDetailsBinding
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import com.obrevik.budapest13.R
import com.obrevik.user.UserModule
import databinding.FragmentIxmeNixBinding
import ixmenix.IxmeNixFragment
import option.Some
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import session.LoginState
import testing.Program

/** The billing screens of the running program, reached through its router, against the stand-in with a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {
    private val program = Program().also { it.signIn("payer") }
    private val service = BillingModule.getInstance().getBillingService()

    /** Lets the main looper run until [done] holds (the network runs on RxJava's io threads). */

    private fun stored() = service.getBillingInformationList().blockingGet()

    private fun add(name: String, tax: String = "") = service
        .addBillingInformation(BillingInformationRequestDto(name, "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", tax))
        .blockingGet()

    private fun openForm(): FragmentBillingDetailsBinding {
        program.open("/billing/details")
        return program.shown<BillingDetailsFragment>().binding
    }

    private fun openList() = program.open("/billing").let { program.shown<BillingListFragment>().binding.billingDetailsListHolder }

    private fun FragmentBillingDetailsBinding.fill(name: String, tax: String?) {
        billingName.setText(name)
        country.onItemClickListener.onItemClick(ListView(program.activity), View(program.activity), 0, 0)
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
        val rows = openList()
        program.awaitUntil { rows.childCount == 1 }

        val row = rows.getChildAt(0)
        assertEquals("Kft One", row.findViewById<TextView>(R.id.name_text).text.toString())
        assertEquals("1051 Budapest, Nádor utca 7", row.findViewById<TextView>(R.id.detail_title).text.toString())
    }

    @Test
    fun aProfileAddedInTheFormIsStoredWithItsTaxNumberAndRememberedAsLastUsed() {
        openForm().apply {
            fill("Acme Bt", "12345678112")
            billingSaveButton.performClick()
        }
        program.awaitUntil { stored().isNotEmpty() }

        val saved = stored().single()
        assertEquals(listOf("Acme Bt", "1111", "12345678-1-12"), listOf(saved.name, saved.postalCode, saved.taxId))
        val userId = (UserModule.instance.userServiceApi.state.blockingFirst() as LoginState.LoggedIn).user.externalId
        program.awaitUntil { service.getLastUsedBilling(userId).blockingGet() is Some }
        assertEquals(Some(saved.billingId), service.getLastUsedBilling(userId).blockingGet())
    }

    @Test
    fun aMalformedTaxNumberIsRefusedByTheFormWithoutACall() {
        val form = openForm().apply {
            fill("Acme Bt", "1234-5")
            billingSaveButton.performClick()
        }
        program.idle()

        assertEquals("The tax number must look like 12345678-1-12", form.taxIdWrapper.error.toString())
        assertEquals(0, stored().size)
    }

    @Test
    fun aProfileOpenedFromTheListCanBeDeleted() {
        add("Old Kft")
        val rows = openList()
        program.awaitUntil { rows.childCount == 1 }

        rows.getChildAt(0).performClick()
        program.idle()
        val form = program.shown<BillingDetailsFragment>()
        assertEquals("Old Kft", form.binding.billingName.text.toString())
        form.binding.billingDeleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        program.awaitUntil { stored().isEmpty() }

        assertEquals(0, stored().size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theQrScreenShowsTheChosenProfileAsAQrCodeOfItsText() {
        add("Qr Zrt", "12345678-1-12")
        val info = stored().single().let { BillingInformation(it.billingId, it.name, it.country, it.postalCode, it.city, it.publicSpaceName, it.publicSpaceType, it.houseNumber, it.taxId) }
        program.open("/billing/qr", bundleOf("billingInfo" to info))
        val qr = program.shown<IxmeNixFragment>().binding as FragmentIxmeNixBinding
        program.awaitUntil { qr.barCodeImageView.drawable != null }

        assertEquals("Qr Zrt", qr.subtitleText.text.toString())
        assertEquals(IxmeNixParser.formatBillingInformation(info), program.readQrCode(qr.barCodeImageView.drawable))
    }
}
