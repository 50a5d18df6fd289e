/*
 * Displays the city card passed in the fragment arguments. An approved card gets its number, a
 * barcode in one or more formats and optional discounted-parking access. Any other status shows an
 * in-progress notice instead. onViewCreated reads the lazily parsed card and, for approved cards,
 * fills barcodeTypes, which the chip handlers and the options menu then read. A menu item toggles
 * full window brightness, brightnessBoosted tracks that state, and onPause always restores it.
 */
package app.citycard.details

import android.app.Activity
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
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.citycard.CityCardModule
import com.obrevik.citycard.R
import com.obrevik.citycard.databinding.FragmentCityCardDetailsBinding
import app.ui.BaseAppBarFragment
import app.ui.BarcodeFormat
import app.ui.BarcodeGenerator
import app.ui.copyToClipboard
import app.ui.formatNowNumbersOnly
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.nullIfEmpty
import app.ui.sha512Hex
import app.ui.show
import app.talravik.CityCard
import app.coupon.model.ApprovalStatus
import app.navigation3.CardNavigator
import javax.inject.Inject

/**
 * Shows a details of City Card.
 */
class CityCardDetailsFragment :
    BaseAppBarFragment() {

    /**
     * Filled by the injection in onInitialized; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var configuration: CityCardModule.CityCardConfiguration

    @Inject
    lateinit var cityCardModuleNavigator: CardNavigator

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCityCardDetailsBinding =
        FragmentCityCardDetailsBinding::inflate

    /**
     * Resolved once, on first access. On API 33 and up the typed getParcelable is used and any
     * exception becomes null; older versions read an untyped Parcelable and the safe cast turns
     * other types into null. Missing arguments also give null, and a null card leaves the view
     * unbound.
     */
    private val cityCard: CityCard? by lazy {
        val args = arguments
        if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    args.getParcelable("city_card", CityCard::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                args.getParcelable<Parcelable>("city_card") as? CityCard
            }
        } else {
            null
        }
    }

    /**
     * Formatted only when both first and last names are present; otherwise it is null and
     * onViewCreated hides the name label and text.
     */
    private val cardHolderName: String? by lazy {
        val fragment = this@CityCardDetailsFragment
        val cityCard = fragment.cityCard
        val firstName = cityCard?.cardHolderFirstName
        val lastName = cityCard?.cardHolderLastName
        if (firstName != null && lastName != null) {
            return@lazy fragment.getString(R.string.cardHolderNameFormat, firstName, lastName)
        } else {
            return@lazy null
        }
    }

    /**
     * Formats that can be drawn for the current card, in configuration order; the first entry is
     * drawn by default and picks the initially checked chip.
     */
    private val barcodeTypes = mutableListOf<BarcodeFormat>()
    private var brightnessBoosted: Boolean = false
    private var backButtonVisible: Boolean = true

    override val binding: FragmentCityCardDetailsBinding
        get() = viewBinding as FragmentCityCardDetailsBinding

    override fun onInitialized() {
        CityCardModule.instance.component.walletRepository.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_city_card_details, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Each selection flips between forced full brightness and the system setting.
            R.id.menuBrightness -> {
                if (brightnessBoosted) {
                    restoreBrightness()
                } else {
                    boostBrightness()
                }
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        // We must restore brightness in any case.
        restoreBrightness()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.menuBrightness)
        // Hidden when the card has no number, is not approved, or no barcode format is usable; the
        // icon always follows the current brightnessBoosted value.
        if (this.isBrightnessItemHidden() && item != null) {
            item.isVisible = false
        }
        val drawableRes = if (brightnessBoosted) {
            R.drawable.ic_brightness_on
        } else {
            R.drawable.ic_brightness_off
        }
        context?.let { context ->
            item.setIcon(context.getDrawableCompat(drawableRes))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            val cityCard = this@CityCardDetailsFragment.cityCard
            cityCard?.let {
                this.badgeImage.clipToOutline = true
                // Only an approved card shows its number and barcodes; other statuses hide the
                // number and show the in-progress views.
                if (cityCard.status == ApprovalStatus.APPROVED) {
                    this@CityCardDetailsFragment.bindCardDetails()
                } else {
                    this.cardNumberTextView.hide()
                    this@CityCardDetailsFragment.showRequestInProgress()
                }

                cardHolderName?.let {
                    this.cardHolderNameTextView.text = it
                    this.cardHolderNameTextView.show()
                    this.cardHolderNameLabel.show()
                } ?: run {
                    this.cardHolderNameTextView.hide()
                    this.cardHolderNameLabel.hide()
                }
            }
        }
    }

    override val isFullscreen: Boolean get() = backButtonVisible

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.app_bar_city_card_details, parent) { appBar ->
            appBar.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_arrow_back)
                title = context.getString(R.string.cityCardDetailsTitle)
            }
        }

    private fun setBrightnessBoosted(boosted: Boolean) {
        activity?.invalidateOptionsMenu()
        brightnessBoosted = boosted
    }

    /**
     * Rebuilds barcodeTypes from scratch, so repeated calls add no duplicates, and a null or blank
     * number leaves it empty. CODE128 is kept only when BarcodeGenerator.isAsciiBarcode accepts
     * the number, while other formats are always kept; for example, configured [QR, CODE128] with
     * a rejected number yields [QR].
     */
    private fun collectBarcodeTypes() {
        barcodeTypes.clear()

        val barcode = cityCard?.cardNumber

        if (barcode.isNullOrBlank()) return

        val types = configuration.barcodeTypes

        val filteredTypes = types.filter {
            if (it == BarcodeFormat.CODE128) {
                BarcodeGenerator.isAsciiBarcode(barcode)
            } else {
                true
            }
        }

        barcodeTypes.addAll(filteredTypes)
    }

    /**
     * Barcodes and number text both need a non-blank card number. The parking button appears only
     * when configuration.discountedParkingUrl is also non-empty.
     */
    private fun bindCardDetails() {
        collectBarcodeTypes()
        showBarcodeTypes()

        with(binding) {
            val captionText = cityCard?.cardNumber?.takeIf { it.isNotBlank() }
            captionText?.let { cardNumber ->
                this.cardNumberTextView.show()
                this.cardNumberTextView.text = cardNumber
                this.barcodeTextCopyToClipboardIcon.setOnClickListener { view ->
                    this@CityCardDetailsFragment.copyCardNumber(cardNumber, view)
                }
                this.barcodeTextCopyToClipboardIcon.show()
                configuration.discountedParkingUrl.nullIfEmpty()
                    ?.let { discountedParkingUrl ->
                        this@CityCardDetailsFragment.showDiscountedParking(
                            cardNumber,
                            discountedParkingUrl,
                        )
                    }
            }
            // Reached when the number is null or blank, so neither the text nor the copy icon is
            // shown.
            captionText ?: run {
                this.cardNumberTextView.hide()
                this.barcodeTextCopyToClipboardIcon.hide()
            }
        }
    }

    private fun showDiscountedParking(
        cardNumber: String,
        discountedParkingUrl: String,
    ) {
        binding.discountedParkingButton.show()
        binding.discountedParkingButton.setOnClickListener { view ->
            this.openDiscountedParking(cardNumber, discountedParkingUrl, view)
        }
    }

    private fun openDiscountedParking(
        cardNumber: String,
        discountedParkingUrl: String,
        view: View,
    ) {
        // Dashes are stripped for both the clipboard and the navigator, e.g. "1234-5678" becomes
        // "12345678".
        val cardNumber = cardNumber.replace("-", "")
        copyToClipboard(requireContext(), cardNumber, toastMessage = getString(R.string.cardNumberCopied))

        val now = formatNowNumbersOnly()
        val prefix = getString(R.string.appName)

        // The token is the SHA-512 hex digest of the app name followed by the timestamp, then an
        // underscore and that same timestamp in clear.
        val token = (prefix + now)
            .sha512Hex() + "_" + now

        cityCardModuleNavigator.parkingWebView(cardNumber, discountedParkingUrl, token)
    }

    private fun showRequestInProgress() {
        with(binding) {
            this.requestInProgressImageView.show()
            this.requestInProgressTextView.show()
            this.barrierTop.show()
        }
    }

    private fun showBarcode(type: BarcodeFormat) {
        binding.barCodeImageView.setImageBitmap(
            BarcodeGenerator.generate(type, cityCard?.cardNumber),
        )
    }

    /**
     * With no usable format only the not-available label shows. Exactly one format is drawn
     * without chips. Two or more also show the chip group with the matching chips, and the first
     * format is drawn and pre-checked.
     */
    private fun showBarcodeTypes() {
        with(binding) {
            if (barcodeTypes.count() > 0) {
                if (barcodeTypes.count() > 1) {
                    this.barcodeTypeChipGroup.show()
                    this@CityCardDetailsFragment.updateBarcodeTypeChips()
                    this@CityCardDetailsFragment.setupBarcodeTypeClicks()
                }
                this@CityCardDetailsFragment.showBarcode(barcodeTypes.first())

                this.barCodeImageView.show()
            } else {
                this.barcodeNotAvailableLabel.show()
            }
        }
    }

    private fun updateBarcodeTypeChips() {
        with(binding) {
            if (barcodeTypes.contains(BarcodeFormat.QR)) {
                this.barcodeTypeQr.show()
            }

            if (barcodeTypes.contains(BarcodeFormat.PDF417)) {
                this.barcodeTypePdf417.show()
            }

            if (barcodeTypes.contains(BarcodeFormat.CODE128)) {
                this.barcodeTypeCode128.show()
            }
        }
    }

    /**
     * Maps the first collected format to its chip id, falling back to the QR chip. Because it
     * calls first(), it may only be read while barcodeTypes is non-empty, which
     * setupBarcodeTypeClicks ensures by running only with two or more formats.
     */
    private val barcodeTypeLabelRes: Int
        get() = when (barcodeTypes.first()) {
            BarcodeFormat.QR -> R.id.barcodeTypeQr
            BarcodeFormat.PDF417 -> R.id.barcodeTypePdf417
            BarcodeFormat.CODE128 -> R.id.barcodeTypeCode128
            else -> R.id.barcodeTypeQr
        }

    private fun setupBarcodeTypeClicks() {
        with(binding) {
            this.barcodeTypeChipGroup.check(this@CityCardDetailsFragment.barcodeTypeLabelRes)
            this.barcodeTypePdf417.setOnClickListener { view ->
                this@CityCardDetailsFragment.onPdf417Clicked(view)
            }
            this.barcodeTypeCode128.setOnClickListener { view ->
                this@CityCardDetailsFragment.onCode128Clicked(view)
            }
            this.barcodeTypeQr.setOnClickListener { view ->
                this@CityCardDetailsFragment.onQrClicked(view)
            }
        }
    }

    private fun onPdf417Clicked(view: View) {
        showBarcode(BarcodeFormat.PDF417)
    }

    private fun onCode128Clicked(view: View) {
        showBarcode(BarcodeFormat.CODE128)
    }

    private fun onQrClicked(view: View) {
        showBarcode(BarcodeFormat.QR)
    }

    /**
     * Copies the number as given, dashes included, unlike openDiscountedParking.
     */
    private fun copyCardNumber(cardNumber: String, view: View?) {
        copyToClipboard(requireContext(), cardNumber)
    }

    private fun isBrightnessItemHidden(): Boolean {
        // A null cityCard already makes the first check true, so the non-null assertion is never
        // reached with null.
        return cityCard?.cardNumber.isNullOrEmpty() || cityCard!!.status != ApprovalStatus.APPROVED || barcodeTypes.isEmpty()
    }

    /**
     * BRIGHTNESS_OVERRIDE_NONE returns control to the system setting, and the attributes must be
     * reassigned for the window to apply it. If the context is not an Activity, the window is
     * untouched but the flag is still cleared.
     */
    private fun restoreBrightness() {
        (context as? Activity)?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            window.attributes = layoutParams
        }
        setBrightnessBoosted(false)
    }

    private fun boostBrightness() {
        (context as? Activity)?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            window.attributes = layoutParams
        }
        setBrightnessBoosted(true)
    }
}
