/*
 * Coupon list item view that builds its layout on attach and tears it down on detach. On attach it
 * binds the title and logo, may ask for an in-app review, and chooses the request UI from the
 * coupon's code type and request status. For requestable coupons it subscribes to the view model's
 * state for this coupon; the approval status that comes back opens the terms or shows a dialog.
 * Detach disposes the subscription and dismisses any dialog or snackbar.
 */
package app.billing.wiring

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import app.coupon.model.ApprovalStatus
import app.coupon.model.CouponCodeType
import app.coupon.presentation.CouponDetailViewModel
import app.coupon.presentation.CouponDetailViewModel.CouponDetailState
import app.coupon4.Coupon
import app.coupon4.RequestStatus
import app.detail.CouponItemBinding
import app.image.ImageRepository
import app.ui.InAppReview
import app.ui.ItemFrameLayout
import app.ui.disable
import app.ui.enable
import app.ui.hide
import app.ui.nullIfEmpty
import app.ui.show
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.obrevik.coupon.QuasaZo
import couponresources.CouponStrings
import couponresources.ImagePlaceholders
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

@SuppressLint("ViewConstructor")
open class CouponView(
    context: Context,
    private val coupon: Coupon,
    private val configuration: QuasaZo.CouponConfiguration,
    private val presenter: CouponDetailViewModel,
    private val mediaService: ImageRepository,
) : ItemFrameLayout(context) {

    /**
     * Set only between attach and detach. Every access uses ?., so calls made after detach do
     * nothing.
     */
    private var binding: CouponItemBinding? = null

    private var disposable: Disposable? = null

    private var snackbar: Snackbar? = null
    private var dialog: AlertDialog? = null

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Loading disables the request image so it cannot be tapped twice. PENDING, denied and Error
     * outcomes enable it again. Example: status PENDING shows the request dialog and re-enables
     * the image, while APPROVED goes straight to the terms screen and leaves it disabled.
     */
    private fun renderUiModel(uiModel: CouponDetailState) = when (uiModel) {
        is CouponDetailState.Loading -> binding?.requestImage?.disable()
        is CouponDetailState.SuccessCityCardStatus -> {
            when (uiModel.status) {
                ApprovalStatus.APPROVED -> presenter.openRequestCouponTerms(coupon)
                ApprovalStatus.PENDING -> {
                    showRequestDialog()
                    binding?.requestImage?.enable()
                }
                else -> {
                    showDenyDialog()
                    binding?.requestImage?.enable()
                }
            }
        }
        is CouponDetailState.Error -> {
            binding?.requestImage?.enable()
            showSnackbar(context.getString(CouponStrings.errorGeneral))
        }
    }

    private fun hideImages() {
        binding?.pendingImage?.hide()
        binding?.requestImage?.hide()
    }

    private fun bindCoupon() {
        binding?.titleText?.setText(coupon.title)
        binding?.logoImage?.let {
            Glide.with(context)
                .load(mediaService.fetchImageByUrl(coupon.imageUrl.nullIfEmpty()))
                .placeholder(ImagePlaceholders.placeholder)
                .centerCrop()
                .into(it)
            // Clipping to the outline makes the logo follow the view's background shape.
            it.clipToOutline = true
        }

        updateMediaState()

        requestAccessIfNeeded()

        bindClickListener()
    }

    private fun requestAccessIfNeeded() {
        // This runs only for requested coupons that are already approved, and only when favorites
        // are enabled in the configuration. The cast throws if the view's context is not an
        // Activity.
        if (configuration.isFavoritesEnabled && coupon.couponCodeType == CouponCodeType.REQUESTED && coupon.requestStatus == RequestStatus.APPROVED) {
            InAppReview.maybeRequestReview(context, context as Activity)
        }
    }

    private fun updateMediaState() {
        // Both images start hidden. Coupons that are not REQUESTED, and statuses not matched below
        // such as APPROVED, show neither image.
        hideImages()

        if (coupon.couponCodeType == CouponCodeType.REQUESTED) {
            when (coupon.requestStatus) {
                RequestStatus.NOT_REQUESTED -> observeState()
                RequestStatus.PENDING -> showPendingState()
                RequestStatus.DENIED -> observeState()
                else -> {
                    // Nothing.
                }
            }
        }
    }

    private fun showRequestDialog() {
        dialog = AlertDialog
            .Builder(context)
            .setTitle(coupon.title)
            .setMessage(
                context.getString(
                    CouponStrings.requestMessage,
                    context.getString(CouponStrings.termsAndConditions),
                ),
            )
            .setPositiveButton(CouponStrings.requestButton, null)
            .show()
    }

    /**
     * The positive button opens the description through the view model. The request dialog's
     * button only closes that dialog.
     */
    private fun showDenyDialog() {
        dialog = AlertDialog
            .Builder(context)
            .setTitle(coupon.title)
            .setMessage(
                context.getString(
                    CouponStrings.denyMessage,
                    context.getString(CouponStrings.termsAndConditions),
                ),
            )
            .setPositiveButton(CouponStrings.denyButton) { _, _ -> presenter.openDescription() }
            .setNegativeButton(CouponStrings.cancelButton, null)
            .show()
    }

    private fun showPendingState() {
        binding?.pendingImage?.show()
        binding?.requestImage?.hide()
    }

    private fun observeState() {
        // The subscription is kept so onDetachedFromWindow can dispose it. The filter drops states
        // that carry another coupon's id.
        disposable = presenter
            .state
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.couponId == coupon.id }
            .subscribe { renderUiModel(it) }

        binding?.pendingImage?.hide()
        binding?.requestImage?.show()

        // A tap asks the view model for this coupon's status. The answer arrives through the
        // subscription above and is handled by renderUiModel.
        binding?.requestImage?.setOnClickListener { presenter.observeCoupon(coupon.id) }
    }

    private fun showSnackbar(message: String) {
        // Only one snackbar is kept, so a new message first dismisses the previous one.
        dismissSnackbar()

        val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        snackbar.show()
        this.snackbar = snackbar
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The layout is inflated again on every attach, because detach removes all child views and
        // clears the binding.
        binding = CouponItemBinding.inflate(LayoutInflater.from(context), this, true)

        bindCoupon()
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        disposable = null

        dismissSnackbar()
        dismissDialog()

        // Clearing the drawable releases the loaded logo before the binding is dropped.
        binding?.logoImage?.setImageDrawable(null)

        binding = null
        removeAllViews()

        super.onDetachedFromWindow()
    }

    private fun bindClickListener() {
        binding?.root?.setOnClickListener { presenter.openDetails(coupon.id) }
    }
}
