/*
 * Shows the tickets passed in the fragment arguments as a barcode list, and lets the user raise
 * screen brightness to full from the menu. onCreate reads the Tickets parcelable and the event
 * index. onViewCreated turns them into a TicketListAdapter, using the injected configuration for
 * barcode types and text. The brightnessBoosted flag drives both the window setting and the menu
 * icon, and onDestroyView resets it.
 */
package eventticket

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.events.EventsModule
import app.ui.BaseAppBarFragment
import app.ui.getDrawableCompat
import app.databinding.ListBinding
import app.ticket3.Tickets
import oh.R
import ticket.barcode.TicketListAdapter

class EventTicketListFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ListBinding = ListBinding::inflate

    private var ticketList: Tickets? = null
    private var eventIndex = 0
    private var backEnabled = true

    private var ticketAdapter: TicketListAdapter? = null

    private var brightnessMenuItem: MenuItem? = null
    private var brightnessBoosted = false

    override val binding: ListBinding
        get() = viewBinding as ListBinding

    override val isFullscreen get() = backEnabled

    override fun onInitialized() {
        EventsModule.instance.component.getPaymentComponent().onResult(this)
    }

    override fun createAppBar(parent: ViewGroup) = inflateAppBarLayout(R.layout.app_bar, parent) {
        it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)
            title = getString(R.string.tickets)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        requireArguments().apply {
            ticketList =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        getParcelable("ticket_list_parcelable", Tickets::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    // Below API 33 the untyped lookup with a safe cast gives null when the stored
                    // value is not a Tickets.
                    @Suppress("DEPRECATION")
                    getParcelable<Parcelable>("ticket_list_parcelable") as? Tickets
                }
            // A missing key yields 0, so the adapter then receives event index 0.
            eventIndex = getInt("event_index")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.event_ticket_list, menu)
        brightnessMenuItem = menu.findItem(R.id.brightness)
        updateBrightnessIcon()
    }

    override fun onDestroyView() {
        // Brightness is restored first, so the window does not stay at full brightness once the
        // ticket list is gone.
        restoreBrightness()
        // Clearing the adapter and binding drops references to the destroyed views.
        binding.list.adapter = null
        ticketAdapter = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.brightness) {
            if (brightnessBoosted) restoreBrightness() else boostBrightness()
            updateBrightnessIcon()
            return true
        }
        return false
    }

    private fun boostBrightness() {
        (context as? Activity)?.window?.let {
            val params = it.attributes
            // 1.0f is the top of the window brightness range, overriding the user's system setting
            // for this window only.
            params.screenBrightness = 1.0f
            it.attributes = params
        }
        brightnessBoosted = true
    }

    private fun restoreBrightness() {
        (context as? Activity)?.window?.let {
            val params = it.attributes
            // BRIGHTNESS_OVERRIDE_NONE returns control of brightness to the system setting.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            it.attributes = params
        }
        brightnessBoosted = false
    }

    private fun updateBrightnessIcon() {
        val iconRes = if (brightnessBoosted) R.drawable.ic_brightness_on else R.drawable.ic_brightness_off
        // The menu item is null until onCreateOptionsMenu runs, and context is null when detached;
        // in either case the icon is left unchanged.
        context?.let { brightnessMenuItem?.setIcon(it.getDrawableCompat(iconRes)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        // If ticketList or its tickets is null, the list gets no adapter and stays empty.
        ticketList?.tickets?.let {
            binding.list.adapter = TicketListAdapter(it, eventIndex, configuration.barcodeTypes, configuration.showBarcodeText)
        }
    }

    /**
     * Must be assigned before onViewCreated reads it; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configuration: EventsModule.Configuration
}
