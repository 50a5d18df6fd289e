/*
 * Lets the user edit their first and last name and profile picture, validate the form, and send
 * the result to the presenter for saving. Presenter states arrive through a lifecycle-bound
 * subscription and go to render, which fills the form from the loaded user once. Picking or
 * removing a picture updates pictureIntent. That value decides what bindPicture shows, whether the
 * initials label is visible, and which ProfileIntent saveProfile sends. The save button is enabled
 * by the form binding, the name watcher and the picture actions.
 */
package editprofile

import account.ArrayRes
import account.DrawableIds
import account.LayoutIds
import account.StringRes
import account.ViewIds
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import app.ui.ImageSize as AspectRatio
import app.ui.BaseAppBarFragment
import app.ui.ImagePicker
import app.ui.ImagePickerParameters
import app.ui.NameFormatter
import app.ui.PickResult
import app.ui.bindDisposable
import app.ui.toByteArray as encode
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.getTextString
import app.ui.setVisible
import app.ui.toBitmap
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.common.domain.model.Media
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.User
import com.obrevik.user.UserModule
import app.ui.binding7.ActionPanelBinding as FragmentEditProfileBinding
import user.profile2.EditProfilePresenter
import user.profile2.EditProfileIntent as ProfilePictureIntent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.MediaRepositoryFactory
import okhttp3.OkHttpClient
import profile.ProfileIntent
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.joinMessages
import validation2.showErrors
import validation3.createAllowedMediaTypeRule
import validation3.createMaxFileSizeRule
import validation3.createNotEmptyRule
import validation3.maxLength

class EditProfileFragment : BaseAppBarFragment() {
  override val bindingInflater = FragmentEditProfileBinding::inflate
  private lateinit var imagePicker: ImagePicker
  private var selectedMedia: Media? = null
  /**
   * Starts as ClearPictureIntent, which saveProfile maps to KeepAvatar. It becomes
   * UpdateProfilePicture after an image is picked and ResetPictureIntent after the picture is
   * removed.
   */
  private var pictureIntent: ProfilePictureIntent = ProfilePictureIntent.ClearPictureIntent
  /**
   * Set to true by a pick or a removal and never reset here. Once true, nameWatcher keeps save
   * enabled even if the names match the loaded profile again.
   */
  private var pictureReplaced: Boolean = false
  /**
   * authProvider and authId are copied from the loaded user in bindUser and passed unchanged into
   * the User built on save.
   */
  private var authProvider: String = "email"
  private var authId: String = ""
  /**
   * A copy of the loaded profile. It is the baseline that nameWatcher compares against and the
   * base that saveProfile copies from. While it is null, saveProfile sends nothing.
   */
  private var profile: Profile? = null
  /**
   * The avatar guid from the loaded user. It is sent as avatarGuid on save, except for
   * ClearAvatar, and onPictureClick uses it to decide whether there is a picture to offer
   * removing.
   */
  private var pictureUrl: String? = null
  /**
   * Ensures only the first SuccessLoadProfile fills the fields, so later loads don't overwrite the
   * user's edits.
   */
  private var profileLoaded: Boolean = false

  override val binding: FragmentEditProfileBinding
    get() = viewBinding as FragmentEditProfileBinding

  override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(
    LayoutIds.appBar,
    parent
  ) {
    val toolbar = it.findViewById<MaterialToolbar>(
      ViewIds.toolbar
    )
    toolbar.title = toolbar.context.getString(
      StringRes.editProfileTitle
    )
    toolbar.navigationIcon = parent.context.getDrawableCompat(
      DrawableIds.navigationBack
    )
  }

  override val isFullscreen: Boolean = true

  override var isAdjustResize: Boolean = true

  override fun onInitialized() {
    UserModule.instance.component.profileFeatureInjector()
      .inject(
        this
      )
  }

  @Inject
  lateinit var presenter: EditProfilePresenter

  @Inject
  lateinit var okHttpClient: OkHttpClient

  @Inject
  lateinit var userModule: UserModule

  @Inject
  lateinit var configuration: UserModule.UserModuleConfiguration

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(
      savedInstanceState
    )
    // The subscription is bound to the lifecycle and delivers on the main thread, since render
    // touches views. It is set up before getProfileInput so render receives the states that follow
    // the request.
    lifecycle.bindDisposable { presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) } }
    presenter.getProfileInput()
    // imagePicker is lateinit and must be created here before launchImagePicker can run.
    initImagePicker()
  }

  /**
   * The picture field yields a value only when a new image was picked. For a kept or removed
   * picture it yields null, which these rules get as their value.
   */
  private val formState = form {
    addField<Media?> {
      setValueProvider { if (pictureIntent is ProfilePictureIntent.UpdateProfilePicture) selectedMedia else null }
      setErrorApplier {
        if (it.isNotEmpty()) {
          showSnackbar(
            it.joinMessages()
          )
        }
      }

      createAllowedMediaTypeRule().addRule()
      // 10 * 1024 * 1024 = 10,485,760 bytes.
      createMaxFileSizeRule(10 * 1024 * 1024).addRule()
    }

    addStringField {
      setValueProvider { binding.names.firstName.getTextString() }
      setViewProvider { binding.names.firstName }
      setErrorApplier {
        showErrors(binding.names.firstNameWrapper, 
          it
        )
      }
      createNotEmptyRule().addRule()
      // Each name must be non-empty and at most 127 characters long.
      maxLength(127).addRule()
    }

    addStringField {
      setValueProvider { binding.names.lastName.getTextString() }
      setViewProvider { binding.names.lastName }
      setErrorApplier { showErrors(binding.names.lastNameWrapper, it) }
      createNotEmptyRule().addRule()
      maxLength(127).addRule()
    }
  }

  override fun onDestroyView() {
    // Drops listeners tied to this view, such as the one from bindButton, so a recreated view
    // doesn't leave stale references.
    formState.clearListeners()
    super.onDestroyView()
  }

  @SuppressLint("MissingPermission")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    binding.iconImage.setOnClickListener {
      onPictureClick()
    }

    binding.titleLabel.setOnClickListener {
      onPictureClick()
    }

    binding.saveProfile.setOnClickListener {
      saveProfile()
    }

    binding.firstButton.setOnClickListener {
      presenter.navigateToSelfDelete()
    }

    val details = binding.names
    details.firstName.addTextChangedListener(nameWatcher)
    details.lastName.addTextChangedListener(nameWatcher)
    formState.bindButton(
      binding.saveProfile
    )
  }

  private val nameWatcher = object : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // Example: with a loaded profile of "Ann"/"Lee", typing "Anna" enables save, and changing it
      // back to "Ann" disables it again unless a picture was replaced. A null profile or a null
      // name compares as "".
      binding.saveProfile.isEnabled = if (!pictureReplaced) {
        binding.names.firstName.getTextString() !=
          profile?.firstName ?: ""
          ||
          binding.names.lastName.getTextString() !=
          profile?.lastName ?: ""
      } else {
        true
      }
      updateFullName()
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
  }

  private fun render(state: EditProfilePresenter.EditProfileState) {
    // Loading hides the keyboard and shows progress. A save success confirms with a snackbar and
    // navigates back. Errors are turned into a message from the throwable.
    if (state == EditProfilePresenter.EditProfileState.LoadingState) {
      hideKeyboard()
      showLoading()
    } else if (state is EditProfilePresenter.EditProfileState.SuccessLoadProfile) {
      hideLoading()
      bindUser(
        state.user
      )
    } else if (state == EditProfilePresenter.EditProfileState.ProfileSaveRequest) {
      hideLoading()
      showSnackbar(
        getString(
          StringRes.profileSaveSuccessLabel
        )
      )
      presenter.navigateBackToProfile()
    } else if (state is EditProfilePresenter.EditProfileState.Error) {
      hideLoading()
      showSnackbar(
        requireContext().getAuthErrorMessage(
          state.throwable
        )
      )
    }
  }

  private fun bindUser(user: User) {
    // Runs before the profileLoaded guard, so the picture refreshes on every load while the text
    // fields are filled only once.
    bindPicture(
      user.profile.avatarGuid
    )
    if (profileLoaded) {
      return
    }
    profileLoaded = true
    authProvider = user.email
    authId = user.externalId
    profile = user.profile.copy()
    binding.nameInput.setText(
      authProvider
    )
    binding.names.lastName.setText(
      user.profile.lastName
    )
    binding.names.firstName.setText(
      user.profile.firstName
    )
    pictureUrl = user.profile.avatarGuid
    updateFullName()
  }

  private fun onPictureClick() {
    // The options dialog opens only when there is a picture that could be removed: a newly picked
    // one, or a server picture that hasn't been removed. Example: pictureUrl is not null and the
    // intent is ResetPictureIntent, so the picker opens directly.
    if (pictureUrl == null
      && pictureIntent is ProfilePictureIntent.UpdateProfilePicture
      ||
      pictureUrl != null
      && pictureIntent !is ProfilePictureIntent.ResetPictureIntent
    ) {
      showPictureOptions()
    } else {
      launchImagePicker()
    }
  }

  private fun bindPicture(
    url: String?
  ) {
    // A picked image is decoded from its media. Otherwise a server guid is fetched through a
    // repository built anew on each call, unless the picture was removed. In every other case the
    // placeholder is shown.
    when (val intent = pictureIntent) {
      is ProfilePictureIntent.UpdateProfilePicture -> {
        Glide.with(
          requireContext()
        )
          .load(
            intent.media.toBitmap()
          ).placeholder(
            DrawableIds.profilePicturePlaceholder
          )
          .error(
            DrawableIds.profilePicturePlaceholder
          ).circleCrop()
          .into(
            binding.iconImage
          )
      }

      else -> {
        if (url != null
          && pictureIntent !is ProfilePictureIntent.ResetPictureIntent
        ) {
          val imageRepository = MediaRepositoryFactory(
            configuration.serverBaseUrl,
            userModule.userServiceApi,
            okHttpClient
          ).createMediaRepository()

          Glide.with(
            requireContext()
          )
            .load(
              imageRepository.fetchImageByGuid(
                url
              )
            ).placeholder(
              DrawableIds.profilePicturePlaceholder
            )
            .error(
              DrawableIds.profilePicturePlaceholder
            ).circleCrop()
            .into(
              binding.iconImage
            )
        } else {
          binding.iconImage.setImageDrawable(
            requireContext().getDrawableCompat(
              DrawableIds.profilePicturePlaceholder
            )
          )
        }
      }
    }
    updateFullName()
  }

  private fun updateFullName() {
    // Skips the update when there is no view, because this can run from a pick callback.
    if (viewBinding != null) {
      // The initials show when there is no avatar and no picked image, or after a removal. They
      // are built from the current text in the name fields.
      binding.statusLabel.setVisible(
        (profile?.avatarGuid == null
          && pictureIntent !is ProfilePictureIntent.UpdateProfilePicture
          ||
          pictureIntent is ProfilePictureIntent.ResetPictureIntent)
      )
      binding.statusLabel.text = NameFormatter.formatInitials(
        binding.statusLabel.resources,
        binding.names.firstName.text.toString(),
        binding.names.lastName.text.toString()
      )
    }
  }

  private fun initImagePicker() {
    // A 1:1 ratio gives a square image, which suits the circleCrop used wherever the picture is
    // shown.
    val parameters = ImagePickerParameters(
      aspectRatio = AspectRatio(
        1,
        1
      )
    )
    imagePicker = ImagePicker(
      this,
      parameters,
      successHandler = this::handleImagePickResult
    )
  }

  private fun saveProfile() {
    // Sends nothing if any field fails validation or no profile has been loaded yet.
    if (formState.collectErrors() is ValidationResult.Valid) {
      profile?.let { profile ->
        val user = User(
          authProvider,
          authId,
          profile.copy(
            firstName = binding.names.firstName.getTextString(),
            lastName = binding.names.lastName.getTextString(),
            avatarGuid = pictureUrl
          )
        )

        // ResetPictureIntent nulls avatarGuid explicitly, because the User above still carries
        // pictureUrl.
        val result = when (val intent = pictureIntent) {
          ProfilePictureIntent.ClearPictureIntent -> {
            ProfileIntent.KeepAvatar(
              user
            )
          }

          ProfilePictureIntent.ResetPictureIntent -> {
            ProfileIntent.ClearAvatar(
              user.copy(
                profile = user.profile.copy(
                  avatarGuid = null
                )
              )
            )
          }

          is ProfilePictureIntent.UpdateProfilePicture -> {
            ProfileIntent.UploadAvatar(
              user,
              intent.media
            )
          }
        }
        presenter.sendSaveIntent(
          result
        )
      }
    }
  }

  private fun showPictureOptions() {
    AlertDialog.Builder(
      requireContext()
    )
      .setTitle(
        getString(
          StringRes.profilePictureDialogTitle
        )
      )
      .setAdapter(
        ArrayAdapter(
          requireContext(),
          LayoutIds.dialogListItem,
          ViewIds.listItemText,
          resources.getStringArray(
            ArrayRes.profilePictureOptions
          )
        )
      ) { _, which ->
        when (which) {
          0 -> launchImagePicker()
          1 -> removePicture()
        }
      }
      .show()
  }

  private fun removePicture() {
    // The placeholder is shown at once, and ResetPictureIntent makes saveProfile send ClearAvatar.
    // selectedMedia is left as it is, but the picture validator ignores it because the intent is
    // no longer UpdateProfilePicture.
    pictureReplaced = true
    binding.saveProfile.isEnabled = true
    binding.iconImage.setImageDrawable(
      requireContext().getDrawableCompat(
        DrawableIds.profilePicturePlaceholder
      )
    )
    pictureIntent = ProfilePictureIntent.ResetPictureIntent
    updateFullName()
  }

  private fun launchImagePicker() = imagePicker.launchImagePicker()

  private fun handleImagePickResult(imagePickResult: PickResult.Picked) {
    // Runs on the main dispatcher because it updates views and fragment state.
    CoroutineScope(
      Dispatchers.Main
    ).launch {
      pictureReplaced = true
      binding.saveProfile.isEnabled = true
      // An immutable ARGB_8888 copy is used only for display. The original bitmap is the one
      // encoded for upload.
      val scaledBitmap = imagePickResult.bitmap.copy(
        Bitmap.Config.ARGB_8888,
        false
      )
      Glide.with(
        requireContext()
      )
        .load(
          scaledBitmap
        ).placeholder(
          DrawableIds.profilePicturePlaceholder
        )
        .error(
          DrawableIds.profilePicturePlaceholder
        ).circleCrop()
        .into(
          binding.iconImage
        )
      // selectedMedia feeds the picture validator, and the UpdateProfilePicture intent makes
      // saveProfile send UploadAvatar with this media.
      val media = Media(
        10,
        "image/jpeg",
        imagePickResult.bitmap.encode()
      )
      selectedMedia = media
      pictureIntent = ProfilePictureIntent.UpdateProfilePicture(
        media
      )
      updateFullName()
    }
  }
}
