/*
 * Shows a form for adding or editing one set of billing details and sends the result to
 * BillingPresenter. Starting data comes from the fragment arguments, either a parcelled
 * BillingInformation or a code string that IxmeNixParser turns into one; populateForm copies it
 * into the views. On save, the ValidationGroup in form checks the fields, and buildBillingInfo
 * assembles the record that goes to the presenter. The presenter's state stream drives the loading
 * display, the return navigation after a save or delete, and error snackbars. In test mode a menu
 * item asks for camera permission and then hands the current form contents to the presenter for
 * scanning.
 */
package billing2

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.billing.model.BillingInformation
import app.billing3.IxmeNixParser
import app.billing3.DrawableIds
import app.billing3.IdRes
import app.billing3.LayoutRes
import app.billing3.StringIds
import app.billing3.StringRes
import app.billing5.BillingPresenter
import app.ui.BaseAppBarFragment
import app.ui.CountryDropdownAdapter
import app.ui.CountryList
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.getTextString
import app.ui.hide
import app.ui.setVisible
import app.ui.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.billing.BillingModule
import com.obrevik.billing.databinding.FragmentBillingDetailsBinding
import formatting.TaxIdTextWatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import permissions.FinalResult
import permissions.requestAppPermission
import validation2.ValidationGroup
import validation2.ValidationResult
import validation2.createValidator
import validation2.showErrors
import validation3.createNotEmptyRule
import validation3.createTaxIdRule

class BillingDetailsFragment : BaseAppBarFragment(), Toggleable {

    @Inject
    lateinit var presenter: BillingPresenter

	@Inject
	lateinit var configuration: BillingModule.BillingConfiguration

    /**
     * Taken from the arguments, or replaced by a parsed code or a form snapshot taken before
     * scanning. A null or empty billingId means a new record: the title reads "add" and the delete
     * button stays hidden.
     */
    private var billingInfo: BillingInformation? = null
    private var toolbar: MaterialToolbar? = null
    private var dialog: AlertDialog? = null
    private var scanJob: Job? = null
    /**
     * Read from the "billing_qr_code" argument and used only when no BillingInformation argument
     * was given.
     */
    private var ixmeNixCode: String? = null

    override val binding: FragmentBillingDetailsBinding
        get() = viewBinding as FragmentBillingDetailsBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBillingDetailsBinding =
        FragmentBillingDetailsBinding::inflate
    private val backEnabled: Boolean = true
    private var fullscreenEnabled: Boolean = true
    /**
     * Holds the localizedName of the chosen country, not the text shown in the field. It stays
     * empty until populateForm matches a country or the user picks one from the dropdown, and the
     * country field's not-empty rule rejects it while empty.
     */
    private var selectedCountryCode: String = ""

    private val countryOptions by lazy {
        CountryList.getCountries(configuration.appVersion, configuration.appVersion)
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; the options are copied
     * into a fresh ArrayList for the adapter.
     */
    private val countryAdapter by lazy {
        CountryDropdownAdapter(requireContext(), ArrayList(countryOptions))
    }

	/**
	 * Passes this fragment to billingEditModule.onResult. The lateinit presenter and configuration
	 * must be set before onCreate subscribes to presenter.state.
	 */
	override fun onInitialized() {
		val module = BillingModule.getInstance()
		val iActivityModuleApi = module.component
		val iActivityModuleComponent = iActivityModuleApi
		val iActivityModuleDialogFragmentApi =
			iActivityModuleComponent.billingEditModule
		val iActivityModuleDialogFragmentComponent = iActivityModuleDialogFragmentApi
		iActivityModuleDialogFragmentComponent.onResult(this)
	}

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelable is used, and any exception from it yields null.
        // Older versions fall back to an untyped read with a safe cast, so a wrong type also
        // yields null.
        billingInfo = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                try { it.getParcelable("billingInfo", BillingInformation::class.java) } catch (e: Exception) { null }
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                it.getParcelable<Parcelable>("billingInfo") as? BillingInformation
            }
        }
        ixmeNixCode = arguments?.getString("billing_qr_code")
        // State is observed on the main thread because renderState touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderState)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(StringIds.stringTitle, menu)
        // The scan item is shown only when configuration.isTestMode is true.
        menu.findItem(IdRes.scanQrCodeMenuItem)?.isVisible = configuration.isTestMode
    }

    /**
     * The pending permission coroutine, the open dialog, the dropdown adapter and the validator
     * listeners are all released here. Binding is still read at this point, before
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        scanJob?.cancel()
        scanJob = null
        dialog?.dismiss()
        dialog = null
        binding.country.setAdapter(null)
        form.clearListeners()
        super.onDestroyView()
    }

    /**
     * Returning false for other items leaves them to other menu handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            IdRes.scanQrCodeMenuItem -> {
                checkCameraPermissionAndNavigateToScanner()
                true
            }
            else -> false
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutRes.billingDetailsAppBar, parent) {
            val appBarToolbar = it.findViewById<MaterialToolbar>(IdRes.toolbar)
            // The title starts blank; populateForm later sets it through the stored toolbar
            // reference.
            appBarToolbar.setTitle("")
            toolbar = appBarToolbar
            appBarToolbar.setNavigationIcon(
                parent.context.getDrawableCompat(DrawableIds.iconSecondary)
            )
        }
    }
    override val isAdjustResize: Boolean get() = backEnabled
    override val isFullscreen: Boolean get() = fullscreenEnabled

    override val isEnabled: Boolean get() = onBackPressed()

    /**
     * Always consumes the back press and leaves navigation to presenter.goBack. Saved and Deleted
     * states also end up here.
     */
    fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    /**
     * populateForm runs last so that its radioGroup.check calls reach the listener set just above
     * and show or hide the tax id field. The country adapter must also be in place before the
     * country text is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        form.bindButton(binding.billingSaveButton)
        setupCountryDropdown()

        with(binding) {
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                setTaxIdVisible(checkedId == IdRes.taxIdYesOption)
            }
            taxId.addTextChangedListener(TaxIdTextWatcher(taxId))
            billingSaveButton.setOnClickListener { submitForm() }
            billingDeleteButton.setOnClickListener { showDeleteConfirmation() }
        }

        populateForm()
    }

    private fun setToolbarTitle(title: String) {
        // Does nothing while toolbar is null, for example before createAppBar has run.
        toolbar?.title = title
    }

    private fun populateForm() {
        // The delete button is hidden first and shown again only for a record that has a non-empty
        // billingId.
        binding.billingDeleteButton.hide()
        when {
            billingInfo?.billingId.isNullOrEmpty() -> setToolbarTitle(getString(StringRes.billingAddBillingDetailsLabel))
            else -> setToolbarTitle(getString(StringRes.billingEditBillingDetailsLabel))
        }
        billingInfo?.let { info ->
            with(binding) {
                billingName.setText(info.name)
                // Countries are matched by localizedName against the stored country. Passing false
                // to setText keeps the dropdown from filtering or opening. With no match,
                // selectedCountryCode is left unchanged.
                countryOptions.firstOrNull { it.localizedName == info.country }?.let { countryOption ->
                    selectedCountryCode = countryOption.localizedName
                    country.setText(countryOption.displayName, false)
                }
                postalCode.setText(info.postalCode)
                city.setText(info.city)
                publicSpaceName.setText(info.publicSpaceName)
                publicSpaceType.setText(info.publicSpaceType)
                houseNumber.setText(info.houseNumber)
                when {
                    info.taxId.isNullOrEmpty() -> radioGroup.check(optionNo.id)
                    else -> {
                        radioGroup.check(optionYes.id)
                        taxId.setText(info.taxId)
                    }
                }
                if (!info.billingId.isNullOrEmpty()) {
                    binding.billingDeleteButton.show()
                }
            }
        } ?: ixmeNixCode?.let { qr ->
            billingInfo = IxmeNixParser.parseQrCode(qr)
            populateForm()
        }
    }

    private fun renderState(state: BillingPresenter.BillingState) {
        when (state) {
            BillingPresenter.BillingState.Loading -> showLoading()
            BillingPresenter.BillingState.Saved -> onBackPressed()
            BillingPresenter.BillingState.Deleted -> onBackPressed()
            // Idle hides the loading view and shows the login message, whose action opens the user
            // module.
            BillingPresenter.BillingState.Idle -> {
                hideLoading()
                showLoginMessageView({
                    presenter.openUserModule()
                })
            }
            is BillingPresenter.BillingState.Error -> {
                hideLoading()
                showSnackbar(
                    requireContext().getErrorMessage(state.throwable
                    )
                )
            }
        }
    }



    /**
     * Each field pairs a value provider, the view to focus, an error applier for its wrapper and
     * its rules. The country field validates selectedCountryCode rather than the typed text.
     * Postal code has no field here, so its content never blocks a save.
     */
    private val form: ValidationGroup = createValidator {
        addStringField {
            setValueProvider { binding.billingName.getTextString() }
            setViewProvider { binding.billingName }
            setErrorApplier { errors -> showErrors(binding.billingNameWrapper, errors) }
            createNotEmptyRule().addRule()
        }
        addStringField {
            setValueProvider { selectedCountryCode }
            setViewProvider { binding.country }
            setErrorApplier { errors -> showErrors(binding.countryWrapper, errors) }
            createNotEmptyRule().addRule()
        }
        addStringField {
            setValueProvider { binding.city.getTextString() }
            setViewProvider { binding.city }
            setErrorApplier { errors -> showErrors(binding.cityWrapper, errors) }
            createNotEmptyRule().addRule()
        }
        addStringField {
            setValueProvider { binding.publicSpaceName.getTextString() }
            setViewProvider { binding.publicSpaceName }
            setErrorApplier { errors -> showErrors(binding.publicSpaceNameWrapper, errors) }
            createNotEmptyRule().addRule()
        }
        addStringField {
            setValueProvider { binding.publicSpaceType.getTextString() }
            setViewProvider { binding.publicSpaceType }
            setErrorApplier { errors -> showErrors(binding.publicSpaceTypeWrapper, errors) }
            createNotEmptyRule().addRule()
        }
        addStringField {
            setValueProvider { binding.houseNumber.getTextString() }
            setViewProvider { binding.houseNumber }
            setErrorApplier { errors -> showErrors(binding.houseNumberWrapper, errors) }
            createNotEmptyRule().addRule()
        }
        addStringField {
            // Without a requested tax id, a well-formed placeholder keeps the tax id rules passing.
            setValueProvider {
                if (binding.optionYes.isChecked) binding.taxId.getTextString() else "12345678-1-12"
            }
            setViewProvider { binding.taxId }
            setErrorApplier { errors -> showErrors(binding.taxIdWrapper, errors) }
            // The tax id rule runs before the not-empty rule on the same value.
            createTaxIdRule().addRule()
            createNotEmptyRule().addRule()

        }
    }


    private fun submitForm() {
        // Only a Valid result goes on to save. A null billingId is passed through for a new
        // record.
        if (form.collectErrors() is ValidationResult.Valid) {
            presenter.saveBillingInformation(billingInfo?.billingId, buildBillingInfo())
        }
    }

    private fun setupCountryDropdown() {
        binding.country.setAdapter(countryAdapter)
        // Stores the adapter item's localizedName, which is the value validated and saved as
        // country.
        binding.country.setOnItemClickListener { _, _, position, _ ->
            selectedCountryCode = countryAdapter.getItem(position).localizedName
        }
    }

    private fun showDeleteConfirmation() {
        // The dialog is kept so onDestroyView can dismiss it. Because it is not cancelable, only
        // its buttons close it.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(StringRes.billingDeleteTitle))
            .setMessage(getString(StringRes.billingDeleteMessage))
            .setPositiveButton(getString(StringRes.billingDeleteConfirm)) { _, _ ->
                billingInfo?.billingId?.let {
                    // Runs only when the current record has a billingId, the same condition under
                    // which populateForm shows the delete button.
                    presenter.getDeleteBillingState(it)
                }
            }
            .setNegativeButton(getString(StringRes.billingDeleteCancel)) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun setTaxIdVisible(visible: Boolean) {
        binding.taxIdWrapper.setVisible(visible)
        // Hiding clears the entered tax id, so the text does not come back when "yes" is chosen
        // again.
        if (!visible) binding.taxId.setText("")
    }

    /**
     * Name, postal code, city and house number are trimmed; public space name and type are kept as
     * typed. taxId is null unless the "yes" option is checked. For example, " 12 " in houseNumber
     * is saved as "12".
     */
    private fun buildBillingInfo(): BillingInformation = with(binding) {
        BillingInformation(
            billingId = billingInfo?.billingId,
            name = billingName.getTextString().trim(),
            country = selectedCountryCode,
            postalCode = postalCode.getTextString().trim(),
            city = city.getTextString().trim(),
            publicSpaceName = publicSpaceName.getTextString(),
            publicSpaceType = publicSpaceType.getTextString(),
            houseNumber = houseNumber.getTextString().trim(),
            taxId = when {
                optionYes.isChecked -> taxId.getTextString().trim()
                else -> null
            }
        )
    }

    private fun checkCameraPermissionAndNavigateToScanner() : Job {
        // The launched job is kept so onDestroyView can cancel it while the permission request is
        // pending.
        val scope = CoroutineScope(Dispatchers.Main)
        return scope.launch {
            // Suspends until the permission flow returns a result. Any result other than
            // FinalResult is ignored.
            val result = this@BillingDetailsFragment.requestAppPermission(
                Manifest.permission.CAMERA,
                StringRes.cameraPermissionRequestCode
            )
            when (result) {
                is FinalResult -> {
                    // Snapshots the current form into billingInfo before scanning, so the entered
                    // values and the existing billingId go to scanIxmeNixCode.
                    billingInfo = buildBillingInfo()
                    presenter.scanIxmeNixCode(billingInfo)
                }
                else -> {}
            }
        }.also { scanJob = it }
    }
}
