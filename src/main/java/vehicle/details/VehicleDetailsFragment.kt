/*
 * A screen for adding or editing a vehicle. It reads an optional Vehicle and an external-module
 * flag from the fragment arguments, and prefills the plate, nickname, country, type and default
 * checkbox fields from them. A four-field validation group checks the inputs. On save, a
 * VehicleRequest is built from the field text plus the country and type chosen in the dropdowns,
 * and it goes to the view model with the existing id (null for a new vehicle). The view model's
 * state stream drives the UI: it shows loading, navigates back after a save or delete, shows a
 * login prompt, or shows a snackbar error.
 */
package vehicle.details

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import databinding.FragmentNmfrVehicleDetailsBinding
import app.transport.getVehicleTitleResId as toDisplayName
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import parking6.Vehicle
import parking6.VehicleRequest
import parking6.VehicleType
import app.vehicle.VehicleViewModel
import resources.R
import validation3.createLicensePlateRule
import validation3.minLength
import validation3.createNotEmptyRule
import app.ui.BaseAppBarFragment
import app.ui.CountryDropdownAdapter
import app.ui.CountryList
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.getTextString
import app.ui.hide
import validation2.ValidationGroup
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.showErrors

class VehicleDetailsFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: VehicleViewModel

    @Inject
    lateinit var configuration: NmfrVehicleModule.ModuleConfiguration

    private lateinit var toolbar: MaterialToolbar

    override val binding: FragmentNmfrVehicleDetailsBinding
        get() = getBindingOrNull() as FragmentNmfrVehicleDetailsBinding

    /**
     * The adapter is lazy and lives on the fragment, not the view, so the same instance is
     * reattached each time the view is recreated.
     */
    private val countryAdapter: CountryDropdownAdapter by lazy {
        CountryDropdownAdapter(
            requireContext(),
            ArrayList(countries)
        )
    }
    private val countries: List<CountryList.Country> by lazy {
        // Prefers the edited vehicle's country code and falls back to moduleName. With a vehicle
        // whose countryCode is "X", the call is getCountries("X", moduleName).
        val countryCode = vehicle?.countryCode ?: configuration.moduleName
        CountryList.getCountries(countryCode, configuration.moduleName)
    }

    private val vehicleTypes: Array<VehicleType> by lazy { VehicleType.values() }

    /**
     * Labels are mapped from vehicleTypes in array order, so a dropdown position equals an index
     * into vehicleTypes.
     */
    private val typeAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(
            requireContext(),
            R.layout.dropdownItem,
            R.id.dropdownText,
            ArrayList(
                vehicleTypes.map { type ->
                    getString(type.toDisplayName())
                }
            )
        )
    }

    private val vehicle: Vehicle? by lazy {
        arguments?.let { bundle ->
            val vehicle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above the typed getParcelable is used, and any exception from it
                // becomes null. Older versions use an unchecked lookup plus a safe cast, which
                // also yields null if the stored value is not a Vehicle.
                try {
                    bundle.getParcelable(ARGUMENT_VEHICLE, Vehicle::class.java)
                } catch (_: Exception) {
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARGUMENT_VEHICLE) as? Vehicle
            }
            vehicle
        }
    }
    /**
     * Derived from the argument alone, so it is non-null whenever a vehicle was passed, even when
     * fromExternalModule is true.
     */
    private val vehicleId: String? by lazy { vehicle?.id }

    private val fromExternalModule: Boolean by lazy {
        arguments?.getBoolean(ARGUMENT_FROM_EXTERNAL_MODULE) ?: false
    }
    /**
     * Holds the chosen country's code, not its display text. It stays empty until a vehicle is
     * prefilled or a dropdown item is picked.
     */
    private var selectedCountry: String = ""
    /**
     * Index into vehicleTypes. It is -1 until a type is prefilled or picked, and -1 if indexOf
     * finds no match.
     */
    private var selectedTypeIndex: Int = -1

    /**
     * The providers read binding lazily, so the group can be built when the fragment is
     * constructed but is only evaluated once the view exists. The plate is trimmed first: " AB12 "
     * becomes "AB12", whose four characters fail minLength(6).
     */
    private val form: ValidationGroup = form {
        addStringField {
            setValueProvider { binding.vehicleLicensePlate.getTextString().trim() }
            setViewProvider { binding.vehicleLicensePlate }
            setErrorApplier { showErrors(binding.vehicleLicensePlateWrapper, it) }

            createNotEmptyRule().addRule()
            minLength(6).addRule()
            createLicensePlateRule().addRule()
        }
        addStringField {
            setValueProvider { binding.vehicleNickname.getTextString() }
            setViewProvider { binding.vehicleNickname }
            setErrorApplier { showErrors(binding.vehicleNicknameWrapper, it) }

            createNotEmptyRule().addRule()
        }
        addStringField {
            setValueProvider { binding.vehicleCountry.getTextString() }
            setViewProvider { binding.vehicleCountry }
            setErrorApplier { showErrors(binding.vehicleCountryWrapper, it) }

            createNotEmptyRule().addRule()
        }
        addStringField {
            setValueProvider { binding.vehicleType.getTextString() }
            setViewProvider { binding.vehicleType }
            setErrorApplier { showErrors(binding.vehicleTypeWrapper, it) }

            createNotEmptyRule().addRule()
        }
    }

    override fun onInitialized() {
        // Passes this fragment to the router from the module's shared component.
        val component = NmfrVehicleModule.instance
            .component
            .getRouter()
        component.onEvent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is tied to the fragment lifecycle. Results are moved to the main thread
        // because renderState touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderState)
        }
    }

    override fun onDestroyView() {
        // The adapters outlive the view, so they are detached before the view is torn down to drop
        // the old views' link to them.
        binding.vehicleCountry.setAdapter(null)
        binding.vehicleType.setAdapter(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        form.bindButton(binding.vehicleSaveButton)
        setupCountryDropdown()
        setupTypeDropdown()

        binding.vehicleSaveButton.setOnClickListener(this::onSaveClicked)
        binding.vehicleDeleteButton.setOnClickListener(this::onDeleteClicked)

        // Runs after the adapters are attached, so the setText(..., false) calls set text without
        // filtering or opening the dropdowns.
        populateForm()
    }

    override val isAdjustResize = true
    override val isFullscreen: Boolean = true

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.appBar, parent) {
            // setToolbarTitle depends on this assignment. If it is called before createAppBar, the
            // lateinit field throws UninitializedPropertyAccessException.
            toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                title = ""
                navigationIcon = parent.context.getDrawableCompat(R.drawable.navigationIcon)
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNmfrVehicleDetailsBinding =
        FragmentNmfrVehicleDetailsBinding::inflate

    private fun populateForm() {
        // With no vehicle argument, the screen is in "new" mode: delete is hidden and the fields
        // stay empty.
        val vehicle = vehicle ?: run {
            binding.vehicleDeleteButton.hide()
            setToolbarTitle(getString(R.string.newVehicle))
            return
        }

        // When opened from an external module with a vehicle, nothing is prefilled and the screen
        // looks like "new", but vehicleId is still sent on save.
        if (!fromExternalModule) {
            // If no listed country matches the code, both the country text and selectedCountry
            // stay empty, so the country field fails its not-empty rule.
            val country = countries.firstOrNull { it?.code == vehicle.countryCode }
            country?.let {
                binding.vehicleCountry.setText(it.displayName, false)
                selectedCountry = it.code
            }
            val type = getString(vehicle.vehicleType.toDisplayName())
            binding.vehicleType.setText(type, false)
            selectedTypeIndex = vehicleTypes.indexOf(vehicle.vehicleType)

            binding.vehicleLicensePlate.setText(vehicle.licensePlateNumber)
            binding.vehicleNickname.setText(vehicle.name)
            binding.agreeCheckBox.isChecked = vehicle.isDefault
            setToolbarTitle(getString(R.string.editVehicle))
        } else {
            binding.vehicleDeleteButton.hide()
            setToolbarTitle(getString(R.string.newVehicle))
        }
    }

    private fun renderState(state: VehicleViewModel.VehicleState) {
        when (state) {
            VehicleViewModel.VehicleState.Loading -> showLoading()
            // Both outcomes leave the screen without calling hideLoading.
            VehicleViewModel.VehicleState.Saved, VehicleViewModel.VehicleState.Deleted -> presenter.navigateBack()

            VehicleViewModel.VehicleState.Ignored -> {
                hideLoading()
                // The callback opens the user module when the login message is acted on.
                showLoginMessageView({ presenter.openUserModule() })
            }

            is VehicleViewModel.VehicleState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getErrorMessage(state.throwable))
            }
        }
    }

    private fun setupCountryDropdown() {
        binding.vehicleCountry.setAdapter(countryAdapter)
        binding.vehicleCountry.setOnItemClickListener(this::onCountrySelected)
    }

    private fun setupTypeDropdown() {
        binding.vehicleType.setAdapter(typeAdapter)
        binding.vehicleType.setOnItemClickListener(this::onTypeSelected)
    }

    private fun onCountrySelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Reads the code from the adapter item, so text typed without picking an item does not
        // change selectedCountry.
        selectedCountry = countryAdapter.getItem(position).code
    }

    private fun onTypeSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Valid because typeAdapter lists the types in vehicleTypes order.
        selectedTypeIndex = position
    }

    private fun buildVehicle(): VehicleRequest? {
        return try {
            val name = binding.vehicleNickname.getTextString().trim()
            // With selectedTypeIndex at -1, this index is out of range.
            val type = vehicleTypes[selectedTypeIndex]
            val licensePlate = binding.vehicleLicensePlate.getTextString().trim()
            val countryCode = selectedCountry
            val isDefault = binding.agreeCheckBox.isChecked

            VehicleRequest(
                name = name,
                vehicleType = type,
                licensePlateNumber = licensePlate,
                countryCode = countryCode,
                isDefault = isDefault
            )
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun onSaveClicked(view: View) {
        // Builds and sends a request only when every field passes its rules.
        if (form.collectErrors() is ValidationResult.Valid) {
            val request = buildVehicle() ?: return
            presenter.editVehicle(
                vehicleId,
                request
            )
        }
    }

    private fun onDeleteClicked(view: View) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.deleteTitle))
            .setMessage(getString(R.string.deleteMessage))
            .setPositiveButton(getString(R.string.confirm), this::onDeleteConfirmed)
            .setNegativeButton(getString(R.string.cancel), this::ignoreDialogClick)
            .setCancelable(false)
            .show()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // Does nothing for a new vehicle. The delete button is hidden in that case anyway.
        vehicleId?.let { presenter.removeVehicle(it) }
    }

    /**
     * AlertDialog buttons dismiss the dialog themselves, so this needs no body. The dialog is
     * non-cancelable, so a button is the only way out.
     */
    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {}

    private fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    companion object {
        /**
         * Bundle keys that callers must use when putting the flag and the Vehicle into the
         * arguments.
         */
        const val ARGUMENT_FROM_EXTERNAL_MODULE = "ARGUMENT_FROM_EXTERNAL_MODULE"
        const val ARGUMENT_VEHICLE = "ARGUMENT_VEHICLE"
    }
}
