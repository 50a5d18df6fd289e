/*
 * Screen for buying a vignette: the user picks a vehicle in a spinner, then a vignette type
 * through the presenter, then a start date in a date dialog, and the buy button passes all three
 * to the presenter. Vehicle list states from the presenter drive render, which fills the spinner
 * and shows loading, empty, error or no-vehicle views. The picked vehicle and vignette type live
 * in CurrentSessionHolder.session and config, so the selection handlers write them and the buy and
 * type-selector clicks read them back. The spinner adapter and the date dialog are built in
 * onViewCreated and released in onDestroyView.
 */
package vignette2

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.annotation.SuppressLint
import app.parking.CurrentSessionHolder
import app.resources2.Strings
import app.resources2.ViewIds
import app.resources2.LayoutIds
import app.resources2.StyleIds
import app.resources2.Drawables
import app.transport.getVehicleDescriptionResId
import app.transport.getVehicleTitleResId
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.disable
import app.ui.disableWithTint
import app.ui.enable
import app.ui.enableAndClearTint
import app.ui.formatDateTime
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getVehicleErrorMessage
import app.ui.showEmptyStateWithAction as showEmptyState
import app.ui.showErrorMessage
import app.ui.hide
import app.ui.show
import com.obrevik.nmfrvignette.NmfrVignetteModule
import com.obrevik.nmfrvignette.databinding.FragmentNmfrVignetteBuyBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import motorway.vignette.MotorwayVignetteRow
import parking6.Vehicle
import vignette.vehicle.VignetteVehicleViewModel
import vignette.vehicle.VignetteVehicleViewModel.VehicleListState
import vignette.vehicle.VignetteVehicleViewModel.VehicleListState.EmptyState
import vignette.vehicle.VignetteVehicleViewModel.VehicleListState.Error
import vignette.vehicle.VignetteVehicleViewModel.VehicleListState.ErrorVehicle
import vignette.vehicle.VignetteVehicleViewModel.VehicleListState.InitialState
import vignette.vehicle.VignetteVehicleViewModel.VehicleListState.LoadingVehicles
import vignette.vehicle.VignetteVehicleViewModel.VehicleListState.VehicleListLoaded
import java.util.Calendar

class OverviewFragment : BaseFragment() {

    /**
     * Emits the vehicle list states and handles every navigation from this screen.
     */
    @Inject
    lateinit var presenter: VignetteVehicleViewModel

    @Inject
    lateinit var moduleComponent: NmfrVignetteModule.Configuration2

    /**
     * Entries are built from vignetteTypes in the same order, so a spinner position is also an
     * index into that list.
     */
    private var vehicleAdapter: ArrayAdapter<String>? = null

    override val binding: FragmentNmfrVignetteBuyBinding
        get() = viewBinding as FragmentNmfrVignetteBuyBinding

    private var datePickerDialog: DatePickerDialog? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNmfrVignetteBuyBinding =
        FragmentNmfrVignetteBuyBinding::inflate

    /**
     * Vehicle id from the fragment arguments. selectMatchingVehicle uses it once and then clears
     * it, so later reloads match the session vehicle instead.
     */
    private var selectedVehicle: String = ""

    /**
     * Holds the vehicles from the last loaded list, not vignette types.
     */
    private var vignetteTypes: List<Vehicle> = emptyList()

    /**
     * Current time, read once; it gives the dialog its starting date and the earliest date that
     * can be picked.
     */
    private val calendar by lazy { Calendar.getInstance() }

    /**
     * Start date that is shown in the input field and sent with the purchase. Until the user picks
     * a date it holds the time the fragment was created.
     */
    private val validationCalendar = Calendar.getInstance()

    override fun onInitialized() {
        NmfrVignetteModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Results are moved to the main thread because render changes views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }

        // A missing argument becomes "", which selectMatchingVehicle treats as no preselected
        // vehicle.
        selectedVehicle =
            requireArguments().getString("ARGUMENT_SELECTED_VEHICLE")
                .orEmpty()

        presenter.getStateHolder()
    }

    override fun onDestroyView() {
        // The adapter and dialog belong to this view's context, so they are released here and
        // built again in onViewCreated.
        vehicleAdapter?.clear()
        vehicleAdapter = null
        datePickerDialog?.dismiss()
        datePickerDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setupVehicleSelector()
        setupVignetteTypeSelector()
        setupDatePicker()
    }

    private fun render(state: VehicleListState) {
        when (state) {
            InitialState -> {
                showLoading()
            }

            is LoadingVehicles -> {
                // INVISIBLE rather than hidden keeps the selector's space in the layout while the
                // progress bar shows.
                binding.vehicleSelector.root.visibility = View.INVISIBLE
                binding.vehicleSelectorProgressBar.show()
            }

            is VehicleListLoaded -> {
                hideLoading()
                showVehicles(state.vehicleList)
                binding.vehicleSelector.root.show()
                binding.vehicleSelectorProgressBar.hide()
            }

            EmptyState -> {
                hideLoading()
                showEmptyState { presenter.navigateBack() }
            }

            is ErrorVehicle -> {
                binding.vehicleSelector.root.show()
                binding.vehicleSelectorProgressBar.hide()
                showNoVehicleState()
                showErrorMessage(
                    requireContext().getVehicleErrorMessage(
                        state.throwable
                    )
                )
            }

            is Error -> {
                hideLoading()
                showErrorMessage(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    private fun showVehicles(vehicles: List<Vehicle>) {
        vignetteTypes = vehicles
        if (vignetteTypes.isNotEmpty()) {
            vehicleAdapter?.apply {
                // Turns off the refresh on every change, so clear and addAll cause a single
                // refresh at notifyDataSetChanged.
                setNotifyOnChange(false)
                clear()
                addAll(vignetteTypes.map {
                    getString(
                        Strings.vehicleTitleFormat,
                        it.licensePlateNumber,
                        it.countryCode,
                        it.name
                    )
                })
                notifyDataSetChanged()
            }
            selectMatchingVehicle()
        } else {
            // An empty list shows the add-vehicle state, which also clears the session.
            showNoVehicleState()
        }
    }

    /**
     * Stores the vehicle as the session, updates the vehicle header, enables the type selector and
     * shows any type already chosen.
     */
    private fun selectVignetteType(vehicleType: Vehicle) {
        CurrentSessionHolder.session = vehicleType
        CurrentSessionHolder.session?.let {
            showSelectedVehicle(it)
            binding.vignetteTypeSelector.root.enable()
            CurrentSessionHolder.config?.let { config -> showVignetteTypeSelected(config) }
        }
    }

    private fun selectMatchingVehicle() {
        // Matches on the argument id if one was given, else on the current session id. For
        // example, with vehicles [A, B(default), C] and argument "C", pos is 2. With no argument
        // and a session id that is not in the list, pos is -1 and the fallback below picks B at
        // index 1.
        val pos = vignetteTypes.indexOfFirst {
            it.id == if (selectedVehicle.isEmpty()) CurrentSessionHolder.session?.id
            else selectedVehicle
        }
        selectedVehicle = ""
        // Fall back to the default vehicle, then to the first one
        val newPos = when {
            pos > -1 -> pos
            vignetteTypes.any { it.isDefault } -> vignetteTypes.indexOfFirst { it.isDefault }
            else -> 0
        }
        vignetteTypes.getOrNull(newPos)?.let {
            // The session is set here directly because the spinner reports no change when the
            // position equals its current one, so the listener would not run.
            CurrentSessionHolder.session = it
        }
        binding.vehicleSelector.spinner.setSelection(newPos, false)
    }

    private fun setupDatePicker() {
        datePickerDialog = DatePickerDialog(
            requireContext(),
            StyleIds.datePickerDialog,
            { _, year, month, dayOfMonth ->
                validationCalendar.set(year, month, dayOfMonth, 0, 0, 0)
                // Writes to the field only while a view binding exists.
                if (viewBinding != null) {
                    binding.inputText.setText(validationCalendar.time.formatDateTime())
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Days before today cannot be picked.
        datePickerDialog?.datePicker?.minDate = calendar.timeInMillis

        binding.inputText.setOnClickListener { datePickerDialog?.show() }

        // Goes ahead only when the vignette type and session id are both non-blank; the !! re-read
        // the holder values that were just checked.
        binding.buyVignette.setOnClickListener {
            CurrentSessionHolder.config?.vignetteType?.let { vignetteType ->
                if (vignetteType.isNotBlank()) {
                    CurrentSessionHolder.session?.id?.let { id ->
                        if (id.isNotBlank()) {
                            presenter.openVignettePurchaseSummary(
                                CurrentSessionHolder.config!!,
                                CurrentSessionHolder.session!!,
                                validationCalendar.time
                            )
                        }
                    }
                }
            }
        }

        // Shows the starting date before the user opens the dialog.
        binding.inputText.setText(validationCalendar.time.formatDateTime())
    }

    private fun setupVehicleSelector() {
        binding.vehicleSelector.apply {
            vehicleAdapter =
                ArrayAdapter(
                    requireContext(),
                    LayoutIds.spinnerItem,
                    ViewIds.spinnerItemText,
                    arrayListOf()
                )
            spinner.adapter = vehicleAdapter
            // Opens the dropdown only when there are vehicles; showNoVehicleState later replaces
            // this listener with the add-vehicle action.
            root.setOnClickListener { if (vehicleAdapter?.isEmpty == false) spinner.performClick() }
            // Set before the listener is attached, so this first selection does not call
            // selectVehicle.
            spinner.setSelection(0, false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Each user pick goes through selectVehicle, which writes the session and
                    // updates the headers.
                    selectVehicle(position)
                }
            }
        }
    }

    private fun selectVehicle(position: Int) {
        // Positions outside the list, which are possible while the adapter is empty, are ignored.
        vignetteTypes.getOrNull(position)?.let { selectVignetteType(it) }
    }

    private fun setupVignetteTypeSelector() {
        binding.apply {
            // With no chosen type, the selector looks inactive and buying stays disabled. Only
            // showVignetteTypeSelected enables the buy button again.
            CurrentSessionHolder.config
                ?.let { showVignetteTypeSelected(it) }
            ?: run {
                vignetteTypeSelector.container.background = requireContext().getDrawableCompat(Drawables.selectorBackgroundInactive)
                vignetteTypeSelector.title.text = getString(Strings.vignetteTypeNotSelected)
                buyVignette.disableWithTint()
            }
            vignetteTypeSelector.subtitle.text = getString(Strings.vignetteTypeSubtitle)
            vignetteTypeSelector.icon.setImageResource(Drawables.vignetteIcon)
            // Does nothing until a vehicle is selected; the current type is passed so the next
            // screen knows the existing choice.
            vignetteTypeSelector.root.setOnClickListener {
                CurrentSessionHolder.session?.let {
                    presenter.openVignetteTypeSelector(
                        it.vehicleType,
                        it.id,
                        CurrentSessionHolder.config?.vignetteType
                    )
                }
            }
            // Without a vehicle the type selector stays disabled until selectVignetteType enables
            // it.
            CurrentSessionHolder.session ?: run {
                vignetteTypeSelector.root.disable()
                buyVignette.disableWithTint()
            }
        }
    }

    private fun showSelectedVehicle(selectedVehicle: Vehicle) {
        binding.vehicleSelector.apply {
            container.background = requireContext().getDrawableCompat(Drawables.selectorBackgroundActive)
            icon.setImageResource(selectedVehicle.vehicleType.getVehicleDescriptionResId())
            title.text =
                getString(
                    Strings.vehicleTitleFormat,
                    selectedVehicle.licensePlateNumber,
                    selectedVehicle.countryCode,
                    selectedVehicle.name
                )
            subtitle.text = getString(selectedVehicle.vehicleType.getVehicleTitleResId())
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun showVignetteTypeSelected(config: MotorwayVignetteRow) {
        binding.apply {
            vignetteTypeSelector.container.background = requireContext().getDrawableCompat(Drawables.selectorBackgroundActive)
            vignetteTypeSelector.icon.setImageResource(Drawables.vignetteIcon)
            // The vignette type doubles as the name of its string resource
            vignetteTypeSelector.title.text =
                getString(
                    resources.getIdentifier(
                        config.vignetteType,
                        "string",
                        requireContext().packageName
                    )
                )
            // Only these two types show the start-date field. Other types leave the field as it
            // was, and only showNoVehicleState hides it.
            if (config.vignetteType == "MONTH" || config.vignetteType == "WEEK") {
                dateWrapper.show()
            }
            buyVignette.enableAndClearTint()
        }
    }

    private fun showNoVehicleState() {
        binding.apply {
            vehicleSelector.apply {
                title.text = getString(Strings.noVehicleTitle)
                subtitle.text = getString(Strings.noVehicleSubtitle)
                container.background = requireContext().getDrawableCompat(Drawables.selectorBackgroundInactive)
                icon.setImageResource(Drawables.addVehicleIcon)
                root.setOnClickListener { presenter.onAddVehicleClicked() }
            }
            buyVignette.disableWithTint()
            vignetteTypeSelector.root.disable()
            dateWrapper.hide()
            // Clearing the session makes the buy and type-selector clicks do nothing until a
            // vehicle is chosen.
            CurrentSessionHolder.session = null
        }
    }
}
