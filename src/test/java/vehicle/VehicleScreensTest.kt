package vehicle

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.vehiclelist.VehicleListFragment
import com.obrevik.budapest13.R
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import databinding.FragmentNmfrVehicleDetailsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.Program
import vehicle.details.VehicleDetailsFragment

/**
 * The vehicle screens reached from the program's start: the My vehicles tab and the form that it
 * opens, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleScreensTest {
    private val program = Program()
    init {
        program.signIn("driver")
    }
    private val service = NmfrVehicleModule.instance.vehicleServiceOrNull

    private fun storedPlates() = service.getVehicles().blockingGet().map { it.licensePlateNumber }

    private fun vehicleRows(count: Int) = program.run {
        openTab(R.string.menuItemNmfrVehicle)
        shown<VehicleListFragment>().binding.recyclerView.also { rows -> program.awaitUntil { rows.childCount == count } }
    }

    private fun openForm(): FragmentNmfrVehicleDetailsBinding {
        vehicleRows(0)
        program.shown<VehicleListFragment>().binding.fab.performClick()
        program.idle()
        return program.shown<VehicleDetailsFragment>().binding
    }

    private fun FragmentNmfrVehicleDetailsBinding.fill(plate: String, name: String) {
        val host = program.activity
        vehicleLicensePlate.setText(plate)
        vehicleNickname.setText(name)
        vehicleCountry.setText("Hungary", false)
        vehicleCountry.onItemClickListener.onItemClick(ListView(host), View(host), 0, 0)
        vehicleType.setText("Van", false)
        vehicleType.onItemClickListener.onItemClick(ListView(host), View(host), 2, 0)
    }

    @Test
    fun theListShowsTheUsersVehiclesDefaultFirst() {
        service.addVehicle(NmfrVehicleRequestDto("Work", "VAN", "WRK123", "HU", false)).blockingAwait()
        service.addVehicle(NmfrVehicleRequestDto("Family", "CAR", "abc987", "HU", true)).blockingAwait()

        val rows = vehicleRows(2)

        assertEquals(
            listOf("ABC987 (HU) - Family", "WRK123 (HU) - Work"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.subtitleView).text.toString() }
        )
    }

    @Test
    fun aVehicleAddedInTheFormIsStoredWithTheTrimmedPlate() {
        openForm().apply {
            fill(" XYZ-4321 ", "Holiday")
            vehicleSaveButton.performClick()
        }
        program.awaitUntil { storedPlates().isNotEmpty() }

        val stored = service.getVehicles().blockingGet().single()
        assertEquals(listOf("XYZ4321", "VAN", "HU", "Holiday"), listOf(stored.licensePlateNumber, stored.vehicleType, stored.countryCode, stored.name))
    }

    @Test
    fun aTooShortPlateIsRefusedByTheFormWithoutACall() {
        val form = openForm().apply {
            fill("AB12", "Scooter")
            vehicleSaveButton.performClick()
        }
        program.awaitUntil { false }

        assertEquals("Enter at least 6 characters", form.vehicleLicensePlateWrapper.error.toString())
        assertEquals(emptyList<String>(), storedPlates())
    }

    @Test
    fun aVehicleOpenedFromTheListCanBeDeleted() {
        service.addVehicle(NmfrVehicleRequestDto("Old", "CAR", "OLD111", "HU", false)).blockingAwait()
        val rows = vehicleRows(1)

        rows.getChildAt(0).performClick()
        program.idle()
        val form = program.shown<VehicleDetailsFragment>()
        assertEquals("OLD111", form.binding.vehicleLicensePlate.text.toString())
        form.binding.vehicleDeleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        program.awaitUntil { storedPlates().isEmpty() }

        assertEquals(emptyList<String>(), storedPlates())
    }
}
