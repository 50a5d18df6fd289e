/*
 * Shows the tickets of a TicketList passed in the arguments, with an options-menu toggle that
 * forces the window to full screen brightness. onCreate reads the list and the event index.
 * onViewCreated builds the adapter from the tickets, that index and the injected configuration's
 * barcode settings. brightnessMaxed tracks the toggle and decides which icon the menu shows;
 * onDestroyView resets it through restoreBrightness, so the override does not outlast the view.
 */
package ticket2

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
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.brineren.BrineRenModule
import app.ui.binding5.ListBinding
import app.data.model.TicketList
import res.DrawableRes
import res.IdRes
import res.LayoutResources
import res.MenuResources
import res.StringRes
import app.ticketlist3.TicketListAdapter
import app.ui.BaseAppBarFragment
import app.ui.getDrawableCompat

class TicketListFragment : BaseAppBarFragment() {
	
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ListBinding =
		ListBinding::inflate
	override val binding: ListBinding get() = viewBinding as ListBinding
	override val isFullscreen: Boolean = true
	
	private var ticketList: TicketList? = null
	/**
	 * getInt returns 0 when the key is missing, so that is the fallback index.
	 */
	private var eventIndex = 0
	/**
	 * Captured when the menu is created, so updateBrightnessIcon can swap its icon later.
	 */
	private var brightnessItem: MenuItem? = null
	/**
	 * True only between maxBrightness and restoreBrightness; it sets both the toggle direction and
	 * the icon.
	 */
	private var brightnessMaxed = false
	private var adapter: TicketListAdapter? = null
	
	/**
	 * lateinit; onViewCreated reads its barcode types and text flag.
	 */
	lateinit var configuration: BrineRenModule.Configuration
	
	override fun onInitialized() {
		BrineRenModule.instance.component.inject(this)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this, onCreateOptionsMenu is not called and the brightness item never appears.
		setHasOptionsMenu(true)
		// On API 33 and above, the typed lookup is used and any exception gives null; older
		// versions use the untyped call with a safe cast, which gives null on a type mismatch.
		@Suppress("DEPRECATION")
		ticketList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			try {
				requireArguments().getParcelable(KEY_TICKET_LIST_PARCELABLE, TicketList::class.java)
			} catch (e: Exception) {
				null
			}
		} else {
			requireArguments().getParcelable<Parcelable>(KEY_TICKET_LIST_PARCELABLE) as? TicketList
		}
		eventIndex = requireArguments().getInt(KEY_EVENT_INDEX)
	}
	
	override fun onDestroyView() {
		// Restored before the view is torn down, so the screen does not stay at full brightness
		// after leaving.
		restoreBrightness()
		binding.recyclerView.adapter = null
		adapter = null
		viewBinding = null
		super.onDestroyView()
	}
	
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(MenuResources.options_ticket_list, menu)
		brightnessItem = menu.findItem(IdRes.option_brightness)
		// Makes the freshly inflated icon match the current brightnessMaxed value.
		updateBrightnessIcon()
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		if (item.itemId == IdRes.option_brightness) {
			// Flips the state; the icon is refreshed right after so it matches the new flag.
			if (brightnessMaxed) restoreBrightness() else maxBrightness()
			updateBrightnessIcon()
			true
		} else {
			// false leaves unrecognised items for other handlers.
			false
		}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val binding = binding
		// With no ticket list, the recycler gets no adapter and stays empty.
		val tickets = ticketList?.tickets
		if (tickets != null) {
			binding.recyclerView.adapter = TicketListAdapter(
				tickets,
				eventIndex,
				configuration.barcodeTypes,
				configuration.showBarcodeText
			)
		}
	}
	
	override fun createAppBar(parent: ViewGroup): AppBarLayout {
		return inflateAppBarLayout(LayoutResources.appbar_simple_back, parent) {
			val toolbar = (it.findViewById<MaterialToolbar>(IdRes.toolbar))
			toolbar.navigationIcon = parent.context.getDrawableCompat(DrawableRes.arrow_back)
			with(toolbar) {
				title = getString(StringRes.tickets_title)
			}
		}
	}
	
	private fun restoreBrightness() {
		// Brightness is a per-window attribute; if the context is not an Activity, the window is
		// left unchanged, but the flag is still cleared.
		val window = (context as? Activity)?.window
		if (window != null) {
			val params = window.attributes
			// BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's system setting; the
			// attributes must be assigned back for the window to apply them.
			params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
			window.attributes = params
		}
		brightnessMaxed = false
	}
	
	private fun maxBrightness() {
		val window = (context as? Activity)?.window
		if (window != null) {
			val params = window.attributes
			// BRIGHTNESS_OVERRIDE_FULL forces maximum brightness for this window only.
			params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
			window.attributes = params
		}
		brightnessMaxed = true
	}
	
	private fun updateBrightnessIcon() {
		if (brightnessMaxed) {
			// ic_brightness_2 marks the maxed state and ic_brightness_1 the normal state; nothing
			// happens if the menu item or context is not available yet.
			context?.let { brightnessItem?.icon = it.getDrawableCompat(DrawableRes.ic_brightness_2) }
		} else {
			context?.let { brightnessItem?.icon = it.getDrawableCompat(DrawableRes.ic_brightness_1) }
		}
	}
	
	companion object {
		private const val KEY_TICKET_LIST_PARCELABLE = "ticket_list_parcelable"
		private const val KEY_EVENT_INDEX = "event_index"
	}
}
