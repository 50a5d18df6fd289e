package government

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.UserService
import app.config.GovernmentModuleConfig
import app.di.presenters.PlaceDetailsFragment
import com.obrevik.budapest13.R
import com.obrevik.government.GovernmentModule
import com.obrevik.government.RouterDispatcherGovernmentModuleNavigator
import com.obrevik.weather.ScreenHost
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInUser

/**
 * The government services list, a service's offices and an office's details, reached through the
 * government module and its navigator as the module assembler wires them, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GovernmentScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val signedIn = SignedInUser("gov")
    private val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserService::class.java)) { _, m, args ->
        signedIn.javaClass.getMethod(m.name, *m.parameterTypes).invoke(signedIn, *(args ?: emptyArray()))
    } as UserService
    private val navigator = RouterDispatcherGovernmentModuleNavigator(host)

    init {
        GovernmentModule(navigator, OkHttpClient(), users, GovernmentModuleConfig(null)).also { it.refresh(); host.modules += it }
    }

    private fun RecyclerView.rows(): List<String> = (0 until (adapter?.itemCount ?: 0)).map { position ->
        val holder = adapter!!.createViewHolder(this, adapter!!.getItemViewType(position))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
        (holder.itemView as? TextView)?.text?.toString()
            ?: listOf(R.id.rowTitleText, R.id.label, R.id.infoText).firstNotNullOf { holder.itemView.findViewById<TextView>(it) }.text.toString()
    }

    private fun screen() = host.supportFragmentManager.findFragmentByTag("/government")!!.requireView()

    @Test
    fun theServicesAreListedUnderTheirGroupsAndAServiceShowsItsOffices() {
        navigator.list(false)
        val services = screen().findViewById<RecyclerView>(R.id.serviceListHolder)
        host.awaitUntil { (services.adapter?.itemCount ?: 0) > 0 }

        assertEquals(listOf("Documents", "Identity cards and passports", "Registering vehicles", "Other", "Local tax matters"), services.rows())

        services.adapter!!.createViewHolder(services, services.adapter!!.getItemViewType(1)).also {
            @Suppress("UNCHECKED_CAST")
            (services.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, 1)
        }.itemView.performClick()
        val offices = screen().findViewById<RecyclerView>(R.id.placeListHolder)
        host.awaitUntil { (offices.adapter?.itemCount ?: 0) > 0 }

        assertEquals("Identity documents", screen().findViewById<TextView>(R.id.serviceNameLabel).text.toString())
        assertEquals(listOf("District V office", "District XIII office"), offices.rows())
    }

    @Test
    fun anOfficeOpensItsDetailsWithItsContacts() {
        navigator.list(false)
        val services = screen().findViewById<RecyclerView>(R.id.serviceListHolder)
        host.awaitUntil { (services.adapter?.itemCount ?: 0) > 0 }
        services.adapter!!.createViewHolder(services, services.adapter!!.getItemViewType(2)).also {
            @Suppress("UNCHECKED_CAST")
            (services.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, 2)
        }.itemView.performClick()
        val offices = screen().findViewById<RecyclerView>(R.id.placeListHolder)
        host.awaitUntil { (offices.adapter?.itemCount ?: 0) > 0 }

        offices.adapter!!.createViewHolder(offices, 0).also {
            @Suppress("UNCHECKED_CAST")
            (offices.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, 0)
        }.itemView.performClick()

        val details = host.supportFragmentManager.findFragmentByTag("/government/details") as PlaceDetailsFragment
        val view = details.requireView()
        assertEquals("Vehicle office", view.findViewById<TextView>(R.id.infoText).text.toString())
        val contacts = view.findViewById<RecyclerView>(R.id.recyclerView).rows()
        assertTrue(contacts.toString(), contacts.contains("+3612345670"))
    }
}
