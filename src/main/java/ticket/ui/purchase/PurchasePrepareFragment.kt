/*
 * Lets the user set up a ticket purchase for one product and hands the result to
 * PurchasePresenter. onCreate reads the owner and product IDs from the arguments, asks the
 * presenter to load the product, and feeds each emitted state to render. render binds the product,
 * or builds the validity-period dropdown once periods arrive. The date and time pickers and a
 * five-second handler task share validationCalendar, sysdateSelected and pickerOpened, so the
 * clock can move the chosen start forward without fighting an open picker. submitPurchase checks
 * the required fields, then buildPurchaseRequest turns the fragment state into a PurchaseSummary.
 */
package ticket.ui.purchase

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ArrayAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import databinding.FragmentPurchasePrepareBinding
import app.billing2.Identifier
import app.billing2.Period
import app.billing2.Product
import app.billing2.PurchaseSummary
import app.transport.formatTotalDiscount
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage
import app.ui.showRetry
import app.ui.disableWithTint
import app.ui.formatDate
import app.ui.formatDateTime
import app.ui.getTextString
import app.ui.hide
import app.ui.show
import productowner.contract.DrawableIds
import productowner.contract.LayoutIds
import productowner.contract.OwnerTag
import productowner.contract.StringIds
import productowner.contract.ThemeIds
import productview.bindHeaderImages
import productview.minutesToMillis
import purchase.PurchasePresenter
import java.util.Calendar

class PurchasePrepareFragment : BaseAppBarFragment() {
    /**
     * Assigned only when a ProductLoaded state is rendered; bindProduct, submitPurchase,
     * buildPurchaseRequest and showTermsDialog all read it, so they must not run before that state
     * arrives.
     */
    private lateinit var product: Product
    /**
     * Assigned only by a PeriodsLoaded state; buildPurchaseRequest reads it only for BY_USER
     * products that have an eval field.
     */
    private lateinit var periods: List<Period>

    /**
     * Must be assigned before onCreate, because onCreate subscribes to its state and calls
     * loadProduct.
     */
    lateinit var presenter: PurchasePresenter

    /**
     * The chosen validity start. It begins at the time the fragment is created; the date picker
     * sets its day, and adjustValidationTime sets its hour and minute.
     */
    private val validationCalendar = Calendar.getInstance()
    /**
     * True only for BY_USER products with validity end type SYSDATE; it enables the periodic
     * forward shift in refreshValidationTime.
     */
    private var sysdateSelected = false
    /**
     * True while a date or time picker flow is open, so the periodic refresh leaves the field
     * alone.
     */
    private var pickerOpened = false

    private lateinit var updateValidationDateHandler: Handler

    /**
     * Dropdown positions: 0 is the hint row, so 0 means nothing chosen.
     */
    private var selectedCardTypeIndex = 0
    private var selectedPeriodIndex = 0
    private var selectedQuantity = 1

    /**
     * Default lead time, replaced by product.delayDuration in bindProduct.
     */
    private var leadTimeHours = 2

    /**
     * Fixed at first access and never refreshed, so the picker limits and the initial picker
     * values all use that one instant.
     */
    private val nowCalendar: Calendar by lazy {
        Calendar.getInstance()
    }

    val showsBottomBar: Boolean
        get() = true

    val hasOptionsMenu: Boolean
        get() = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPurchasePrepareBinding =
        FragmentPurchasePrepareBinding::inflate

    override val binding: FragmentPurchasePrepareBinding
        get() = viewBinding as FragmentPurchasePrepareBinding

    /**
     * Empty while the hint row or nothing is selected; buildPurchaseRequest matches it against
     * identifier names.
     */
    private var selectedCardType = ""

    override fun onInitialized() {
        TeldeTecModule.getInstance().component.actionListener.handle(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the fragment lifecycle, and states are rendered on the main
        // thread because render touches views.
        lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render)
        }

        val selectedOwnerId = requireArguments().getString("ARGUMENT_SELECTED_OWNERID")
        val selectedProductId = requireArguments().getString("ARGUMENT_SELECTED_PRODUCTID")

        presenter.loadProduct(selectedOwnerId, selectedProductId)

        // Created here so that it exists before onResume first posts the refresh task.
        updateValidationDateHandler = Handler(Looper.getMainLooper())
    }

    override fun onDestroyView() {
        // Detaches the dropdown adapters from the views being destroyed; a later bind creates new
        // adapters.
        binding.typeInput.setAdapter(null)
        binding.categoryInput.setAdapter(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops the five-second loop while the fragment is not visible.
        updateValidationDateHandler.removeCallbacks(updateValidationDateTask)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs one refresh at once, then the task keeps rescheduling itself.
        updateValidationDateHandler.post(updateValidationDateTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A first limit using the default lead time; bindProduct resets it with the product's
        // delay.
        datePickerDialog.datePicker.minDate =
            nowCalendar.timeInMillis + minutesToMillis(minutes = leadTimeHours)

        binding.apply {
            iconImage.setImageResource(DrawableIds.placeholder)
            iconImage.setOnClickListener(::onNoticeClicked)

            // The quantity picker allows 1 to 10 tickets.
            quantityValue.minValue = 1
            quantityValue.maxValue = 10

            noteInput.setOnClickListener(::onDateFieldClicked)

            navigateToPurchaseSummary.setOnClickListener(::onSubmitClicked)
        }
    }

    // Re-checks the validation time every five seconds while the fragment is resumed.
    private val updateValidationDateTask = object : Runnable {
        override fun run() {
            refreshValidationTime()

            // The handler keeps a reference to this Runnable, so onPause can remove exactly this
            // callback.
            updateValidationDateHandler.postDelayed(this, 5000)
        }
    }

    private fun bindProduct(): FragmentPurchasePrepareBinding = binding.apply {
        ticketHeader.productName.text = product.productName
        amountText.text = product.productShortDescription

        subtitleText.text = formatTotalDiscount(
            requireContext(),
            StringIds.totalPriceFormat,
            product.costInfo
        )

        // Only products validated on use offer a quantity; the picker is restored from
        // selectedQuantity.
        if (product.validityInfo.validityStartType == "BY_VALIDATION") {
            quantityLabel.show()
            quantityValue.value = selectedQuantity
            quantityValue.show()
        }

        leadTimeHours = product.delayDuration
        datePickerDialog.datePicker.minDate =
            nowCalendar.timeInMillis + minutesToMillis(minutes = leadTimeHours)
        if (product.validityInfo.validityStartType == "BY_USER") {
            // The latest date is now plus presaleDays whole days; for example, 3 days gives 3 ×
            // 86,400,000 = 259,200,000 ms past nowCalendar.
            if (product.validityInfo.presaleDays > 0) {
                datePickerDialog.datePicker.maxDate =
                    nowCalendar.timeInMillis + 1000L * 60L * 60L * 24L * product.validityInfo.presaleDays
            }

            // With an eval field the user picks a period instead of a free date; the dropdown is
            // built only when a PeriodsLoaded state is rendered.
            if (product.validityInfo.hasEvalField) {
                presenter.selectProduct(product.productId)
            } else {
                when (product.validityInfo.validityEndType) {
                    "SYSDATE" -> {
                        // SYSDATE starts the periodic refresh and clamps the initial time to now
                        // plus the lead time before showing it.
                        sysdateSelected = true
                        dateTimeWrapper.show()
                        adjustValidationTime(
                            hour = validationCalendar.get(Calendar.HOUR_OF_DAY),
                            minute = validationCalendar.get(Calendar.MINUTE)
                        )
                        noteInput.setText(validationCalendar.time.formatDateTime())
                        validationDateInfo.show()
                        validationDateInfo.text = getString(StringIds.validityInfoFormat, leadTimeHours)
                    }

                    "END_OF_DAY" -> {
                        // END_OF_DAY shows the current calendar value without clamping, and the
                        // periodic refresh stays off.
                        dateTimeWrapper.show()
                        noteInput.setText(validationCalendar.time.formatDateTime())
                        validationDateInfo.show()
                        validationDateInfo.text = getString(StringIds.validityInfoFormat, leadTimeHours)
                    }

                    else -> Unit
                }
            }
        }

        // The hint takes position 0, so identifiers [A, B] become rows 1 and 2 and the adapter
        // positions are one ahead of requiredIdentifiers.
        if (product.requiredIdentifiers.isNotEmpty()) {
            val adapter = ArrayAdapter(
                requireContext(),
                LayoutIds.dropdownItemLayout,
                OwnerTag.dropdownItemTextId,
                arrayOf(getString(StringIds.cardTypeHint)) + product.requiredIdentifiers.map { it.identifierName }
            )

            categoryInput.setAdapter(adapter)

            categoryInput.setOnItemClickListener { _, _, position, _ ->
                onCardTypeSelected(adapter, position)
            }

            // Passing false shows the hint without starting the dropdown's filtering.
            categoryInput.setText(adapter.getItem(0), false)
        } else {
            cardTypeSelectorWrapper.hide()
            cardNumberWrapper.hide()
        }

        bindHeaderImages(requireContext(), ticketHeader.root, product.facadeElements)
    }

    private val datePickerDialog by lazy {
        // The dialog opens on nowCalendar's date; the callback keeps the calendar's existing hour
        // and minute and changes only the day.
        DatePickerDialog(
            requireContext(),
            ThemeIds.datePicker,
            { _, year, month, dayOfMonth ->
                validationCalendar.set(
                    year,
                    month,
                    dayOfMonth,
                    validationCalendar.get(Calendar.HOUR_OF_DAY),
                    validationCalendar.get(Calendar.MINUTE),
                    0
                )
                binding.noteInput.setText(validationCalendar.time.formatDateTime())

                // For BY_USER with SYSDATE the flow moves on to the time picker, and pickerOpened
                // stays true until that picker finishes.
                if (product.validityInfo.validityStartType == "BY_USER" && product.validityInfo.validityEndType == "SYSDATE") {
                    timePickerDialog.show()
                } else {
                    pickerOpened = false
                }
            },
            nowCalendar.get(Calendar.YEAR),
            nowCalendar.get(Calendar.MONTH),
            nowCalendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Tapping outside or pressing back does not close the dialog; only the dialog's own
            // buttons end it.
            setCancelable(false)
            // Clears the flag so the periodic refresh can run again.
            setOnCancelListener { pickerOpened = false }
        }
    }

    private val timePickerDialog: TimePickerDialog by lazy {
        // The chosen time passes through adjustValidationTime, so a time earlier than now plus the
        // lead time is moved forward before it is displayed.
        TimePickerDialog(
            requireContext(),
            { _, hourOfDay, minute ->
                adjustValidationTime(hourOfDay, minute)

                binding.noteInput.setText(validationCalendar.time.formatDateTime())
                pickerOpened = false
            },
            nowCalendar.get(Calendar.HOUR_OF_DAY),
            nowCalendar.get(Calendar.MINUTE) + leadTimeHours,
            true
        ).apply {
            setCancelable(false)
            // Cancelling keeps the calendar's current time but still clamps and redisplays it, so
            // the field never shows a time that is too early.
            setOnCancelListener {
                adjustValidationTime(
                    validationCalendar.get(Calendar.HOUR_OF_DAY),
                    validationCalendar.get(Calendar.MINUTE)
                )
                binding.noteInput.setText(validationCalendar.time.formatDateTime())
                pickerOpened = false
            }
        }
    }

    private fun onCardTypeSelected(adapter: ArrayAdapter<String>, position: Int) {
        selectedCardTypeIndex = position
        // Position 0 (the hint) yields an empty string; for [hint, A, B], position 2 yields "B".
        selectedCardType = adapter.getItem(position)?.takeIf { position != 0 }.orEmpty()
    }

    private fun onNoticeClicked(view: View) {
        showTermsDialog()
    }

    private fun onDateFieldClicked(view: View) {
        pickerOpened = true
        datePickerDialog.show()
    }

    private fun onSubmitClicked(view: View) {
        submitPurchase()
    }

    private fun onTermsDismissed(dialog: DialogInterface, which: Int) {
        // Does nothing; the dialog closes on its own when the neutral button is pressed.
        return
    }

    private fun submitPurchase() {
        // All checks run without returning early, so every failing field shows its error at the
        // same time.
        var valid = true

        if (product.validityInfo.validityStartType == "BY_USER") {
            // Period position 0 is the hint, which counts as no choice.
            if (product.validityInfo.hasEvalField && selectedPeriodIndex == 0) {
                binding.intervalDropdownWrapper.error = getString(StringIds.fieldRequired)
                binding.intervalDropdownWrapper.show()
                valid = false
            } else {
                binding.intervalDropdownWrapper.isErrorEnabled = false
            }
        }


        // Requires a real card type whenever the product needs identifiers.
        if (product.requiredIdentifiers.isNotEmpty() && selectedCardTypeIndex == 0) {
            binding.cardTypeSelectorWrapper.error = getString(StringIds.fieldRequired)
            binding.cardTypeSelectorWrapper.show()
            valid = false
        } else {
            binding.cardTypeSelectorWrapper.isErrorEnabled = false
        }

        // The card number is checked separately, so a missing type and a missing number can both
        // show errors.
        if (product.requiredIdentifiers.isNotEmpty()) {
            if (binding.cardIdentity.getTextString().isEmpty()) {
                binding.cardNumberWrapper.error = getString(StringIds.cardNumberRequired)
                binding.cardNumberWrapper.show()
                valid = false
            } else {
                binding.cardNumberWrapper.isErrorEnabled = false
            }
        } else {
            binding.cardNumberWrapper.isErrorEnabled = false
        }

        // Nothing is sent unless every check passed.
        if (valid) {
            presenter.showPurchaseSummary(
                buildPurchaseRequest(),
                product.availableForCorporation
            )
        }
    }

    private fun buildPurchaseRequest(): PurchaseSummary {
        // Looks up the identifier by its display name; an empty selectedCardType matches nothing
        // and gives a null identifier.
        val selectedCategory =
            product.requiredIdentifiers.firstOrNull { it.identifierName == selectedCardType }

        val quantity = if (product.validityInfo.validityStartType == "BY_VALIDATION") {
            // Reads the picker value back into selectedQuantity, so a later bindProduct shows the
            // same value.
            selectedQuantity = binding.quantityValue.value
            selectedQuantity
        } else {
            null
        }

        val validationDate = if (product.validityInfo.validityStartType == "BY_USER") {
            if (!product.validityInfo.hasEvalField) {
                validationCalendar.time
            } else {
                // Positions are shifted by the hint row: position 1 gives periods[0], and position
                // 0 gives getOrNull(-1), which is null.
                periods.getOrNull(selectedPeriodIndex - 1)?.validityStart
            }
        } else {
            null
        }

        val identifier = if (selectedCategory != null)
            Identifier(
                identifierId = selectedCategory.identifierId,
                identifierName = selectedCategory.identifierName,
                identifierValue = binding.cardIdentity.getTextString().trim()
            )
        else
            null

        // Copies the product fields together with the user's choices into the summary the
        // presenter receives.
        return PurchaseSummary(
            productId = product.productId,
            productName = product.productName,
            productPrice = product.costInfo,
            quantity = quantity,
            validStartDate = validationDate,
            identifier = identifier,
            billingInfoId = "",
            facadeElements = product.facadeElements,
            validityStartType = product.validityInfo.validityStartType,
            validityEndType = product.validityInfo.validityEndType,
            delayDuration = product.delayDuration,
            hasEvalField = product.validityInfo.hasEvalField,
            ownerId = product.ownerId
        )
    }

    private fun render(state: PurchasePresenter.PurchaseState) {
        when (state) {
            // Idle offers a retry action that opens the user module.
            PurchasePresenter.PurchaseState.Idle -> {
                hideLoading()
                showRetry {
                    presenter.openUserModule()
                }
            }

            PurchasePresenter.PurchaseState.Loading -> {
                showLoading()
            }

            is PurchasePresenter.PurchaseState.ProductLoaded -> {
                hideLoading()
                product = state.product
                bindProduct()
            }

            is PurchasePresenter.PurchaseState.Error -> {
                hideLoading()
                // Converts the throwable into a user-facing message and shows it in a snackbar.
                val text = requireContext().getStemXErrorMessage(state.throwable)
                showSnackbar(text)
            }

            is PurchasePresenter.PurchaseState.PeriodsLoaded -> {
                hideLoading()
                periods = state.periods.periods

                // An empty period list disables purchasing instead of showing an empty dropdown.
                if (periods.isNotEmpty()) {
                    showPeriodDropdown()
                } else {
                    showNoSalesPeriod()
                }
            }
        }
    }

    private fun showPeriodDropdown() = binding.apply {
        intervalDropdownWrapper.show()

        // Each row is formatted as "start - end", after a hint row at position 0.
        val adapter = ArrayAdapter(
            requireContext(),
            LayoutIds.dropdownItemLayout,
            OwnerTag.dropdownItemTextId,
            arrayOf(getString(StringIds.periodHint)) + periods
                .map {
                    "${it.validityStart.formatDate()} - ${
                        it.validityEnd.formatDate()
                    }"
                }
        )

        typeInput.setAdapter(adapter)

        typeInput.setOnItemClickListener { _, _, position, _ ->
            onIntervalSelected(position)
        }

        // Resets the visible text to the hint; selectedPeriodIndex is not touched here.
        typeInput.setText(adapter.getItem(0), false)
    }

    /**
     * Stores the raw adapter position, hint offset included.
     */
    private fun onIntervalSelected(position: Int) {
        selectedPeriodIndex = position
    }

    private fun showNoSalesPeriod() {
        binding.apply {
            intervalDropdownWrapper.hide()
            cardTypeSelectorWrapper.hide()
            cardNumberWrapper.hide()

            noSalesPeriodLabel.show()

            // Disables the submit button, since there is no period to buy.
            navigateToPurchaseSummary.disableWithTint()
        }
    }

    private fun showTermsDialog() {
        val webView = WebView(requireContext())

        AlertDialog.Builder(requireContext())
            .setTitle(getString(StringIds.termsTitle))
            .setView(webView)
            .setNeutralButton(getString(StringIds.okButton), ::onTermsDismissed)
            .show()

        // Loads the product description as HTML into the dialog's WebView once the dialog is
        // shown.
        webView.loadData(product.productDescription, "text/html", "utf-8")
    }

    // Sets the validation time; if it lies before now plus the lead time, moves it there and returns true.
    private fun adjustValidationTime(hour: Int, minute: Int): Boolean {
        // Keeps the calendar's date and replaces its hour and minute, with seconds at zero.
        validationCalendar.apply {
            set(
                get(Calendar.YEAR),
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH),
                hour,
                minute,
                0
            )
        }

        // The earliest allowed moment: the current time plus minutesToMillis of leadTimeHours.
        val calendarNow = Calendar.getInstance()
        calendarNow.apply {
            calendarNow.timeInMillis += minutesToMillis(minutes = leadTimeHours)
        }

        // For example, if the earliest moment is 14:30 and 14:10 is requested on the same date,
        // the calendar moves to 14:30 and the open time picker shows 14:30. A later date is never
        // moved, because it already lies past that moment.
        return if (calendarNow.timeInMillis > validationCalendar.timeInMillis) {
            validationCalendar.apply {
                set(
                    get(Calendar.YEAR),
                    get(Calendar.MONTH),
                    get(Calendar.DAY_OF_MONTH),
                    calendarNow.get(Calendar.HOUR_OF_DAY),
                    calendarNow.get(Calendar.MINUTE),
                    0
                )
            }

            timePickerDialog.updateTime(
                calendarNow.get(Calendar.HOUR_OF_DAY),
                calendarNow.get(Calendar.MINUTE)
            )

            true
        } else {
            false
        }
    }

    private fun refreshValidationTime() {
        // Runs only for SYSDATE products with no picker open, and rewrites the field only when the
        // time was actually moved.
        if (sysdateSelected && !pickerOpened && adjustValidationTime(
                hour = validationCalendar.get(Calendar.HOUR_OF_DAY),
                minute = validationCalendar.get(Calendar.MINUTE)
            )
        ) {
            binding.noteInput.setText(validationCalendar.time.formatDateTime())
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(LayoutIds.appBarLayout, parent) {
            // Sets the toolbar title in the inflated app bar.
            it.findViewById<MaterialToolbar>(OwnerTag.toolbarId).title =
                getString(StringIds.appBarTitle)
        }
}
