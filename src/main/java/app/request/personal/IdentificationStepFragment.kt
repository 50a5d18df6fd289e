/*
 * Collects the front and back identification photos for a card request as one step in a stepper.
 * Each request card emitted by the presenter replaces the local copy, shows any stored images,
 * sets the subtitle for the application type and refreshes the back-image flag. Tapping an empty
 * placeholder opens a picker directly, while tapping a shown photo opens a dialog to replace or
 * remove it. On verification or moving to the next step, the photos are read back from the image
 * views as bytes, copied into the card and handed to the presenter, whose state stream then drives
 * loading, completion and error display.
 */
package app.request.personal

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.talravik.ApplicationType
import app.talravik.RequestCard
import app.ui.getAuthErrorMessage
import app.ui.BaseFragment
import app.ui.ImagePicker
import app.ui.ImagePickerParameters
import app.ui.bindDisposable
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import app.ui.hide
import app.ui.show
import app.ui.showError
import app.ui.toBitmap
import app.ui.toByteArray
import app.citycard.di.CityCardStrings
import app.citycard.di.ColorResIds
import app.citycard.di.LayoutIds
import app.citycard.di.LayoutResIds
import app.viewmodels.CityCardRequestPresenter
import app.viewmodels.CityCardRequestPresenter.RequestUiState
import com.obrevik.citycard.CityCardModule
import com.obrevik.citycard.databinding.StepRequestIdentificationBinding
import com.obrevik.common.domain.model.Media
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import javax.inject.Inject
import app.stepper2.DelegateHolder

class IdentificationStepFragment :
  BaseFragment(), BlockingStep by DelegateHolder {

  @Inject lateinit var presenter: CityCardRequestPresenter

  @Inject lateinit var configuration: CityCardModule.CityCardConfiguration

  override val bindingInflater: (
    LayoutInflater,
    ViewGroup?,
    Boolean
  ) -> StepRequestIdentificationBinding =
    StepRequestIdentificationBinding::inflate

  /**
   * The shared viewBinding is cast to this step's binding type, so it is only valid while the view
   * exists.
   */
  override val binding: StepRequestIdentificationBinding
    get() = viewBinding as StepRequestIdentificationBinding
  private lateinit var imagePickerFront: ImagePicker
  private lateinit var imagePickerBack: ImagePicker
  /**
   * Assigned only by the requestCards subscription, so reading it before the first emission throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var requestCard: RequestCard
  /**
   * Starts false and is overwritten by updateRequestPolicies; when true, a missing back photo is
   * filled from the front photo on submission.
   */
  private var requireBackImage = false

  /**
   * A null bitmap still hides the placeholder and shows an empty image view.
   */
  private fun displayPhoto(
    imageView: ImageView,
    noPhotoView: View,
    bitmap: Bitmap?,
  ) {
    imageView.setImageBitmap(bitmap)
    imageView.show()
    noPhotoView.hide()
  }

  private fun removePhoto(imageView: ImageView, noPhotoView: View) {
    imageView.setImageDrawable(null)
    imageView.hide()
    noPhotoView.show()
  }

  // When the back photo is missing but optional, the front photo is sent in its place
  private fun collectBackImageData(): ByteArray? {
    // Example: with requireBackImage true and no back drawable, the front drawable is used; with
    // it false and no back drawable, the result is null.
    val backDrawable =
      if (binding.backPhoto.drawable == null &&
        requireBackImage
      ) {
        binding.frontPhoto.drawable
      } else {
        binding.backPhoto.drawable
      } ?: return null
    // The cast holds because every photo is set through setImageBitmap, which wraps the bitmap in
    // a BitmapDrawable.
    return (backDrawable as BitmapDrawable).bitmap?.toByteArray()
  }

  /**
   * Both pickers are created in onCreate, before onViewCreated wires the clicks that launch them;
   * each one fills only its own side.
   */
  private fun initializeImagePickers() {
    imagePickerFront =
      ImagePicker(
        this,
        ImagePickerParameters(),
        successHandler = { imagePickerResult ->
          displayPhoto(
            imageView = binding.frontPhoto,
            noPhotoView = binding.uploadFrontPhoto,
            bitmap = imagePickerResult.bitmap
          )
        },
      )

    imagePickerBack =
      ImagePicker(
        this,
        ImagePickerParameters(),
        successHandler = { imagePickerResult ->
          displayPhoto(
            imageView = binding.backPhoto,
            noPhotoView = binding.uploadBackPhoto,
            bitmap = imagePickerResult.bitmap
          )
        },
      )
  }

  private fun triggerPicker(isFrontSide: Boolean) {
    if (isFrontSide) {
      imagePickerFront.launchImagePicker()
    } else {
      imagePickerBack.launchImagePicker()
    }
  }

  private fun loadRequestImages() {
    // Only non-null stored images are applied, so a null side keeps whatever photo the view
    // already shows.
    requestCard.frontImage?.let { bytes ->
      binding.frontPhoto.setImageBitmap(Media(content = bytes).toBitmap())
      binding.frontPhoto.show()
      binding.uploadFrontPhoto.hide()
    }

    requestCard.backImage?.let { bytes ->
      binding.backPhoto.setImageBitmap(Media(content = bytes).toBitmap())
      binding.backPhoto.show()
      binding.uploadBackPhoto.hide()
    }
  }

  /**
   * Any application type not listed falls back to the citizen subtitle.
   */
  private fun configureSubtitle() {
    val subtitleTextRes =
      when (requestCard.applicationType) {
        ApplicationType.STUDENT -> CityCardStrings.subtitleStudent
        ApplicationType.CITIZEN -> CityCardStrings.subtitleCitizen
        ApplicationType.WORKER -> CityCardStrings.subtitleWorker
        ApplicationType.CARDHOLDER -> CityCardStrings.subtitleCardholder
        else -> {
          CityCardStrings.subtitleCitizen
        }
      }
    binding.subtitleText.setText(subtitleTextRes)
  }

  private fun handleViewState(state: RequestUiState) {
    when (state) {
      RequestUiState.Loading -> showLoading()
      // Idle counts as the end of a request, so leaving loading also tells the presenter the
      // request is complete.
      RequestUiState.Idle -> {
        hideLoading()
        presenter.onRequestCompleted()
      }

      is RequestUiState.Error -> {
        // Re-enables the stepper's complete button, which onCompleteClicked disabled, so the user
        // can try again.
        hideLoading()
        val sendRequestButton =
          requireActivity().findViewById<Button>(LayoutResIds.ms_stepCompleteButton)
        sendRequestButton.enableAndClearTint()
        showError(requireContext().getAuthErrorMessage(state.throwable))
      }
    }
  }

  private fun showImageSourceDialog(isFrontSide: Boolean) {
    val titleStringRes =
      if (isFrontSide) CityCardStrings.titleFrontPhotoSource else CityCardStrings.titleBackPhotoSource

    val imageSourceOptionsArray = resources.getStringArray(ColorResIds.colorPrimary)
    val dialogAdapter =
      ArrayAdapter(
        requireContext(),
        LayoutIds.dialogListItem,
        LayoutResIds.dialogItemText,
        imageSourceOptionsArray
      )

    AlertDialog.Builder(requireContext())
      .setTitle(getString(titleStringRes))
      .setAdapter(dialogAdapter) { _, which -> handleImageSourceSelection(isFrontSide, which) }
      .show()
  }

  /**
   * Index 0 opens the picker and index 1 clears the photo; any other index does nothing.
   */
  private fun handleImageSourceSelection(isFrontSide: Boolean, selectedItem: Int) {
    when (selectedItem) {
      0 -> triggerPicker(isFrontSide)
      1 -> {
        if (isFrontSide) {
          removePhoto(binding.frontPhoto, binding.uploadFrontPhoto)
        } else {
          removePhoto(binding.backPhoto, binding.uploadBackPhoto)
        }
      }
    }
  }

  private fun prepareSubmission(): VerificationError? {
    // Yields null when the front view has no drawable, for example after the photo was removed.
    val frontBytes = (binding.frontPhoto.drawable as BitmapDrawable?)?.bitmap?.toByteArray()
    val backBytes = collectBackImageData()

    // The card is copied, not changed in place, and replaces the local reference.
    requestCard = requestCard.copy(frontImage = frontBytes, backImage = backBytes)

    // Only the back image is checked here, so a null front image can still reach the presenter.
    if (requestCard.backImage == null) {
      binding.enrollIdNotSetLabel.show()
      return VerificationError("")
    }

    presenter.updateRequestCard(requestCard)
    return null
  }

  override fun verifyStep(): VerificationError? {
    // Example: with requireBackImage false and only a front photo, the back side counts as missing
    // and an error is returned. With it true, the same case passes and the front photo fills in
    // for the back.
    val isFrontImageMissing = binding.frontPhoto.drawable == null
    val isBackImageMissing =
      (requireBackImage.not()) &&
        (binding.backPhoto.drawable == null)

    if (isFrontImageMissing || isBackImageMissing) {
      binding.enrollIdNotSetLabel.show()
      return VerificationError("")
    } else {
      return prepareSubmission()
    }
  }

  override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
    val sendRequestButton =
      requireActivity().findViewById<Button>(LayoutResIds.ms_stepCompleteButton)
    sendRequestButton.disableWithTint()
    presenter.uiStateConsumer
  }

  override fun onNextClicked(completeCallback: StepperLayout.OnNextClickedCallback) {
    // The returned error is ignored, so the stepper goes on even when the back image is still
    // null.
    prepareSubmission()
    completeCallback.goToNextStep()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Each subscription is bound to the fragment lifecycle and results are delivered on the main
    // thread, where the views are touched.
    lifecycle.bindDisposable {
      presenter.requestCards
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // The order matters: the card must be stored before the images, subtitle and flag are
          // read from it.
          requestCard = it
          loadRequestImages()
          configureSubtitle()
          updateRequestPolicies()
        }
    }
    lifecycle.bindDisposable {
      presenter.state
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          handleViewState(it)
        }
    }
    // Runs after both subscriptions are set up.
    initializeImagePickers()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.frontPhoto.setOnClickListener { onFrontPhotoClick(it) }
    binding.uploadFrontPhoto.setOnClickListener { onFrontUploadClick(it) }
    binding.backPhoto.setOnClickListener { onBackPhotoClick(it) }
    binding.uploadBackPhoto.setOnClickListener { onBackUploadClick(it) }
    // Clipping makes each photo follow its view's outline instead of drawing past rounded edges.
    binding.frontPhoto.setClipToOutline(true)
    binding.backPhoto.setClipToOutline(true)
  }

  override fun onInitialized() {
    (parentFragment as RequestFormFragment).stepNavigator.onCancelled(this)
  }

  private fun updateRequestPolicies() {
    // The first role with a matching application type wins; if none matches, requireBackImage
    // keeps its earlier value.
    configuration.applicationRoles
      .firstOrNull { it.applicationType == requestCard.applicationType }
      ?.let {
        requireBackImage = it.secondIdentificationOptional
      }
  }

  private fun onFrontPhotoClick(view: View) {
    // A shown photo opens the replace or remove dialog instead of going straight to the picker.
    showImageSourceDialog(isFrontSide = true)
  }

  private fun onFrontUploadClick(view: View) {
    triggerPicker(isFrontSide = true)
  }

  private fun onBackPhotoClick(view: View) {
    showImageSourceDialog(isFrontSide = false)
  }

  private fun onBackUploadClick(view: View) {
    triggerPicker(isFrontSide = false)
  }
}
