package places

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.map.PlaceListFragment
import app.places.list.PlacesListAdapter
import app.rating.PlaceDetailsFragment
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.obrevik.budapest13.R
import com.obrevik.user.UserModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Program
import testing.SignedInUser

/**
 * The places of a type (the dynamic menu's Culture tab in the City group), a place's details and
 * rating it, from the program's start against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PlacesScreensTest {
    private val program = Program().also {
        // The login screen's second step (after login, as LoginPresenter's token step does) publishes the logged-in state.
        val user = it.signIn("places")
        UserModule.instance.injectedUserService.register(user.email, SignedInUser.PASSWORD).blockingAwait()
        it.idle()
    }

    /** Opens the City group and the tab of the given place type, as a user taps them. */
    private fun openPlaceType(name: String): RecyclerView {
        program.activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.string.menuGroupCity
        program.idle()
        val tabs = program.activity.findViewById<TabLayout>(R.id.tabBar)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.select()
        program.idle()
        return list()!!.requireView().findViewById(R.id.resultsList)
    }

    /** The place list of the selected tab (the pager keeps the next tab's list started beside it). */
    private fun list(fm: FragmentManager = program.activity.supportFragmentManager): PlaceListFragment? =
        fm.fragments.firstNotNullOfOrNull { (it as? PlaceListFragment)?.takeIf { f -> f.isResumed } ?: list(it.childFragmentManager) }

    private fun RecyclerView.names(): List<String> = (adapter as PlacesListAdapter).snapshot().items.map { it.name }

    private fun RecyclerView.open(name: String) {
        val position = names().indexOf(name)
        adapter!!.createViewHolder(this, adapter!!.getItemViewType(position)).also {
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, position)
        }.itemView.performClick()
        program.idle()
    }

    /** Taps the shown list's sort option with the given label. */
    private fun sortBy(label: Int) = list()!!.requireView().findViewById<RadioGroup>(R.id.sortGroup).children
        .first { (it as RadioButton).text == program.activity.getString(label) }.performClick()

    private fun details() = program.shown<PlaceDetailsFragment>().requireView()

    @Test
    fun aPlaceTypeListsItsPlacesAndASearchNarrowsThem() {
        val list = openPlaceType("Culture")
        program.awaitUntil { list.names().isNotEmpty() }
        assertEquals(listOf("City Library", "Museum of Fine Arts", "Széchenyi Bath"), list.names())

        list()!!.requireView().findViewById<TextView>(R.id.searchInput).text = "bath"
        program.awaitUntil { list.names().size == 1 }

        assertEquals(listOf("Széchenyi Bath"), list.names())
    }

    @Test
    fun aServiceFilterKeepsThePlacesThatOfferTheService() {
        val list = openPlaceType("Culture")
        program.awaitUntil { list.names().isNotEmpty() }
        val services = list()!!.requireView().findViewById<ChipGroup>(R.id.filterChipGroup)
        program.awaitUntil { services.childCount > 0 }

        services.children.filterIsInstance<Chip>().first { it.text == "cafe" }.performClick()
        program.awaitUntil { list.names().size == 1 }

        assertEquals(listOf("City Library"), list.names())
    }

    @Test
    fun sortingByDistanceListsThePlaceNearestToTheDeviceFirst() {
        val list = openPlaceType("Culture")
        program.awaitUntil { list.names().isNotEmpty() }
        shadowOf(program.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // The device stands in the City Park, beside the bath.
        program.useDeviceLocation(list()!!, "locationClient", 47.5190, 19.0830)

        sortBy(R.string.places_sort_by_distance)
        program.awaitUntil { list.names().firstOrNull() == "Széchenyi Bath" }

        assertEquals(listOf("Széchenyi Bath", "Museum of Fine Arts", "City Library"), list.names())
    }

    @Test
    fun thePlacesInTheMapsVisibleAreaBecomeMarkersAtTheirPositions() {
        val list = openPlaceType("Culture")
        program.awaitUntil { list.names().isNotEmpty() }
        val map = RecordedMap()
        val view = list()!!.requireView().findViewById<MapView>(R.id.mapView)
        map.deliverTo(view)

        // The camera stops over the city: the places in its area are loaded onto the map.
        (map.listeners.getValue("setOnCameraIdleListener") as zzp).zzb()
        program.awaitUntil { map.deliverTo(view); map.markers.size == 3 }

        assertEquals(
            mapOf("Széchenyi Bath" to LatLng(47.5186, 19.0817), "Museum of Fine Arts" to LatLng(47.5160, 19.0768), "City Library" to LatLng(47.4897, 19.0629)),
            map.positions()
        )
    }

    @Test
    fun aPlaceIsRatedFromItsDetailsAndTheDetailsShowTheScoreThatTheServerHolds() {
        val list = openPlaceType("Culture")
        program.awaitUntil { list.names().isNotEmpty() }
        list.open("Museum of Fine Arts")
        program.awaitUntil { details().findViewById<TextView>(R.id.footerText).text.isNotEmpty() }
        assertEquals("Museum of Fine Arts", details().findViewById<TextView>(R.id.footerText).text.toString())

        details().findViewById<android.view.View>(R.id.rateButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<RatingBar>(R.id.ratingDialogBar)!!.rating = 4f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        program.awaitUntil { details().findViewById<TextView>(R.id.ratingScoreText).text.isNotEmpty() }

        assertEquals("4.0", details().findViewById<TextView>(R.id.ratingScoreText).text.toString())
        assertEquals(4f, details().findViewById<RatingBar>(R.id.ratingBar).rating)

        // The list again (the details replaced the stack): sorting by rating puts the rated place first, the others have none.
        program.open("/places/1")
        val sorted = list()!!.requireView().findViewById<RecyclerView>(R.id.resultsList)
        sortBy(R.string.places_sort_by_rating)
        program.awaitUntil { sorted.names().firstOrNull() == "Museum of Fine Arts" }
        assertEquals(listOf("Museum of Fine Arts", "Széchenyi Bath", "City Library"), sorted.names())
    }

    @Test
    fun theRatingCannotBeSubmittedBeforeAScoreIsChosen() {
        val list = openPlaceType("Culture")
        program.awaitUntil { list.names().isNotEmpty() }
        list.open("City Library")
        program.awaitUntil { details().findViewById<TextView>(R.id.footerText).text.isNotEmpty() }

        details().findViewById<android.view.View>(R.id.rateButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
    }

    @Test
    fun aPlaceThatTheServerDoesNotKnowShowsThatItsDetailsAreUnavailable() {
        openPlaceType("Culture")
        program.open("/places/1/no-such-place")
        program.awaitUntil { details().findViewById<TextView>(R.id.detailsTitleText).text.isNotEmpty() }

        assertEquals(program.activity.getString(R.string.place_details_unavailable),
            details().findViewById<TextView>(R.id.detailsTitleText).text.toString())
    }
}
