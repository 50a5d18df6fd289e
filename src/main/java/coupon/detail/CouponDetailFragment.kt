/*
 * Shows one coupon's details and reacts to states pushed by CouponPresenter. onCreate subscribes
 * render to presenter.state, and onResume asks the presenter to observe the coupon named by the
 * "coupon_id" argument. A CouponLoaded state stores the coupon, rebuilds barcodeTypes from the
 * configuration and then binds the text, places, images and either the request flow or the
 * barcode. The brightness and favorite menu items follow the brightnessMaxed and favorite flags;
 * their setters invalidate the options menu so that onPrepareOptionsMenu redraws the icons.
 * Brightness is restored on pause, and any open dialog is dismissed when the view is destroyed.
 */
package coupon.detail

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.coupon.QuasaZo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.detail.FragmentCouponDetailBinding
import app.ui.BarcodeFormat
import app.ui.BarcodeGenerator
import app.ui.BaseAppBarFragment
import app.ui.InAppReview
import app.ui.bindDisposable
import app.ui.copyToClipboard
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import app.ui.formatDate
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.nullIfEmpty
import app.ui.show
import app.image.ImageRepository
import app.coupon2.CouponPresenter
import app.coupon2.CouponPresenter.CouponState
import app.coupon.model.ApprovalStatus
import app.coupon.model.CouponCodeType
import app.coupon4.Coupon
import app.coupon4.CouponPlace
import app.coupon4.RequestStatus
import placelist.CouponPlaceAdapter
import app.res.R

/**
 *  Displays the details of a coupon.
 *
 */
class CouponDetailFragment : BaseAppBarFragment() {
  @Inject
  lateinit var presenter: CouponPresenter
  @Inject
  lateinit var mediaService: ImageRepository
  @Inject
  lateinit var configuration: QuasaZo.CouponConfiguration

  /**
   * Set only in render on CouponLoaded. The menu code checks ::coupon.isInitialized, but the
   * dialogs, bindings and terms link assume it is already set.
   */
  private lateinit var coupon: Coupon
  private var dialog: AlertDialog? = null
  private var brightnessItem: MenuItem? = null
  private var brightnessMaxed = false
  private var favoriteItem: MenuItem? = null
  private var favorite = false
  /**
   * Rebuilt by fillBarcodeTypes for each loaded coupon, in the order of
   * configuration.barcodeTypes. The first entry is the barcode drawn by default and the chip that
   * starts checked.
   */
  private val barcodeTypes = mutableListOf<BarcodeFormat>()

  override val binding: FragmentCouponDetailBinding
    get() = viewBinding as FragmentCouponDetailBinding

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCouponDetailBinding =
    FragmentCouponDetailBinding::inflate

  override val isFullscreen = true

  override fun onInitialized() {
    QuasaZo.instance.component.getCityCardStore().onResult(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    // Ties the subscription to the fragment lifecycle. States are moved to the main thread because
    // render touches views.
    lifecycle.bindDisposable {
      presenter.state
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(::render)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.run { inflate(R.menu.coupon_detail, menu) }
    brightnessItem = menu.findItem(R.id.brightness)
    favoriteItem = menu.findItem(R.id.favorite)
    // isUsable is also true before any coupon has loaded, so the item starts hidden. renderCoupon
    // shows it once a barcode can be displayed.
    if (isUsable()) brightnessItem?.isVisible = false
    if (!::coupon.isInitialized) favoriteItem?.isVisible = false
  }

  override fun onDestroyView() {
    dismissDialog()
    super.onDestroyView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.brightness -> {
        if (brightnessMaxed) restoreBrightness()
        else maximizeBrightness()
        true
      }
      R.id.favorite -> {
        // The result comes back as SuccessToggleFavorite, which flips the local favorite flag.
        if (::coupon.isInitialized) {
          presenter.observeToggleFavorite(coupon.id)
        }
        true
      }
      else -> false
    }
  }

  override fun onPause() {
    // Drops the full-brightness override when the screen leaves the foreground and resets the
    // flag, so the icon shows the off state on return.
    restoreBrightness()
    super.onPause()
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    // The items are looked up again because the menu may be rebuilt after invalidateOptionsMenu.
    brightnessItem = menu.findItem(R.id.brightness)
    favoriteItem = menu.findItem(R.id.favorite)
    updateBrightnessIcon()
    updateFavoriteIcon()
  }

  override fun onResume() {
    super.onResume()
    // ensure there's a coupon with this provided id, otherwise navigate back
    if (arguments?.getString("coupon_id")?.let(presenter::observeCoupon) == null) presenter.navigateBack()
  }

  override fun createAppBar(parent: ViewGroup): AppBarLayout {
    return inflateAppBarLayout(R.layout.appbar, parent) {
      val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
      toolbar.navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_arrow_back)
      toolbar.title = toolbar.context.getString(R.string.coupon_detail_title)
    }
  }

  private fun dismissDialog() {
    dialog?.dismiss()
    dialog = null
  }

  private fun restoreBrightness() {
    // If the context is not an Activity, the window stays untouched, but setBrightnessMode still
    // clears the flag.
    val window = (context as? Activity)?.window
    val params = window?.attributes
    params?.apply {
      // BRIGHTNESS_OVERRIDE_NONE hands control back to the system setting. The attributes must be
      // assigned back to the window before they take effect.
      screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
      window?.attributes = this
    }
    setBrightnessMode(false)
  }

  private fun setFavorite(value: Boolean) {
    // The invalidated menu is prepared later and reads the favorite value written on the next
    // line.
    activity?.invalidateOptionsMenu()
    favorite = value
  }

  private fun maximizeBrightness() {
    val window = (context as? Activity)?.window
    val params = window?.attributes
    params?.apply {
      // Screen brightness overrides run from 0 to 1, so 1f forces full brightness.
      screenBrightness = 1f
      window?.attributes = this
    }
    setBrightnessMode(true)
  }

  private fun updateBrightnessIcon() {
    if (brightnessMaxed) {
      context?.let { brightnessItem?.icon = it.getDrawableCompat(R.drawable.ic_brightness_on) }
    } else {
      context?.let { brightnessItem?.icon = it.getDrawableCompat(R.drawable.ic_brightness_off) }
    }
  }

  private fun updateFavoriteIcon() {
    favoriteItem?.let {
      if (favorite) {
        it.icon = requireContext().getDrawableCompat(R.drawable.ic_favorite_on)
        it.title = getString(R.string.remove_from_favorites)
      } else {
        it.icon = requireContext().getDrawableCompat(R.drawable.ic_favorite_off)
        it.title = getString(R.string.add_to_favorites)
      }
    }
  }

  private fun setBrightnessMode(value: Boolean) {
    activity?.invalidateOptionsMenu()
    brightnessMaxed = value
  }

  private fun initState() {
    val coupon = this.coupon
    // For REQUESTED coupons the requestStatus decides the view: NOT_REQUESTED or DENIED shows the
    // request button, PENDING shows the progress indicator, APPROVED shows the barcode, and any
    // other status shows none of these. A MARKETING coupon with a blank code gets the request
    // button.
    when (coupon.couponCodeType) {
      CouponCodeType.REQUESTED -> {
        when (coupon.requestStatus) {
          RequestStatus.NOT_REQUESTED, RequestStatus.DENIED -> bindRequestButton(coupon)
          RequestStatus.PENDING -> showRequestInProgress()
          RequestStatus.APPROVED -> showBarcode()
          else -> {
          }
        }
      }
      CouponCodeType.MARKETING -> {
        if (coupon.couponCode.isBlank()) bindRequestButton(coupon)
        else showBarcode()
      }
      else -> showBarcode()
    }

    // Every REQUESTED coupon gets the terms link, even when termsAndConditionsGuid is null, so
    // showTermsConditions may receive null.
    if (coupon.termsAndConditionsGuid != null || coupon.couponCodeType == CouponCodeType.REQUESTED) {
      showTermLink()
    }
  }

  private fun bindCouponDetails() {
    // if barcodes should be show AND the current coupon has a coupon code
    val showBarcodeTextView = configuration.showBarcodeText && coupon.couponCode.isNotEmpty()
    if (showBarcodeTextView) {
      binding.barcodeText.text = coupon.couponCode
      binding.barcodeTextCopyToClipboardIcon.setOnClickListener {
        copyToClipboard(requireContext(), coupon.couponCode)
      }

      binding.barcodeText.show()
      binding.barcodeTextCopyToClipboardIcon.show()
    }

    binding.titleTextView.text = coupon.title
    binding.discountTextView.text = coupon.discount
    binding.validUntilTextView.text = coupon.validUntil.time.formatDate()
    // apply returns the non-null description, so the hide branch runs only when the description is
    // null. An empty string is still shown.
    coupon.description?.apply {
      binding.couponDescriptionTextView.show()
      binding.couponDescriptionTextView.text = this
    } ?: binding.couponDescriptionTextView.hide()
  }

  private fun bindPlaces() {
    // Places are preferred. When places is null or empty, the acceptance points are used, each
    // wrapped in a CouponPlace with the same value in its first two arguments. If both are empty,
    // the whole list section is hidden.
    val places = coupon.places?.nullIfEmpty()
        ?: coupon.acceptancePoints?.nullIfEmpty()
            ?.map { CouponPlace(it, it, null) }

    if (places != null) {
      binding.placeList.let {
        it.setHasFixedSize(true)
        it.layoutManager = LinearLayoutManager(context)
        it.adapter = CouponPlaceAdapter(places)
      }
    } else {
      binding.placeListWrapper.hide()
    }
  }

  private fun bindRequestButton(coupon: Coupon) {
    binding.requestButton.apply {
      // A MARKETING coupon without a surveyGuid leaves the button hidden. For other types, the
      // city-card check answers through a SuccessCityCardStatus state.
      if (coupon.couponCodeType == CouponCodeType.MARKETING) {
        coupon.surveyGuid?.let { surveyGuid ->
          setOnClickListener { presenter.startSurvey(surveyGuid) }
          this.show()
        }
      } else {
        setOnClickListener { presenter.observeCityCardStatus(coupon.id) }
        this.show()
      }
    }
  }

  private fun showRetryDialog() {
    // Stored so that dismissDialog in onDestroyView can close it. Only the most recent dialog is
    // tracked.
    dialog = AlertDialog.Builder(requireContext())
        .setTitle(coupon.title)
        .setMessage(getString(R.string.retry_request, getString(R.string.brand_name)))
        .setPositiveButton(R.string.ok, null)
        .show()
  }

  private fun showRequestDialog() {
    dialog = AlertDialog.Builder(requireContext())
        .setTitle(coupon.title)
        .setMessage(getString(R.string.request_description, getString(R.string.brand_name)))
        .setPositiveButton(R.string.continue_request) { _, _ -> presenter.requestDescription() }
        .setNegativeButton(R.string.cancel, null)
        .show()
  }

  private fun showRequestInProgress() {
    binding.requestInProgressImageView.show()
    binding.requestInProgressTextView.show()
    binding.barrierMiddle.show()
  }

  private fun showTermLink() {
    binding.separatorLineView.show()
    binding.termLinkTextView.show()
    binding.termLinkTextView.setOnClickListener { presenter.showTermsConditions(coupon.termsAndConditionsGuid) }
  }

  private fun showBarcode() {
    binding.barrierMiddle.show()
    // The chip group appears only with two or more formats. For example, [QR, CODE128] shows both
    // chips and draws QR first, while a single format draws it with no chips.
    if (barcodeTypes.isNotEmpty()) {
      if (barcodeTypes.size > 1) {
        binding.barcodeTypeChipGroup.show()
        showBarcodeTypeChips()
        setupBarcodeTypeButtons()
      }
      drawBarcode(barcodeTypes.first())
      binding.barCodeImageView.show()
    } else binding.barcodeNotAvailableLabel.show()
  }

  private fun showBarcodeTypeChips() {
    if (barcodeTypes.contains(BarcodeFormat.QR)) {
      binding.barcodeTypeQr.show()
    }
    if (barcodeTypes.contains(BarcodeFormat.PDF417)) {
      binding.barcodeTypePdf417.show()
    }
    if (barcodeTypes.contains(BarcodeFormat.CODE128)) {
      binding.barcodeTypeCode128.show()
    }
  }

  private fun loadBarcodeImage() {
    val imageView = binding.couponImageView
    // An empty imageUrl becomes null before the fetch, and the placeholder covers a missing image.
    Glide.with(requireContext())
        .load(mediaService.fetchImageByUrl(coupon.imageUrl.nullIfEmpty()))
        .placeholder(R.drawable.ic_no_image)
        .centerCrop()
        .into(imageView)
    imageView.apply {
      clipToOutline = true
    }
  }

  private fun loadLogo() {
    coupon.logoUrl?.let { logoUrl ->
      val logoImage = binding.logoImage
      logoImage.show()
      Glide.with(requireContext())
          .load(mediaService.fetchImageByUrl(logoUrl))
          .into(logoImage)
      logoImage.apply {
        clipToOutline = true
      }
    }
  }

  private fun drawBarcode(barcodeType: BarcodeFormat) {
    // Also called by the chip listeners to redraw the same code in another format.
    val bitmap = BarcodeGenerator.generate(barcodeType, coupon.couponCode)
    binding.barCodeImageView.setImageBitmap(bitmap)
  }

  private fun enableRequestButton() {
    binding.requestButton.apply {
      enableAndClearTint()
    }

    // Re-enables both controls that the Loading state disabled.
    favoriteItem?.apply { isEnabled = true }
  }

  private fun renderCoupon() {
    // fillBarcodeTypes must run before this, because showBarcode and isUsable read barcodeTypes.
    initState()
    bindCouponDetails()
    bindPlaces()
    loadLogo()
    loadBarcodeImage()

    if (!isUsable()) brightnessItem?.isVisible = true
    // render assigns coupon before calling this, so the check passes whenever it runs.
    if (::coupon.isInitialized) favoriteItem?.isVisible = true
  }

  private fun render(state: CouponState) {
    when (state) {
      is CouponState.Loading -> {
        showLoading()
        binding.requestButton.disableWithTint()
        favoriteItem?.isEnabled = false
      }
      is CouponState.CouponLoaded -> {
        hideLoading()
        coupon = state.coupon
        setFavorite(state.coupon.isFavorite)
        fillBarcodeTypes()
        renderCoupon()
        enableRequestButton()
        // The review is requested on every successful load, including reloads on resume.
        InAppReview.requestReview(requireContext(), requireActivity())
      }
      is CouponState.SuccessCityCardStatus -> {
        hideLoading()
        when (state.status) {
          // Approved users go straight to the terms request. Pending users are told to retry, and
          // any other status offers the request dialog.
          ApprovalStatus.APPROVED -> presenter.requestCouponTerms(coupon)
          ApprovalStatus.PENDING -> {
            showRetryDialog()
            enableRequestButton()
          }
          else -> {
            showRequestDialog()
            enableRequestButton()
          }
        }
      }
      is CouponState.SuccessToggleFavorite -> {
        hideLoading()
        enableRequestButton()
        // Flips the local flag instead of reading the server value; the snackbar text follows the
        // new value.
        setFavorite(!favorite)
        if (favorite) {
          showSnackbar(requireContext().getString(R.string.couponAddedToFavoritesLabel))
        } else showSnackbar(requireContext().getString(R.string.couponRemovedFromFavoritesLabel))
      }
      is CouponState.ErrorCouponLoading -> {
        hideLoading()
        showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
        presenter.navigateBack()
      }
      is CouponState.AuthenticationNeeded -> {
        hideLoading()
        showLoginMessageView({ presenter.openUserModule() })
      }
      is CouponState.Error -> {
        hideLoading()
        enableRequestButton()
        showSnackbar(requireContext().getString(R.string.errorGeneral))
      }
    }
  }

  private fun fillBarcodeTypes() {
    barcodeTypes.clear()
    if (coupon.couponCode.isNotBlank()) {
      // Every configured format except CODE128 is kept; CODE128 is kept only for an ASCII code.
      // For example, configured [QR, CODE128] with code "ABC" keeps both, and a non-ASCII code
      // keeps [QR].
      barcodeTypes.addAll(configuration.barcodeTypes.filter {
        it != BarcodeFormat.CODE128 || BarcodeGenerator.isAsciiBarcode(coupon.couponCode)
      })
    }
  }

  private fun isUsable(): Boolean {
    // Returns true when no barcode can be shown: no coupon yet, a REQUESTED or MARKETING coupon
    // whose request is not APPROVED, or no usable formats. The brightness item is hidden in each
    // of these cases.
    if (!::coupon.isInitialized) return true
    if ((coupon.couponCodeType == CouponCodeType.REQUESTED || coupon.couponCodeType == CouponCodeType.MARKETING)
        && coupon.requestStatus != RequestStatus.APPROVED
    ) return true
    return barcodeTypes.isEmpty()
  }

  private val barcodeTypeStringRes
    get() = when (barcodeTypes.first()) {
      BarcodeFormat.QR -> R.id.qr
      BarcodeFormat.PDF417 -> R.id.pdf417
      BarcodeFormat.CODE128 -> R.id.code128
      else -> R.id.qr
    }

  private fun setupBarcodeTypeButtons() {
    // The checked chip matches the barcode drawn first. All three chips get listeners, but only
    // the ones shown by showBarcodeTypeChips can be tapped.
    binding.barcodeTypeChipGroup.check(barcodeTypeStringRes)
    binding.barcodeTypePdf417.setOnClickListener { drawBarcode(BarcodeFormat.PDF417) }
    binding.barcodeTypeCode128.setOnClickListener { drawBarcode(BarcodeFormat.CODE128) }
    binding.barcodeTypeQr.setOnClickListener { drawBarcode(BarcodeFormat.QR) }
  }
}
