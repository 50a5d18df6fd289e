/*
 * A fragment that lets the user edit the phone number and address of their profile. In onCreate it
 * subscribes to the presenter's state stream on the main thread and asks for the profile;
 * renderState sends each state to loading, error, save-success or bind handling. bindUser fills
 * the fields once and keeps the loaded profile as a baseline, which a shared text watcher compares
 * against on every edit to enable saving. saveProfile validates through formHelper, copies the
 * profile with the new address and phone, and sends a KeepAvatar intent. isEnabled reports unsaved
 * changes and opens a save-or-discard dialog.
 */
package editprofile

import account.DrawableIds
import account.LayoutIds
import account.StringRes
import account.ViewIds
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.PlaceAutocompleteAdapter
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getCleanText
import app.ui.getDrawableCompat
import app.ui.getTextString
import app.ui.showAlertDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.common.user.domain.model.Address
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.User
import com.obrevik.user.UserModule
import app.ui.binding7.MultiFieldFormBinding as FragmentEditContactDetailsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import profile.ProfileIntent
import user.profile2.EditProfilePresenter
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.showErrors
import validation3.createNameRules
import validation3.maxLength

class EditContactDetailsFragment :
    BaseAppBarFragment(),
    Toggleable {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditContactDetailsBinding =
        FragmentEditContactDetailsBinding::inflate

    val usesAppBar: Boolean = true
    /**
     * Casts the base class's viewBinding to the aliased form binding type, so the cast throws if
     * viewBinding holds any other type.
     */
    override val binding: FragmentEditContactDetailsBinding
        get() = viewBinding as FragmentEditContactDetailsBinding

    @Inject
    lateinit var presenter: EditProfilePresenter

    @Inject
    lateinit var configuration: UserModule.UserModuleConfiguration

    /**
     * Copy of the loaded profile. It is the baseline for change detection and the base that
     * saveProfile copies. It stays null until bindUser runs, and until then saving does nothing.
     */
    private var profile: Profile? = null
    /**
     * Set by the first bindUser call so that later SuccessLoadProfile states do not overwrite text
     * the user has already edited.
     */
    private var profileLoaded = false
    /**
     * Holds the discard dialog opened by isEnabled, so onDestroyView can dismiss it.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * bindUser overwrites email and userName with the loaded user's email and externalId, and
     * saveProfile sends them back unchanged in the rebuilt User.
     */
    private var email: String = "email"
    private var userName: String = ""

    /**
     * Nine string fields, each read from the current text and showing errors on its wrapper. The
     * lambdas touch binding only when invoked, so the validator can be built at construction
     * before any view exists. Length caps run from 10 to 128 characters; for example, a
     * 51-character city fails maxLength(50).
     */
    private val formHelper = form {
        addStringField {
            setValueProvider { binding.phone.getTextString() }
            setViewProvider { binding.phone as View }
            setErrorApplier { showErrors(binding.phoneWrapper, it) }
            createNameRules().addRule()
        }
        addStringField {
            setValueProvider { binding.city.getTextString() }
            setViewProvider { binding.city as View }
            setErrorApplier { showErrors(binding.cityWrapper, it) }
            maxLength(50).addRule()
        }
        addStringField {
            setValueProvider { binding.zipCode.getTextString() }
            setViewProvider { binding.zipCode as View }
            setErrorApplier { showErrors(binding.zipCodeWrapper, it) }
            maxLength(10).addRule()
        }
        addStringField {
            setValueProvider { binding.address.getTextString() }
            setViewProvider { binding.address as View }
            setErrorApplier { showErrors(binding.addressWrapper, it) }
            maxLength(50).addRule()
        }
        addStringField {
            setValueProvider { binding.houseNumber.getTextString() }
            setViewProvider { binding.houseNumber as View }
            setErrorApplier { showErrors(binding.houseNumberWrapper, it) }
            maxLength(10).addRule()
        }
        addStringField {
            setValueProvider { binding.building.getTextString() }
            setViewProvider { binding.building as View }
            setErrorApplier { showErrors(binding.buildingWrapper, it) }
            maxLength(20).addRule()
        }
        addStringField {
            setValueProvider { binding.floor.getTextString() }
            setViewProvider { binding.floor as View }
            setErrorApplier { showErrors(binding.floorWrapper, it) }
            maxLength(20).addRule()
        }
        addStringField {
            setValueProvider { binding.door.getTextString() }
            setViewProvider { binding.door as View }
            setErrorApplier { showErrors(binding.doorWrapper, it) }
            maxLength(10).addRule()
        }
        addStringField {
            setValueProvider { binding.comment.getTextString() }
            setViewProvider { binding.comment as View }
            setErrorApplier { showErrors(binding.commentWrapper, it) }
            maxLength(128).addRule()
        }
    }

    /**
     * Fills the lateinit presenter and configuration. Reading either one before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun onInitialized() {
        UserModule.instance
            .component
            .profileFeatureInjector()
            .inject(this)
    }

    // ----- UI -----
    override val isAdjustResize get() = true

    /**
     * Result of the last updateSaveButton call; isEnabled reads it to decide whether there are
     * unsaved changes.
     */
    private var saveEnabled = false

    private fun updateSaveButton() {

        // Null profile values count as empty text. For example, if the stored phone is null, an
        // empty phone field is no change, but typing "5" makes hasChanges true. Before a profile
        // is loaded, every field is compared with "".
        val hasChanges =
            binding.phone.getTextString() != (profile?.phone ?: "") ||
                    binding.city.getTextString() != (profile?.address?.city ?: "") ||
                    binding.zipCode.getTextString() != (profile?.address?.zipCode ?: "") ||
                    binding.address.getTextString() != (profile?.address?.street ?: "") ||
                    binding.houseNumber.getTextString() != (profile?.address?.houseNumber ?: "") ||
                    binding.building.getTextString() != (profile?.address?.building ?: "") ||
                    binding.floor.getTextString() != (profile?.address?.floor ?: "") ||
                    binding.door.getTextString() != (profile?.address?.door ?: "") ||
                    binding.comment.getTextString() != (profile?.address?.comment ?: "")

        saveEnabled = hasChanges
        binding.saveProfile.isEnabled = saveEnabled
    }

    /**
     * One watcher shared by all nine fields. It re-evaluates the save button on every text change,
     * including the setText calls in bindUser.
     */
    private val fieldWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateSaveButton()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout? {
        return inflateAppBarLayout(LayoutIds.appBar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(ViewIds.toolbar)
            toolbar.title = toolbar.context.getString(StringRes.toolbarTitle)
            toolbar.navigationIcon = parent.context.getDrawableCompat(DrawableIds.navigationIcon)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Watchers are registered before any profile is bound, so the text bindUser fills in is
        // checked against the baseline.
        binding.phone.addTextChangedListener(fieldWatcher)
        binding.city.addTextChangedListener(fieldWatcher)
        binding.zipCode.addTextChangedListener(fieldWatcher)
        binding.address.addTextChangedListener(fieldWatcher)
        binding.houseNumber.addTextChangedListener(fieldWatcher)
        binding.building.addTextChangedListener(fieldWatcher)
        binding.floor.addTextChangedListener(fieldWatcher)
        binding.door.addTextChangedListener(fieldWatcher)
        binding.comment.addTextChangedListener(fieldWatcher)

        binding.saveProfile.setOnClickListener {
            saveProfile()
        }
        formHelper.bindButton(binding.saveProfile)
        setupAddressAutocomplete()
    }

    private fun setupAddressAutocomplete() {
        // The city supplier is a lambda, so each suggestion query uses whatever city text is
        // present at that moment.
        val adapter = PlaceAutocompleteAdapter(
            requireContext(),
            LayoutIds.suggestion,
            { binding.city.getTextString() },
            configuration.addressAutocompletionLanguage,
            configuration.addressAutocompletionCountry,
        )

        binding.address.setAdapter(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bindDisposable ties the subscription to the fragment lifecycle. States are observed on
        // the main thread because renderState touches views.
        lifecycle.bindDisposable {

            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    renderState(it)
                }
        }
        presenter.getProfileInput()
    }

    private fun renderState(presenterState: EditProfilePresenter.EditProfileState) {
        when (presenterState) {
            // The keyboard is hidden before the loading indicator appears.
            EditProfilePresenter.EditProfileState.LoadingState -> {
                hideKeyboard()
                showLoading()
            }

            is EditProfilePresenter.EditProfileState.Error -> {
                hideLoading()
                // prikaziti error
                showSnackbar(requireContext().getAuthErrorMessage(presenterState.throwable))
            }

            // This state means the save went through: it confirms success and leaves for the
            // profile screen.
            EditProfilePresenter.EditProfileState.ProfileSaveRequest -> {
                hideLoading()
                showSnackbar(getString(StringRes.saveSuccess))
                presenter.navigateBackToProfile()
            }

            is EditProfilePresenter.EditProfileState.SuccessLoadProfile -> {
                hideLoading()
                bindUser(presenterState.user)
            }
        }
    }

    private fun saveProfile() {
        // Nothing is sent unless every field passes its rules.
        val errors = formHelper.collectErrors()
        if (errors is ValidationResult.Valid) {

            // Without a loaded profile there is no base to copy, so the save is silently skipped.
            profile?.let { profile ->
                val address = Address(
                    zipCode = binding.zipCode.getCleanText(),
                    city = binding.city.getCleanText(),
                    street = binding.address.getCleanText(),
                    houseNumber = binding.houseNumber.getCleanText(),
                    building = binding.building.getCleanText(),
                    floor = binding.floor.getCleanText(),
                    door = binding.door.getCleanText(),
                    comment = binding.comment.getCleanText()
                )

                // copy keeps every other profile field and replaces only the address and phone.
                val newProfile = profile.copy(
                    address = address,
                    phone = binding.phone.getCleanText()
                )
                val user = User(email = email, externalId = userName, profile = newProfile)
                // Sent as KeepAvatar, so this screen saves contact details only.
                presenter.sendSaveIntent(ProfileIntent.KeepAvatar(user))
            }
        }
    }

    private fun bindUser(user: User) {
        // Later loads are ignored after the first, so the user's edits survive repeated
        // SuccessLoadProfile states.
        if (profileLoaded) return
        profileLoaded = true
        email = user.email
        userName = user.externalId
        // profile is assigned before any setText, so the watcher calls fired by those setText
        // calls already compare against the new baseline.
        user.profile.copy().also { profileData ->
            profile = profileData
            binding.run {
                // With a null address, the address fields keep their current text and only the
                // phone is set.
                profileData.address?.let { address ->
                    city.setText(address.city)
                    zipCode.setText(address.zipCode)
                    this.address.setText(address.street)
                    houseNumber.setText(address.houseNumber)
                    building.setText(address.building)
                    floor.setText(address.floor)
                    door.setText(address.door)
                    comment.setText(address.comment)
                }

                phone.setText(profileData.phone)
            }
        }
        // A final check covers the case where no setText changed anything and so no watcher call
        // ran.
        updateSaveButton()
    }

    override fun onDestroyView() {
        // The dialog is dismissed and the form listeners are cleared before super tears the view
        // down.
        progressDialog?.dismiss()
        progressDialog = null
        formHelper.clearListeners()
        super.onDestroyView()
    }

    /**
     * Reading this getter has side effects: each read while saveEnabled is true opens a new
     * non-cancelable dialog and returns true. Save dismisses the dialog and runs saveProfile,
     * which may send nothing if validation fails. The other button dismisses it and navigates
     * back, discarding the edits.
     */
    override val isEnabled: Boolean get() {
        if (saveEnabled) {
            progressDialog = showAlertDialog(
                requireContext(),
                cancelable = false,
                positiveAction = {
                    progressDialog?.dismiss()
                    saveProfile()
                },
                negativeAction = {
                    progressDialog?.dismiss()
                    presenter.navigateBackToProfile()
                },
                titleResId = StringRes.discardTitle,
                messageResId = StringRes.discardMessage,
                positiveButtonResId = StringRes.saveLabel,
            )
            return true
        }
        return false
    }
}
