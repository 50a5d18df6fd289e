/*
 * Collects up to five attachments (images or PDFs) for a coupon request, checks them, and hands
 * them to the presenter for submission. A pick starts from the upload button or a tapped slot,
 * passes a storage-permission check before Android 13, and opens a content picker. The result goes
 * to handlePickedFile, which stores PDFs directly and sends other files through the image cropper
 * to imagePicked. Both paths write into the shared mediaOrNull slots at pendingRequestCode and
 * then call refreshImagesUI, which switches the preview, the upload button and the submit button.
 * Submission validates every slot through formController, compacts the non-empty slots, checks
 * their total size and passes the request to the presenter, whose state stream render turns back
 * into UI.
 */
package app.injection.coupon

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.coupon4.Coupon
import app.coupon4.CouponRequest
import app.databinding.FragmentCouponRequestFormBinding
import permissions.FinalResult
import permissions.requestAppPermission
import app.resources.CouponArrays
import couponresources.CouponStrings
import app.resources.DetailLayoutIds
import app.resources.DetailViewIds
import app.ui.AddressStringRes
import app.ui.BaseAppBarFragment
import app.ui.ImageCropper
import app.ui.ImagePickerParameters
import app.ui.PickResult
import app.ui.bindDisposable
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import app.ui.toByteArray
import app.ui.hide
import app.ui.setVisible
import app.ui.show
import app.ui.toBitmap
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.common.domain.model.Media
import com.obrevik.coupon.QuasaZo
import coupon.request.CouponRequestPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import validation2.FieldError
import validation2.ValidatedFieldBuilder
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.joinMessages
import validation3.createAllowedMediaTypeRule
import validation3.createMaxFileSizeRule

class CouponRequestFormFragment : BaseAppBarFragment() {

    override val isFullscreen: Boolean = true
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCouponRequestFormBinding =
        FragmentCouponRequestFormBinding::inflate

    override val binding: FragmentCouponRequestFormBinding
        get() = viewBinding as FragmentCouponRequestFormBinding

    private var dialog: AlertDialog? = null
    /**
     * Both lateinit properties must be assigned before onCreate, which subscribes to
     * presenter.state, and before onViewCreated, which reads configuration.isAutoSyncEnabled in
     * setupImageActions.
     */
    lateinit var configuration: QuasaZo.CouponConfiguration
    lateinit var presenter: CouponRequestPresenter
    private var documentPicker: ImageCropper? = null
    private var couponId: String? = null

    /**
     * Slot index the current picker result belongs to. launchFilePicker sets it just before
     * launching, and both the result callback and imagePicked read it later, so only one pick can
     * be in progress at a time; a second launch overwrites the first one's target.
     */
    private var pendingRequestCode: Int = 0
    /**
     * Five attachment slots, where null means empty. Every check here also treats a Media whose
     * content has zero bytes as empty.
     */
    private val mediaOrNull: MutableList<Media?> = MutableList(5) { null }

    private val documentMimeTypes = listOf("image/*", "application/pdf")

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is started. A cancelled result, or one without a Uri, leaves
     * every slot unchanged.
     */
    private val openDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data?.data != null) {
            // The slot is taken from pendingRequestCode when the result arrives, not captured when
            // the picker was launched.
            handlePickedFile(pendingRequestCode, activityResult.data?.data!!)
        }
    }

    override fun onInitialized() {
        QuasaZo.instance.component.getSurveyStore().onFailure(this)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(
        DetailLayoutIds.appBar,
        parent
    ) { it.findViewById<MaterialToolbar>(DetailViewIds.toolbar).apply { title = context.getString(CouponStrings.couponRequestTitle) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is missing or is not a Coupon; submitCoupon then returns before
        // doing anything.
        couponId = couponArgument()?.id
        // The state is observed on the main thread because render touches views and shows
        // snackbars.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
        // The cropper is created once, here, ahead of any pick. handlePickedFile calls it through
        // ?., so a missing cropper would silently drop every non-PDF pick.
        initDocumentPicker()
    }

    override fun onDestroyView() {
        // Stored media is cleared along with the view, so a recreated view starts with five empty
        // slots that match its freshly inflated layout.
        mediaOrNull.indices.forEach { mediaOrNull[it] = null }
        dialog?.dismiss()
        dialog = null
        formController.clearListeners()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDocumentPicker()
        // Submit starts disabled and is enabled only when showDocumentPreview displays an
        // attachment.
        binding.requestCouponButton.disableWithTint()
    }

    private fun setupDocumentPicker() {
        setupImageActions()
        setupButton()
    }

    /**
     * The five fields are declared in slot order, 0 to 4, and each one is configured by the
     * matching provide*FieldConfig function below.
     */
    private val formController = form {
        fieldOf<Media?>(::provideFirstFieldConfig)
        fieldOf<Media?>(::provideSecondFieldConfig)
        fieldOf<Media?>(::provideThirdFieldConfig)
        fieldOf<Media?>(::provideFourthFieldConfig)
        fieldOf<Media?>(::provideFifthFieldConfig)
    }

    private companion object {

        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes. The same value is the per-file limit in every
         * slot's size rule and the limit on the combined total in isWithinSizeLimit.
         * MAX_IMAGE_MESSAGE is the number inserted into the size-limit message shown to the user.
         */
        const val MAX_IMAGE_SIZE = 10 * 1024 * 1024
        const val MAX_IMAGE_MESSAGE = 10
        const val FIRST_INDEX = 0
        const val SECOND_INDEX = 1
        const val THIRD_INDEX = 2
        const val FOURTH_INDEX = 3
        const val LAST_INDEX = 4
    }

    /**
     * Idle is forwarded back to the presenter. Error re-enables the submit button, which
     * submitCoupon disabled before sending.
     */
    private fun render(uiModel: CouponRequestPresenter.UiModel) =
        when (uiModel) {
            CouponRequestPresenter.UiModel.Loading -> showLoading()
            is CouponRequestPresenter.UiModel.Idle -> presenter.onCouponRequestCompleted()
            is CouponRequestPresenter.UiModel.TCArticleLoaded -> hideLoading()
            is CouponRequestPresenter.UiModel.Error -> {
                hideLoading()
                binding.requestCouponButton.enableAndClearTint()
                showSnackbar(requireContext().getString(CouponStrings.errorGeneral))
            }
        }

    /**
     * Wrapping the builder in with(...) brings the slot helper's defineFields extension into scope
     * so it can be called on the builder.
     */
    private fun provideFirstFieldConfig(
        builder: ValidatedFieldBuilder<Media?>
    ) = with(FirstSlotField(this)) { builder.defineFields() }

    private fun provideSecondFieldConfig(
        builder: ValidatedFieldBuilder<Media?>
    ) = with(SecondSlotField(this)) { builder.defineFields() }

    private fun provideThirdFieldConfig(
        builder: ValidatedFieldBuilder<Media?>
    ) = with(ThirdSlotField(this)) { builder.defineFields() }

    private fun provideFourthFieldConfig(
        builder: ValidatedFieldBuilder<Media?>
    ) = with(FourthSlotField(this)) { builder.defineFields() }

    private fun provideFifthFieldConfig(
        builder: ValidatedFieldBuilder<Media?>
    ) = with(FifthSlotField(this)) { builder.defineFields() }


    /**
     * Binds slot 0 to its validation field. The four classes that follow differ only in the index
     * their value provider reads.
     */
    private class FirstSlotField(
        private val fragment: CouponRequestFormFragment
    ) {
        fun ValidatedFieldBuilder<Media?>.defineFields() {
            // The provider reads mediaOrNull each time validation runs, so the rules always see
            // the slot's current media rather than its value when the form was built.
            setValueProvider(FirstSlotValueProvider(fragment))
            // Validation errors for this slot appear as one shared snackbar, not next to the slot.
            setErrorApplier(FirstSlotErrorHandler(fragment)::showErrors)
            addRule(createAllowedMediaTypeRule(true))
            addRule(createMaxFileSizeRule(MAX_IMAGE_SIZE, true))
        }

        private class FirstSlotValueProvider(
            private val fragment: CouponRequestFormFragment
        ) : () -> Media? {
            override fun invoke() = fragment.mediaOrNull[FIRST_INDEX]
        }

        private class FirstSlotErrorHandler(
            private val fragment: CouponRequestFormFragment
        ) {
            fun showErrors(errors: List<FieldError>) = fragment.displayDocumentError(errors)
        }
    }

    private class SecondSlotField(
        private val fragment: CouponRequestFormFragment
    ) {
        fun ValidatedFieldBuilder<Media?>.defineFields() {
            setValueProvider(SecondSlotValueProvider(fragment))
            setErrorApplier(SecondSlotErrorHandler(fragment)::showErrors)
            addRule(createAllowedMediaTypeRule(true))
            addRule(createMaxFileSizeRule(MAX_IMAGE_SIZE, true))
        }

        private class SecondSlotValueProvider(
            private val fragment: CouponRequestFormFragment
        ) : () -> Media? {
            override fun invoke() = fragment.mediaOrNull[SECOND_INDEX]
        }

        private class SecondSlotErrorHandler(
            private val fragment: CouponRequestFormFragment
        ) {
            fun showErrors(errors: List<FieldError>) = fragment.displayDocumentError(errors)
        }
    }

    private class ThirdSlotField(
        private val fragment: CouponRequestFormFragment
    ) {
        fun ValidatedFieldBuilder<Media?>.defineFields() {
            setValueProvider(ThirdSlotValueProvider(fragment))
            setErrorApplier(ThirdSlotErrorHandler(fragment)::showErrors)
            addRule(createAllowedMediaTypeRule(true))
            addRule(createMaxFileSizeRule(MAX_IMAGE_SIZE, true))
        }

        private class ThirdSlotValueProvider(
            private val fragment: CouponRequestFormFragment
        ) : () -> Media? {
            override fun invoke() = fragment.mediaOrNull[THIRD_INDEX]
        }

        private class ThirdSlotErrorHandler(
            private val fragment: CouponRequestFormFragment
        ) {
            fun showErrors(errors: List<FieldError>) = fragment.displayDocumentError(errors)
        }
    }

    private class FourthSlotField(
        private val fragment: CouponRequestFormFragment
    ) {
        fun ValidatedFieldBuilder<Media?>.defineFields() {
            setValueProvider(FourthSlotValueProvider(fragment))
            setErrorApplier(FourthSlotErrorHandler(fragment)::showErrors)
            addRule(createAllowedMediaTypeRule(true))
            addRule(createMaxFileSizeRule(MAX_IMAGE_SIZE, true))
        }

        private class FourthSlotValueProvider(
            private val fragment: CouponRequestFormFragment
        ) : () -> Media? {
            override fun invoke() = fragment.mediaOrNull[FOURTH_INDEX]
        }

        private class FourthSlotErrorHandler(
            private val fragment: CouponRequestFormFragment
        ) {
            fun showErrors(errors: List<FieldError>) = fragment.displayDocumentError(errors)
        }
    }

    private class FifthSlotField(
        private val fragment: CouponRequestFormFragment
    ){
        fun ValidatedFieldBuilder<Media?>.defineFields() {
            setValueProvider(FifthSlotValueProvider(fragment))
            setErrorApplier(FifthSlotErrorHandler(fragment)::showErrors)
            addRule(createAllowedMediaTypeRule(true))
            addRule(createMaxFileSizeRule(MAX_IMAGE_SIZE, true))
        }

        private class FifthSlotValueProvider(
            private val fragment: CouponRequestFormFragment
        ) : () -> Media? {
            override fun invoke() = fragment.mediaOrNull[LAST_INDEX]
        }

        private class FifthSlotErrorHandler(
            private val fragment: CouponRequestFormFragment
        ) {
            fun showErrors(errors: List<FieldError>) = fragment.displayDocumentError(errors)
        }
    }


    /**
     * All messages are joined into a single snackbar, and an empty list shows nothing.
     */
    private fun displayDocumentError(errors: List<FieldError>) {
        if (errors.isNotEmpty()) {
            showSnackbar(errors.joinMessages())
        }
    }


    /**
     * Returns the preview image, its divider and a third view that showDocumentPreview uses as the
     * PDF placeholder. For example, 2 gives thirdImage, thirdDivider and eighthImage. Any index
     * other than 0 to 3 falls through to the fifth set.
     */
    private fun getImageViewForIndex(requestCode: Int): Triple<ImageView, View, ImageView> {
        return when (requestCode) {
            0 -> Triple(binding.firstImage, binding.firstDivider, binding.sixthImage)
            1 -> Triple(binding.secondImage, binding.secondDivider, binding.seventhImage)
            2 -> Triple(binding.thirdImage, binding.thirdDivider, binding.eighthImage)
            3 -> Triple(binding.fourthImage, binding.fourthDivider, binding.ninthImage)
            else -> Triple(binding.fifthImage, binding.fifthDivider, binding.tenthImage)
        }
    }

    /**
     * When the flag is off, only slot 0 gets a tap handler and clipping; the other slots' views
     * are left untouched.
     */
    private fun setupImageActions() {
        mediaOrNull.indices.forEach { index ->
            if (index == 0 || configuration.isAutoSyncEnabled) {
                val (image, divider) = getImageViewForIndex(index)
                image.setOnClickListener { onImageClicked(index) }
                image.clipToOutline = true
                divider.clipToOutline = true
            }
        }
        binding.uploadFileButton.setOnClickListener {
            // Picks the first slot that is null or has empty content. For example, slots [A, null,
            // C, null, null] give 1. With every slot filled the result is -1, and the tap does
            // nothing.
            val nextIndex = mediaOrNull.indexOfFirst { it?.content?.isNotEmpty() != true }
            if (nextIndex != -1) {
                launchFilePickerIntentWithPermission(nextIndex)
            }
        }
    }

    private fun onImageClicked(index: Int) {
        showSourceDialog(index)
    }

    private fun setupButton() {
        binding.requestCouponButton.setOnClickListener {
            submitCoupon()
        }
    }

    /**
     * The target slot is read when the cropper calls back. The bitmap is re-encoded with
     * toByteArray and labelled image/jpeg, whatever type the source file had.
     */
    private fun imagePicked(pickResult: PickResult.Picked) {
        val index = pendingRequestCode
        val content = pickResult.bitmap.toByteArray()
        val media = Media(
            content = content,
            contentType = "image/jpeg"
        )
        mediaOrNull[index] = media
        refreshImagesUI(index)
    }

    private fun initDocumentPicker() {
        // The guard keeps a single cropper per fragment instance even if this runs more than once.
        if (documentPicker == null) {
            documentPicker = ImageCropper(this, ImagePickerParameters()) { this.imagePicked(it) }
        }
    }

    // Only the first slot counts when the configuration flag is off.
    private fun hasNoAttachments(): Boolean =
        if (configuration.isAutoSyncEnabled) {
            // With the flag on, the form counts as empty only when every slot is null or holds
            // zero bytes.
            mediaOrNull.all { it == null || it.content.isEmpty() }
        } else {
            mediaOrNull.getOrNull(0)?.content?.isNotEmpty() != true
        }

    // Only the first slot counts when the configuration flag is off.
    private fun hasAllAttachments(): Boolean =
        if (configuration.isAutoSyncEnabled) {
            // Every one of the five slots must hold bytes. With four slots filled this is false,
            // so the upload button stays visible.
            mediaOrNull.all { it != null && it.content.isNotEmpty() }
        } else {
            mediaOrNull.getOrNull(0)?.content?.isNotEmpty() == true
        }

    /**
     * A slot whose media is null or has empty content is drawn as empty; otherwise it gets a
     * preview.
     */
    private fun refreshImagesUI(index: Int) {
        val media = mediaOrNull.getOrNull(index)
        val bytes = media?.content
        if (media != null && bytes != null && bytes.isNotEmpty()) {
            showDocumentPreview(index, media)
        } else {
            showEmptySlot(index)
        }
    }

    private fun showEmptySlot(index: Int) {
        // The upload button is shown again because a slot has just become free.
        binding.uploadFileButton.show()
        val (image, divider, extra) = getImageViewForIndex(index)
        image.setImageBitmap(null)
        image.hide()
        divider.hide()
        extra.hide()
        // Submit is disabled only when no counted attachment is left. For example, clearing slot 2
        // while slot 0 still holds a file keeps submit enabled.
        if (hasNoAttachments()) {
            binding.requestCouponButton.disableWithTint()
        }
    }

    private fun showDocumentPreview(
        index: Int,
        media: Media
    ) {
        // The upload button hides once every counted slot is filled. With the flag off, that
        // happens as soon as slot 0 is filled.
        binding.uploadFileButton.setVisible(!hasAllAttachments())
        val (image, divider, placeholderImage) = getImageViewForIndex(index)
        // A PDF gets no bitmap. Its slot shows the third view from getImageViewForIndex as a
        // placeholder, while images are decoded with toBitmap.
        if (media.contentType == "application/pdf") {
            image.setImageBitmap(null)
            placeholderImage.show()
        } else {
            val bitmap = media.toBitmap()
            image.setImageBitmap(bitmap)
            placeholderImage.hide()
        }
        image.show()
        divider.show()
        binding.requestCouponButton.enableAndClearTint()
        // Posting the scroll defers it until after layout, so fullScroll measures the width that
        // includes the new preview.
        binding.scrollView.post { scrollToEnd() }
    }

    private fun scrollToEnd() {
        // FOCUS_RIGHT scrolls the horizontal strip all the way to its right end.
        binding.scrollView.fullScroll(View.FOCUS_RIGHT)
    }

    private fun showSourceDialog(index: Int) {
        // The dialog is kept in a field so onDestroyView can dismiss it. The option list comes
        // from a string array, and onSourceSelected treats position 0 as pick and position 1 as
        // clear.
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(CouponStrings.attachmentOptionsTitle))
            .setAdapter(
                ArrayAdapter(
                    requireContext(),
                    DetailLayoutIds.dialogListItem,
                    DetailViewIds.dialogListItemText,
                    resources.getStringArray(CouponArrays.attachmentOptions)
                )
            ) { _, which ->
                onSourceSelected(index, which)
            }.show()
    }

    private fun onSourceSelected(
        index: Int,
        which: Int
    ) {
        // Positions other than 0 and 1 do nothing.
        when (which) {
            0 -> launchFilePickerIntentWithPermission(index)
            1 -> clearSlot(index)
        }
    }

    /**
     * Clearing reuses refreshImagesUI, which then takes the empty-slot path and may disable
     * submit.
     */
    private fun clearSlot(index: Int) {
        mediaOrNull[index] = null
        refreshImagesUI(index)
    }

    // Reading shared storage needs a runtime permission only before Android 13.
    private fun launchFilePickerIntentWithPermission(index: Int) {
        // requestAppPermission runs inside a coroutine launched on the main dispatcher. The two
        // branches together cover every SDK level.
        CoroutineScope(Dispatchers.Main).launch {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    launchFilePicker(index)
                }

                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                    // The picker opens only when the permission request returns a FinalResult; any
                    // other outcome leaves the slot unchanged.
                    if (requestAppPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            AddressStringRes.storagePermissionRationale
                        ) is FinalResult
                    ) launchFilePicker(index)
                }
            }
        }
    }

    private fun launchFilePicker(requestCode: Int) {
        val baseIntent = Intent()
            .setType("*/*")
            .setAction(Intent.ACTION_GET_CONTENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, documentMimeTypes.toTypedArray())

        val intent = baseIntent

        // This must be set before launch, because the result callback reads it to choose the slot.
        pendingRequestCode = requestCode

        try {
            openDocumentLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                requireContext().getText(CouponStrings.noFilePickerApp),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handlePickedFile(
        requestCode: Int,
        uri: Uri
    ) {
        val resolver = requireContext().contentResolver
        // An unknown type becomes an empty string and falls to the else branch, so it goes to the
        // image cropper.
        val mimeType = resolver.getType(uri) ?: ""
        when (mimeType) {
            "application/pdf" -> {
                try {
                    // The whole PDF is read into memory. A null stream yields an empty array,
                    // which storeMedia saves as a slot that refreshImagesUI then draws as empty.
                    val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: byteArrayOf()
                    storeMedia(requestCode, mimeType, bytes)
                } catch (e: IOException) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getText(CouponStrings.fileReadError),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Image handling continues asynchronously: the cropper later calls imagePicked,
                // which reads pendingRequestCode again.
                documentPicker?.pickImage(uri)
            }
        }
    }

    private fun storeMedia(
        requestCode: Int,
        mimeType: String,
        bytes: ByteArray
    ) {
        val media = Media(
            content = bytes,
            contentType = mimeType
        )
        // Replaces whatever was in the slot before and then redraws only that slot.
        mediaOrNull[requestCode] = media
        refreshImagesUI(requestCode)
    }

    private fun submitCoupon() {
        // Without a coupon id, a tap on submit does nothing and leaves the button enabled.
        val id = couponId ?: return

        // Disabling blocks repeat taps. Each failure path below re-enables the button, and on
        // success render handles it once the presenter reports an error.
        binding.requestCouponButton.disableWithTint()

        val errors = formController.collectErrors()
        // Any result other than Valid only re-enables the button; messages come from the slot
        // error appliers.
        if (errors is ValidationResult.Valid) {
            // Empty slots are dropped and the rest shift forward. For example, slots [A, null, C,
            // null, null] give document1 = A, document2 = C and null for documents 3 to 5.
            val allMediaList = mediaOrNull
                .mapNotNull { media -> media?.takeIf { it.content.isNotEmpty() } }
            var resultMedia1 = allMediaList.getOrNull(FIRST_INDEX)
            var resultMedia2 = allMediaList.getOrNull(SECOND_INDEX)
            var resultMedia3 = allMediaList.getOrNull(THIRD_INDEX)
            var resultMedia4 = allMediaList.getOrNull(FOURTH_INDEX)
            var resultMedia5 = allMediaList.getOrNull(LAST_INDEX)

            val coupon = CouponRequest(
                couponId = id,
                document1 = resultMedia1,
                document2 = resultMedia2,
                document3 = resultMedia3,
                document4 = resultMedia4,
                document5 = resultMedia5
            )

            // The total is checked separately from the per-file rule. For example, three 4 MiB
            // files each pass the per-file rule, but together they make 12 MiB, which is over 10
            // MiB and produces the snackbar.
            if (isWithinSizeLimit()) {
                presenter.withAttachmentsState(coupon)
            } else {
                val message = requireContext().getString(CouponStrings.attachmentSizeLimit, MAX_IMAGE_MESSAGE)
                showSnackbar(message)
                binding.requestCouponButton.enableAndClearTint()
            }
        } else {
            binding.requestCouponButton.enableAndClearTint()
        }
    }

    private fun isWithinSizeLimit(): Boolean {
        // Null slots count as zero bytes, and the limit itself is allowed: a total of exactly
        // 10,485,760 bytes passes.
        return mediaOrNull.sumOf { it?.content?.size ?: 0 } <= MAX_IMAGE_SIZE
    }

    private fun couponArgument(): Coupon? {
        return arguments
            ?.let {
                // On API 33 and later the typed getParcelable is used and any exception becomes
                // null. Older versions use the untyped call with a safe cast. The final as? Coupon
                // yields null whenever the argument is missing or has another type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        it.getParcelable("coupon", Coupon::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("coupon") as? Coupon
                }
            } as? Coupon
    }
}
