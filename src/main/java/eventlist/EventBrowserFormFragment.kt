/*
 * Runs an event search form where the user picks categories, cities, venues and a date range,
 * shows a live event count for those choices, and hands the same choices to the presenter to open
 * browsing. onCreate subscribes renderState to the presenter's state stream and requests the form
 * data. A loaded state fills the three item lists and builds their dropdown adapters. Every
 * selection or date change then rebuilds the query through buildFilter and asks for a new count,
 * which comes back as a count state. The item lists and calendars are fields that outlive the
 * view, while adapters, the dialog and the binding are dropped in onDestroyView and rebuilt in
 * onViewCreated from the kept lists.
 */
package eventlist

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.R
import com.obrevik.brineren.databinding.FragmentEventBrowserFormBinding
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.HtmlFormatter.formatHtml
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.show
import app.ui.formatDateLong
import com.obrevik.brineren.eventflow.browser.ui.adapter.EventBrowserDropdownAdapter as BrowserDropdownAdapter
import app.data.model.EventBrowserDropdownAdapterItem as EventBrowserDropdownItem
import app.data.model.EventListQueryParams
import events.presentation.EventBrowserViewModel
import events.presentation.EventBrowserViewModel.BrowserParamsState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

internal class EventBrowserFormFragment : BaseAppBarFragment() {

    /**
     * The injection in onInitialized sets this; onCreate reads it right away, so that injection
     * has to have happened first or the lateinit read throws.
     */
    @Inject
    lateinit var presenter: EventBrowserViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEventBrowserFormBinding =
        FragmentEventBrowserFormBinding::inflate

    /**
     * These exist only while a view does. onDestroyView nulls them, and bindFilterData treats null
     * as the cue to build one.
     */
    private var categoryAdapter: BrowserDropdownAdapter? = null
    private var cityAdapter: BrowserDropdownAdapter? = null
    private var venueAdapter: BrowserDropdownAdapter? = null

    /**
     * Selection lives in each item's isSelected flag rather than in the views, so it survives view
     * recreation. Category items are keyed by Int id, while city and venue items use their name
     * string as id.
     */
    private val categoryItems = mutableListOf<EventBrowserDropdownItem<Int>>()
    private val cityItems = mutableListOf<EventBrowserDropdownItem<String>>()
    private val venueItems = mutableListOf<EventBrowserDropdownItem<String>>()

    /**
     * Null means no bound on that side. A set from date is midnight 00:00:00 of the chosen day,
     * and a set to date is 23:59:59.
     */
    private var fromCalendar: Calendar? = null
    private var toCalendar: Calendar? = null
    /**
     * The value is read once, on first use, and then reused as both the picker's default date and
     * its earliest selectable time.
     */
    private val nowCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Held so onDestroyView can dismiss a dialog that is still showing.
     */
    private var datePickerDialog: DatePickerDialog? = null

    private val hasAppBar = true
    override val isFullscreen: Boolean
        get() = hasAppBar

    /**
     * No Locale is passed, so the device default applies. A from day formats to a string ending in
     * 00:00:00 and a to day to one ending in 23:59:59.
     */
    private val dateFormatter by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * The cast throws when the view is gone, so code that can run after onDestroyView checks
     * viewBinding first.
     */
    override val binding: FragmentEventBrowserFormBinding
        get() = viewBinding as FragmentEventBrowserFormBinding

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.view_appbar, parent) {
            val toolbar: MaterialToolbar = it.findViewById(R.id.toolbar)
            toolbar.navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_arrow_back)
            toolbar.title = getString(R.string.event_browser_title)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the fragment lifecycle rather than the view's, so states can
        // arrive while no view exists; the render helpers check viewBinding for that reason.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> renderState(state) }
        }

        // The request is made after subscribing so that the states it triggers reach renderState.
        presenter.requestBrowserParams()
    }

    /**
     * The dialog is dismissed and the adapters are detached while the binding still exists, and
     * only then is the binding cleared before super runs.
     */
    override fun onDestroyView() {
        datePickerDialog?.dismiss()
        datePickerDialog = null
        if (viewBinding != null) {
            binding.category.setAdapter(null)
            binding.city.setAdapter(null)
            binding.venue.setAdapter(null)
        }
        categoryAdapter = null
        cityAdapter = null
        venueAdapter = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners below capture this local, so each one works on the binding of the view it
        // was set on.
        val binding = binding

        binding.dateFromWrapper.setEndIconOnClickListener { onFromDateClick() }
        // nameInput and emailInput show the chosen from and to dates as text; tapping them opens
        // the same picker as the end icons do.
        binding.nameInput.setOnClickListener { onFromFieldClick() }
        binding.dateToWrapper.setEndIconOnClickListener { onToDateClick() }
        binding.emailInput.setOnClickListener { onToFieldClick() }
        binding.category.setOnItemClickListener { parent, _, position, _ ->
            onCategorySelected(binding, parent, position)
        }
        binding.city.setOnItemClickListener { parent, _, position, _ ->
            onCitySelected(binding, parent, position)
        }
        binding.venue.setOnItemClickListener { parent, _, position, _ ->
            onVenueSelected(binding, parent, position)
        }
        binding.submitButton.setOnClickListener { onSearchClick() }

        // Items loaded before this view existed are bound to it again, with their selection.
        categoryAdapter = rebindDropdown(categoryItems, binding.category)
        cityAdapter = rebindDropdown(cityItems, binding.city)
        venueAdapter = rebindDropdown(venueItems, binding.venue)

        // Dates picked before the view was recreated get their clear icon back here.
        if (fromCalendar != null) updateDateEndIcon(true)
        if (toCalendar != null) updateDateEndIcon(false)
    }

    /**
     * A loaded state also requests a count right away, so any selection kept from an earlier view
     * is counted again.
     */
    private fun renderState(state: BrowserParamsState) = when (state) {
        is BrowserParamsState.BrowserParamsLoaded -> {
            hideLoading()
            bindFilterData(state)
            applyFilter()
        }
        is BrowserParamsState.Error -> {
            hideLoading()
            showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
        }
        BrowserParamsState.Loading -> {
            showLoading()
        }
        // The count label stays hidden while a count is loading or has failed, and is shown only
        // for a loaded count.
        BrowserParamsState.LoadingCount -> {
            hideEventCount()
        }
        is BrowserParamsState.CountLoaded -> {
            showEventCount(state.count)
        }
        is BrowserParamsState.ErrorCount -> {
            hideEventCount()
        }
    }

    private fun hideEventCount() {
        if (viewBinding != null) {
            binding.eventCountLabel.hide()
        }
    }

    private fun showEventCount(count: Int) {
        if (viewBinding != null) {
            // The plural form is chosen by count, and count is also the format argument; the
            // result is then parsed as HTML.
            val quantityString = requireContext().resources.getQuantityString(
                R.plurals.flag_description,
                count,
                count
            )
            binding.eventCountLabel.text = formatHtml(quantityString)
            binding.eventCountLabel.show()
        }
    }

    /**
     * For each list, items are built only while the list is empty, and an adapter only while its
     * field is null. A repeated loaded state therefore changes nothing once adapters exist.
     * Missing category fields become id 0, empty name and count 0.
     */
    private fun bindFilterData(state: BrowserParamsState.BrowserParamsLoaded) {
        if (categoryAdapter == null) {
            if (categoryItems.isEmpty()) {
                val categoryItemList = state.categoryList.map { categoryEntity ->
                    EventBrowserDropdownItem(
                        id = categoryEntity.categoryId ?: 0,
                        name = categoryEntity.name ?: "",
                        count = categoryEntity.eventCount ?: 0
                    )
                }
                categoryItems.addAll(categoryItemList)
            }
            categoryAdapter = BrowserDropdownAdapter(requireContext()).also { adapter ->
                adapter.setItems(categoryItems)
                // With no view, the adapter is still stored, and onViewCreated builds a new one
                // from the same items later.
                if (viewBinding != null) binding.category.setAdapter(adapter)
            }
        }

        if (cityAdapter == null) {
            if (cityItems.isEmpty()) {
                val cityItemList = state.cityList.map { cityCount ->
                    EventBrowserDropdownItem(
                        id = cityCount.name,
                        name = cityCount.name,
                        count = cityCount.count
                    )
                }
                cityItems.addAll(cityItemList)
            }
            cityAdapter = BrowserDropdownAdapter(requireContext()).also { adapter ->
                adapter.setItems(cityItems)
                if (viewBinding != null) binding.city.setAdapter(adapter)
            }
        }

        if (venueAdapter == null) {
            if (venueItems.isEmpty()) {
                val venueItemList = state.venueList.map { venueCount ->
                    EventBrowserDropdownItem(
                        id = venueCount.name,
                        name = venueCount.name,
                        count = venueCount.eventCount
                    )
                }
                venueItems.addAll(venueItemList)
            }
            venueAdapter = BrowserDropdownAdapter(requireContext()).also { adapter ->
                adapter.setItems(venueItems)
                if (viewBinding != null) binding.venue.setAdapter(adapter)
            }
        }
    }

    /**
     * Each pick toggles that item, rewrites the field text from all selected names, and refreshes
     * the count, so the dropdown acts as a multi-select.
     */
    private fun onCategorySelected(binding: FragmentEventBrowserFormBinding, parent: AdapterView<*>, position: Int) {
        toggleItem(categoryItems, categoryAdapter, position)
        updateSelectedText(categoryItems, binding.category)
        applyFilter()
    }

    private fun onCitySelected(binding: FragmentEventBrowserFormBinding, parent: AdapterView<*>, position: Int) {
        toggleItem(cityItems, cityAdapter, position)
        updateSelectedText(cityItems, binding.city)
        applyFilter()
    }

    private fun onVenueSelected(binding: FragmentEventBrowserFormBinding, parent: AdapterView<*>, position: Int) {
        toggleItem(venueItems, venueAdapter, position)
        updateSelectedText(venueItems, binding.venue)
        applyFilter()
    }

    // Flips the selection of the item at the given position and refreshes the adapter.
    private fun toggleItem(
        list: List<EventBrowserDropdownItem<*>>,
        adapter: BrowserDropdownAdapter?,
        position: Int
    ) {
        val item = list.getOrNull(position)
        // If the position is out of range the item is null, the assignment below does nothing, and
        // the adapter is still refreshed. An unselected item at a valid position becomes selected.
        val isSelected = item?.isSelected ?: true
        list.getOrNull(position)?.isSelected = !isSelected
        adapter?.setItems(list)
    }

    private fun updateSelectedText(
        list: List<EventBrowserDropdownItem<*>>,
        view: MaterialAutoCompleteTextView
    ) {
        val selected = list.filter { it.isSelected }.map { it.name }
        // Passing false keeps the new text, such as two names joined by a comma, from filtering
        // the dropdown list.
        view.setText(selected.joinToString(", "), false)
    }

    private fun rebindDropdown(
        items: List<EventBrowserDropdownItem<*>>,
        view: MaterialAutoCompleteTextView
    ): BrowserDropdownAdapter? {
        // An empty list yields null, which leaves bindFilterData free to build the adapter once
        // the data loads.
        if (items.isEmpty()) return null
        val adapter = BrowserDropdownAdapter(requireContext())
        adapter.setItems(items)
        view.setAdapter(adapter)
        updateSelectedText(items, view)
        return adapter
    }

    private fun onFromDateClick() {
        showDatePicker(true)
    }

    private fun onFromFieldClick() {
        showDatePicker(true)
    }

    private fun onToDateClick() {
        showDatePicker(false)
    }

    private fun onToFieldClick() {
        showDatePicker(false)
    }

    private fun onSearchClick() {
        presenter.openEventBrowser(buildFilter())
    }

    private fun onClearDateClick(isFrom: Boolean) {
        clearDate(isFrom)
    }

    private fun onDateIconClick(isFrom: Boolean) {
        showDatePicker(isFrom)
    }

    /**
     * The calendar icon is swapped for a clear icon whose click clears this date instead of
     * opening the picker.
     */
    private fun updateDateEndIcon(isFrom: Boolean) {
        val layout = if (isFrom) binding.dateFromWrapper else binding.dateToWrapper
        layout.endIconDrawable = requireContext().getDrawableCompat(R.drawable.ic_clear)
        layout.setEndIconOnClickListener { onClearDateClick(isFrom) }
    }

    private fun showDatePicker(isFrom: Boolean) {
        // The picker opens on the stored date for this side, or on nowCalendar when none is set.
        val current = (if (isFrom) fromCalendar else toCalendar) ?: nowCalendar
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            onDateSet(isFrom, year, month, dayOfMonth)
        }
        val dialog = DatePickerDialog(
            requireContext(),
            R.style.DialogTheme,
            listener,
            current.get(Calendar.YEAR),
            current.get(Calendar.MONTH),
            current.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog = dialog
        // The earliest date is now. The from picker is capped at the to date when one exists, and
        // the to picker's minimum is raised to the from date, which replaces now.
        dialog.datePicker.minDate = nowCalendar.timeInMillis
        if (isFrom && toCalendar != null) {
            dialog.datePicker.maxDate = toCalendar!!.timeInMillis
        } else if (!isFrom && fromCalendar != null) {
            dialog.datePicker.minDate = fromCalendar!!.timeInMillis
        }
        dialog.show()
    }

    /**
     * month is zero-based, as DatePicker reports it and Calendar expects it. The millisecond field
     * keeps its value from getInstance, and dateFormatter does not print it.
     */
    private fun onDateSet(isFrom: Boolean, year: Int, month: Int, dayOfMonth: Int) {
        if (isFrom) {
            fromCalendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            // The field shows formatDateLong text, while buildFilter formats the same calendar
            // separately with dateFormatter.
            binding.nameInput.setText(fromCalendar!!.time.formatDateLong())
        } else {
            toCalendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            }
            binding.emailInput.setText(toCalendar!!.time.formatDateLong())
        }
        updateDateEndIcon(isFrom)
        applyFilter()
    }

    /**
     * This undoes updateDateEndIcon: it clears the date and text, recounts, and restores the
     * calendar icon whose click reopens the picker.
     */
    private fun clearDate(isFrom: Boolean) {
        if (isFrom) {
            fromCalendar = null
            binding.nameInput.setText("")
        } else {
            toCalendar = null
            binding.emailInput.setText("")
        }
        applyFilter()

        val layout = if (isFrom) binding.dateFromWrapper else binding.dateToWrapper
        layout.endIconDrawable = requireContext().getDrawableCompat(R.drawable.ic_calendar_month)
        layout.setEndIconOnClickListener { onDateIconClick(isFrom) }
    }

    /**
     * Only selected items contribute ids, subCategories is always empty, and unset dates are null.
     * For example, one selected city and nothing else gives that city's name in cities and empty
     * lists or nulls everywhere else.
     */
    private fun buildFilter(): EventListQueryParams {
        val categoryId = categoryItems.filter { it.isSelected }.map { it.id }
        val eventFormIds = emptyList<Int>()
        val cityIds = cityItems.filter { it.isSelected }.map { it.id }
        val venueIds = venueItems.filter { it.isSelected }.map { it.id }
        val fromDate = fromCalendar?.time?.let(dateFormatter::format)
        val toDate = toCalendar?.time?.let(dateFormatter::format)

        return EventListQueryParams(
            categories = categoryId,
            subCategories = eventFormIds,
            cities = cityIds,
            venues = venueIds,
            dateFrom = fromDate,
            dateTo = toDate
        )
    }

    /**
     * This is called after every change; the answer returns through renderState as a count state
     * or a count error.
     */
    private fun applyFilter() {
        presenter.requestEventCount(buildFilter())
    }
}
