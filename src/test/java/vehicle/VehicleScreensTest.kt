package vehicle

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config.NmfrVehicleModuleConfig
import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.vehiclelist.VehicleListFragment
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import com.obrevik.nmfrvehicle.RouterDispatcherNmfrVehicleModuleNavigator
import com.obrevik.user.network.IAMWebService
import com.obrevik.user.network.dto.RegistrationDto
import com.obrevik.weather.ScreenHost
import com.squareup.moshi.Moshi
import databinding.FragmentNmfrVehicleDetailsBinding
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import session.LoginState
import testing.SignedInUser
import vehicle.details.VehicleDetailsFragment

/**
 * The vehicle screens reached through the vehicle module and its navigator, as the module
 * assembler wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

    /** The signed-in user that the user module would hand over: its token comes from the stand-in's IAM. */
    private val users = SignedInUser("driver")

    private val navigator = RouterDispatcherNmfrVehicleModuleNavigator(host)
    private val module = NmfrVehicleModule(
        users, OkHttpClient(), NmfrVehicleModuleConfig(null), navigator,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountNavigator::class.java)) { _, _, _ -> null } as AccountNavigator,
    ).also { it.refresh(); host.modules += it }

    private fun storedPlates() = module.vehicleServiceOrNull.getVehicles().blockingGet().map { it.licensePlateNumber }

    private fun openForm(): FragmentNmfrVehicleDetailsBinding {
        navigator.addNewVehicle(false)
        val form = host.supportFragmentManager.findFragmentByTag("/nmfrvehicle/details") as VehicleDetailsFragment
        return form.binding
    }

    private fun FragmentNmfrVehicleDetailsBinding.fill(plate: String, name: String) {
        vehicleLicensePlate.setText(plate)
        vehicleNickname.setText(name)
        vehicleCountry.setText("Hungary", false)
        vehicleCountry.onItemClickListener.onItemClick(ListView(host), View(host), 0, 0)
        vehicleType.setText("Van", false)
        vehicleType.onItemClickListener.onItemClick(ListView(host), View(host), 2, 0)
    }

    @Test
    fun theListShowsTheUsersVehiclesDefaultFirst() {
        val service = module.vehicleServiceOrNull
        service.addVehicle(NmfrVehicleRequestDto("Work", "VAN", "WRK123", "HU", false)).blockingAwait()
        service.addVehicle(NmfrVehicleRequestDto("Family", "CAR", "abc987", "HU", true)).blockingAwait()

        navigator.vehicleList()
        val list = host.supportFragmentManager.findFragmentByTag("/nmfrvehicle") as VehicleListFragment
        val rows = list.binding.recyclerView
        host.awaitUntil { rows.childCount == 2 }

        assertEquals(
            listOf("ABC987 (HU) - Family", "WRK123 (HU) - Work"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(com.obrevik.budapest13.R.id.subtitleView).text.toString() }
        )
    }

    @Test
    fun aVehicleAddedInTheFormIsStoredWithTheTrimmedPlate() {
        openForm().apply {
            fill(" XYZ-4321 ", "Holiday")
            vehicleSaveButton.performClick()
        }
        host.awaitUntil { storedPlates().isNotEmpty() }

        val stored = module.vehicleServiceOrNull.getVehicles().blockingGet().single()
        assertEquals(listOf("XYZ4321", "VAN", "HU", "Holiday"), listOf(stored.licensePlateNumber, stored.vehicleType, stored.countryCode, stored.name))
    }

    @Test
    fun aTooShortPlateIsRefusedByTheFormWithoutACall() {
        val form = openForm().apply {
            fill("AB12", "Scooter")
            vehicleSaveButton.performClick()
        }
        host.awaitUntil { false }

        assertEquals("Enter at least 6 characters", form.vehicleLicensePlateWrapper.error.toString())
        assertEquals(emptyList<String>(), storedPlates())
    }

    @Test
    fun aVehicleOpenedFromTheListCanBeDeleted() {
        module.vehicleServiceOrNull.addVehicle(NmfrVehicleRequestDto("Old", "CAR", "OLD111", "HU", false)).blockingAwait()
        navigator.vehicleList()
        val rows = (host.supportFragmentManager.findFragmentByTag("/nmfrvehicle") as VehicleListFragment).binding.recyclerView
        host.awaitUntil { rows.childCount == 1 }

        rows.getChildAt(0).performClick()
        val form = host.supportFragmentManager.findFragmentByTag("/nmfrvehicle/details") as VehicleDetailsFragment
        assertEquals("OLD111", form.binding.vehicleLicensePlate.text.toString())
        form.binding.vehicleDeleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.awaitUntil { storedPlates().isEmpty() }

        assertEquals(emptyList<String>(), storedPlates())
    }
}
