/*
 * Shows one purchased product with its barcode, validity, identifier, price and description, and
 * lets the user cancel it, share it or move it to this device. The argument product enters through
 * onViewCreated into showProduct, which stores it in the product field, asks the presenter for a
 * token, sets up the buttons and fills the views. The presenter then emits PurchaseState values,
 * which are observed on the main thread and passed to render; render redraws the Aztec code, shows
 * the move button or dialogs, or reloads the product. The brightness menu item, the QR dialog and
 * onPause all share the brightnessBoosted flag. The window is marked secure from onCreate until
 * onDestroy.
 */
package elnotor.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.utils.WidgetUpdater

import databinding.FragmentElnoTorBinding
import app.billing2.PurchasedProduct
import app.billing2.ValidityState
import app.billing2.WidgetProduct
import app.factory.SharedPrefsWidgetProductStorage
import app.billing2.getLabelRes
import app.purchase3.PurchaseStornoPresenter
import app.purchase3.PurchaseStornoPresenter.PurchaseState
import app.transport.formatTotalDiscount
import app.transport.showGenericError
import app.transport.showTransactionId
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.formatDate
import app.ui.formatDateTime
import app.ui.BarcodeGenerator.generateAztec
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.hide
import app.ui.show
import productowner.contract.R
import productview.ExpirationCountDownTimer
import productview.bindHeaderImages
import productview.formatValidity
import productview.getLogoUrl
import productview.getPictogramUrl
import productview.hasFavoriteStationOption
import productview.minutesToMillis
import common.DialogIds

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ElnoTorFragment : BaseAppBarFragment(),
    Toggleable {

    /**
     * Must be assigned before onCreate runs, because onCreate subscribes to its state at once, and
     * reading a lateinit property before that throws.
     */
    lateinit var presenter: PurchaseStornoPresenter
    /**
     * Set only by showProduct. Most methods read it without checking, so they must run after the
     * first showProduct call.
     */
    private lateinit var product: PurchasedProduct

    private var confirmDialog: AlertDialog? = null
    private var qrDialog: AlertDialog? = null
    private var infoMenuItem: MenuItem? = null
    /**
     * True while the last state was Loading or StornoInProgress. isEnabled reports it.
     */
    private var loading = false
    private var countDownTimer: ExpirationCountDownTimer? = null
    /**
     * Whether the window brightness is currently forced to full. It decides which icon the menu
     * item shows and whether a tap restores or boosts.
     */
    private var brightnessBoosted = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentElnoTorBinding =
        FragmentElnoTorBinding::inflate

    private var showsToolbar = true

    override val isFullscreen: Boolean get() = showsToolbar

    override val isEnabled get() = loading

    override val binding: FragmentElnoTorBinding
        get() = viewBinding as FragmentElnoTorBinding

    override fun onInitialized() {
        // Hands this fragment to the callback of the component from TeldeTecModule.
        TeldeTecModule
            .getInstance().component.callback.accept(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // FLAG_SECURE keeps the screen, and so the barcode, out of screenshots and recent-app
        // thumbnails until onDestroy clears it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // The subscription is bound to the fragment lifecycle, so states stop reaching render once
        // that lifecycle ends.
        lifecycle.bindDisposable {
            presenter
                .state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    render(it)
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_purchased_product_details, menu)
        infoMenuItem = menu.findItem(R.id.action_brightness)
        // The menu can be built before onViewCreated has set product, so the isInitialized check
        // prevents a lateinit exception. The item stays hidden until showQrCode makes it visible
        // again.
        val token = presenter.token
        if (!::product.isInitialized
            || (product.productStatus == ValidityState.INVALID
                    || token.isNullOrEmpty())
        ) {
            infoMenuItem?.isVisible = false
        }
    }

    override fun onDestroy() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dismisses the dialogs and stops the countdown so that none of them keep working after
        // the view they were built from is gone.
        confirmDialog?.dismiss()
        qrDialog?.dismiss()

        countDownTimer?.cancel()

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_brightness -> {
                // The same menu item toggles: a boosted screen is restored, and a normal one is
                // raised to full brightness.
                when (brightnessBoosted) {
                    true -> {
                        restoreBrightness()
                    }
                    false -> {
                        boostBrightness()
                    }
                }

                true
            }

            else -> false
        }
    }

    override fun onPause() {
        // Drops any brightness override when the fragment stops being in the foreground, so it
        // does not carry over to other screens.
        restoreBrightness()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs after setBrightnessState invalidates the menu. It picks the on or off icon from
        // brightnessBoosted and skips the change if the fragment has no context.
        infoMenuItem = menu.findItem(R.id.action_brightness)
        if (brightnessBoosted) {
            context?.let { presentContext ->
                infoMenuItem?.icon = presentContext.getDrawableCompat(R.drawable.ic_brightness_on)
            }
        } else {
            context?.let { presentContext ->
                infoMenuItem?.icon = presentContext.getDrawableCompat(R.drawable.ic_brightness_off)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()

        // From API 33 on, the typed getParcelable is used, and any exception it throws is treated
        // as a missing product. Older versions use the untyped call with a safe cast. Both paths
        // end in null when the argument is absent or of another type.
        val purchasedProduct = if (Build.VERSION.SDK_INT >= 33) {
            try {
                arguments.getParcelable(
                    "ARGUMENT_PURCHASED_PRODUCT",
                    PurchasedProduct::class.java
                )
            } catch (ex: Exception) {
                null
            }
        } else {
            arguments.getParcelable<Parcelable>("ARGUMENT_PURCHASED_PRODUCT") as? PurchasedProduct
        } as? PurchasedProduct

        // Without a product nothing can be bound, so the user sees a generic error and the
        // presenter navigates back before showProduct would touch the views.
        if (purchasedProduct == null) {
            showGenericError(requireContext())
            presenter.goBack()
            return
        }

        showProduct(purchasedProduct)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.app_bar_purchased_product_details, parent) {
            (it.findViewById<MaterialToolbar>(R.id.toolbar)).apply {
                setTitle(context.getString(R.string.purchased_product_details_title))
                navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)
            }
        }
    }

    private fun render(state: PurchaseState) {
        // StornoInProgress has no branch below, so for that state only this flag changes.
        loading = state == PurchaseState.Loading
                || state == PurchaseState.StornoInProgress

        when {
            state == PurchaseState.Loading -> showLoading()

            // A fresh token makes the code active and also copies this product to the widget.
            state == PurchaseState.NewTokenReceived -> {
                hideLoading()
                showQrCode(isViewActive = true)
                showOnWidget()
            }

            state is PurchaseState.MovePurchaseDone -> {
                hideLoading()
                binding.moveProductButton.hide()
                showQrCode(isViewActive = true)
                showOnWidget()
            }

            // Both storno results leave this screen through the presenter. A failure carries its
            // message along.
            state == PurchaseState.StornoFinished -> presenter.navigateToRefundDefault()

            state is PurchaseState.StornoFailed ->
                presenter.navigateToRefundWithError(state.errorMessage)

            state == PurchaseState.Idle -> {
                hideLoading()
                showLoginMessageView({
                    presenter.openUserModule()
                })
            }

            // Token validation failed, so the user is offered to move the purchase to this device.
            state == PurchaseState.NewTokenValidationFailed -> {
                showMoveButton()
                hideLoading()
            }

            // The code is still drawn from the token the presenter already holds.
            state == PurchaseState.TooFrequentTokenRequest -> {
                showQrCode(isViewActive = true)
                hideLoading()
            }

            state == PurchaseState.ValidPurchasedProductEmpty -> {
                hideLoading()
            }

            // Comes after onCountDownFinished reloads the product. showProduct rebinds everything
            // and requests a token again.
            state is PurchaseState.ValidPurchasedProductLoaded -> {
                hideLoading()
                showProduct(state.purchasedProduct)
            }

            // An inactive code is drawn, so its data ends in "0" rather than "1".
            state is PurchaseState.TokenError -> {
                hideLoading()
                showQrCode(isViewActive = false)
            }

            state is PurchaseState.Ignored -> {
                hideLoading()
                AlertDialog
                    .Builder(requireContext())
                    .setTitle(DialogIds.title)
                    .setMessage(R.string.storno_ignored_message)
                    .setPositiveButton(DialogIds.ok) { _, _ -> }
                    .show()
            }

            state is PurchaseState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getErrorMessage(state.throwable))
            }
        }
    }

    private fun showProduct(product: PurchasedProduct) {
        // Both buttons are hidden first, so a repeated call from ValidPurchasedProductLoaded
        // starts from a clean state. updateActionButtons shows them again only where they apply.
        binding.stornoButton.hide()
        binding.moveProductButton.hide()
        // Stored before the presenter call and the binding steps, because all of them read this
        // field.
        this.product = product
        presenter.requestToken(product.purchaseId)
        updateActionButtons()
        bindContent()
    }

    private fun updateActionButtons() {
        // Cancellation is offered only when the product allows it and its status is neither
        // INVALID nor SUSPENDED. Tapping the button shows loading at once and starts the storno
        // flow, whose result returns through render.
        if (product.stornoAvailable) {
            if (product.productStatus != ValidityState.INVALID
                && product.productStatus != ValidityState.SUSPENDED
            ) {
                binding.stornoButton.show()
                binding.stornoButton.setOnClickListener {
                    showLoading()
                    presenter.getStornoFlow(product.purchaseId)
                }
            }
        }

        binding.shareButton.setOnClickListener {
            presenter.preparePurchase(
                product.ownerId,
                product.productId
            )
        }

        val token = presenter.token

        // An INVALID or SUSPENDED product shows its stored tokenId as a fixed, tinted code, or
        // nothing if it has no tokenId. Any other product either gets the move button when the
        // presenter holds no token, or starts the new-token flow.
        if ((product.productStatus == ValidityState.INVALID
                    || product.productStatus == ValidityState.SUSPENDED)
        ) {
            product.tokenId?.let { tokenId ->
                showQrCode(isViewActive = true, tokenId = tokenId)
            }
        } else {
            if (token.isNullOrEmpty()) {
                showMoveButton()
            } else {
                presenter.getNewTokenFlow(product.purchaseId)
            }
        }
    }

    private fun restoreBrightness() {
        val window = (context as? Activity)?.window
        window?.let {
            val layoutParams = window.attributes
            // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting. If the context
            // is not an Activity, only the flag is reset.
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            window.attributes = layoutParams
        }
        setBrightnessState(false)
    }

    private fun boostBrightness() {
        val window = (context as? Activity)?.window
        window?.let {
            val layoutParams = window.attributes
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            window.attributes = layoutParams
        }
        setBrightnessState(true)
    }

    private fun setBrightnessState(value: Boolean) {
        // Asks for the menu to be prepared again so onPrepareOptionsMenu can swap the icon to
        // match the flag.
        activity?.invalidateOptionsMenu()
        brightnessBoosted = value
    }

    private fun tintBitmap(bitmap: Bitmap): Bitmap {
        val tint = Paint()
        // PorterDuff ADD adds the tint colour to each pixel, with each channel capped at its
        // maximum. Black modules therefore take on the tint colour, and white areas stay white.
        tint.colorFilter = PorterDuffColorFilter(
            requireContext().getColorCompat(R.color.qr_code_tint),
            PorterDuff.Mode.ADD
        )

        // The result is a new ARGB_8888 bitmap of the same size, drawn at the origin, and the
        // input bitmap is left as it was.
        val resultBitmap =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

        val canvasResult = Canvas(resultBitmap)
        canvasResult.drawBitmap(bitmap, 0f, 0f, tint)

        return resultBitmap
    }

    private fun showQrCode(isViewActive: Boolean, tokenId: String? = null) {
        // The last character tells whether the code is shown as active
        val token = (tokenId ?: presenter.token.orEmpty()).plus(if (isViewActive) "1" else "0")

        binding.qrCode.show()
        binding.qrCodeInfoLabel.show()

        val resolution =
            (requireContext().resources.getDimension(R.dimen.qr_code_size)).toInt()
        val bitmap = generateAztec(token, resolution, resolution)
        // With no tokenId the presenter token is drawn as it is. The tokenId path used for INVALID
        // or SUSPENDED products adds a background and a tinted copy, and sets no click listener,
        // so the enlarged dialog cannot be opened.
        if (tokenId == null) {
            binding.qrCode.setImageBitmap(bitmap)
        } else {
            binding.qrCode.background =
                requireContext().getDrawableCompat(
                    R.drawable.qr_code_background
                )
            bitmap?.let { binding.qrCode.setImageBitmap(tintBitmap(bitmap)) }
        }

        val displayHeight = resources.displayMetrics.heightPixels
        val displayWidth = resources.displayMetrics.widthPixels
        // Uses the shorter side of the display so the square code fits. For example, 1080×2340
        // gives 1080.
        val dialogImageSize = if (displayHeight > displayWidth) displayWidth else displayHeight

        val qrImage = ImageView(requireContext())
        val qrImageBitmap = generateAztec(token, dialogImageSize, dialogImageSize)
        qrImage.setImageBitmap(qrImageBitmap)
        qrImage.setOnClickListener {
            restoreBrightness()
            qrDialog?.dismiss()
        }

        // A new dialog replaces the stored one on each call. It cannot be cancelled, so it closes
        // only through OK or a tap on the image, and both of those restore brightness.
        qrDialog = AlertDialog.Builder(requireContext(), R.style.QrCodeDialog)
            .setTitle(getString(R.string.qr_dialog_title))
            .setMessage(getString(R.string.qr_dialog_message))
            .setView(qrImage)
            .setPositiveButton(DialogIds.ok) { _, _ -> restoreBrightness() }
            .setCancelable(false)
            .create()

        if (tokenId == null)
            // Tapping the small code raises brightness before the dialog appears. The button
            // colour is set after show(), because getButton only returns a button once the dialog
            // has been shown.
            binding.qrCode.setOnClickListener {
                boostBrightness()
                qrDialog?.show()
                qrDialog
                    ?.getButton(
                        AlertDialog
                            .BUTTON_POSITIVE
                    )
                    ?.setTextColor(requireContext().getColorCompat(R.color.dialog_button_text))
            }

        infoMenuItem?.isVisible = true
    }

    /**
     * The ticket that this device now holds (its token just received) is the one that the
     * home-screen widget shows.
     */
    private fun showOnWidget() {
        // When validityInfo or facadeElements is null, the two flags default to false and the
        // optional fields default to null.
        SharedPrefsWidgetProductStorage(requireContext()).saveWidgetProduct(
            WidgetProduct(
                purchaseId = product.purchaseId,
                tokenId = presenter.token.orEmpty(),
                productName = product.productName,
                validityEndType = product.validityInfo?.validityEndType,
                validityEnd = product.validityEnd,
                usabilityEnd = product.usabilityEnd,
                productStatus = product.productStatus,
                isQuantityBased = product.validityInfo?.quantityBased == true,
                isMetroStationsOptionEnabled = product.facadeElements?.hasFavoriteStationOption() == true,
                logoUrl = product.facadeElements?.getLogoUrl(),
                pictogramUrl = product.facadeElements?.getPictogramUrl()
            )
        )
        WidgetUpdater.update(requireContext())
    }

    private fun showMoveButton() {
        // confirmDialog is created and shown only the first time, so later calls just show the
        // button.
        showConfirmDialog()
        binding.moveProductButton.show()
        binding.moveProductButton.setOnClickListener {
            // The outcome comes back as MovePurchaseDone, which hides this button and draws the
            // active code.
            presenter.getMovePurchaseFlow(product.purchaseId)
        }
    }

    private fun bindContent() = binding.apply {
        bindHeaderImages(
            requireContext(),
            header.root,
            product.facadeElements
        )
        header.titleText.text = product.productName
        // A cancelled product shows the storno text in place of its status label.
        commentsText.text = if (product.storno) {
            resources.getString(R.string.storno_done)
        } else
            resources.getString(product.productStatus.getLabelRes())

        product.validityStart?.let {
            // The start countdown is skipped for products that cannot start, but the start time is
            // still shown. END_OF_DAY products show only the date, and all others show the date
            // and time.
            val cannotStart = listOf(ValidityState.INVALID, ValidityState.SUSPENDED)
            if (cannotStart.contains(product.productStatus).not()) {
                startValidityCountdown(it, product.delayDuration ?: 0L)
            }
            validityStart.text =
                if (product.validityInfo?.validityEndType == "END_OF_DAY")
                    it.formatDate()
                else
                    it.formatDateTime()
        } ?: run {
            validityStartLabel.hide()
            validityStart.hide()
        }

        product.validityEnd?.let {
            validityEnd.text = formatValidity(
                context = requireContext(),
                validityEnd = it,
                product.productStatus,
                isQuantityBased = product.validityInfo?.quantityBased == true,
                validityEndType = product.validityInfo?.validityEndType
            )
        } ?: run {
            validityEndLabel.hide()
            validityEnd.hide()
        }

        // If there is no required identifier, both the label and the value are hidden. Otherwise
        // the label includes the identifier's name.
        product.requiredIdentifier.let {
            if (it == null) {
                identifierLabel.hide()
                identifier.hide()
            } else {
                identifierLabel.text = it
                    ?.let { nonNullIdentifier ->
                        getString(R.string.identifier_label_with_name, nonNullIdentifier.identifierName)
                    } ?: getString(R.string.identifier_label)
                identifier.text = it.identifierValue
            }
        }

        ratingText.text = product.usabilityEnd.formatDate()
        tagText.text = product.purchaseId
        // Tapping either view shows the purchase ID through showTransactionId.
        categoryText.setOnClickListener {
            showTransactionId(requireContext(), product.purchaseId)
        }
        tagText.setOnClickListener {
            showTransactionId(requireContext(), product.purchaseId)
        }
        summaryText.text = product.purchaseDate.formatDateTime()

        timeText.text = formatTotalDiscount(requireContext(), R.string.cost_format, product.costInfo)

        titleText.text = product.productShortDescription
        // The long description is loaded as HTML only when it differs from the short one, so the
        // same text is not shown twice.
        if (product.productShortDescription != product.productDescription)
            longDescription.loadData(product.productDescription, "text/html", "utf-8")
        else
            longDescription.hide()
    }

    private fun startValidityCountdown(endDate: Date, delayDuration: Long) {
        // A zero or missing delay means no countdown.
        if (delayDuration == 0L)
            return

        val endExclusive = minutesToMillis(delayDuration)
        val diffMillis = endDate.time - Calendar.getInstance().timeInMillis

        // The timer starts only if the start is still ahead and closer than
        // minutesToMillis(delayDuration). For example, with a bound of 600000, a start 90000 ms
        // away runs a 90000 ms timer, while a start 700000 ms away or already past starts nothing.
        if (diffMillis in 1 until endExclusive) {
            countDownTimer =
                ExpirationCountDownTimer(
                    diffMillis,
                    binding.validityStartTimer.validityStartTimerValue
                ) {
                    onCountDownFinished()
                }.also {
                    binding.validityStartTimer.root.show()
                    it.start()
                }
        }
    }

    private fun onCountDownFinished() {
        // The timer view is hidden, and after 2500 ms the presenter reloads the product. The
        // reloaded product reaches render as ValidPurchasedProductLoaded.
        binding.validityStartTimer.root.hide()
        CoroutineScope(Dispatchers.Main).launch {
            delay(2500)
            presenter.getValidPurchasedProductFlow(product.purchaseId)
        }
    }

    private fun showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog =
                AlertDialog.Builder(requireContext()).setTitle(getString(R.string.move_product_dialog_title))
                    .setMessage(getString(R.string.move_product_dialog_message))
                    .setPositiveButton(DialogIds.ok) { _, _ -> }.create()
                    .also { it.show() }
        }
    }
}
