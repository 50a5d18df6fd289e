package citycard.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import app.talravik.CityCard
import app.ui.binding4.ImageCardBinding
import app.citycard4.CityCardPresenter
import app.citycard.di.CityCardDrawables
import app.citycard.di.CityCardStrings
import com.obrevik.citycard.CityCardModule
import app.coupon.model.ApprovalStatus
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.ItemFrameLayout
import app.ui.getDrawableCompat
import app.ui.setVisible
import app.ui.show

//Shows a city card according to its approval status
@SuppressLint("ViewConstructor")
class CityCardView(
    context: Context,
    private val cityCard: CityCard,
    private val presenter: CityCardPresenter,
    private val configuration: CityCardModule.CityCardConfiguration
) : ItemFrameLayout(context) {

    //region private fields
    private var disposable: Disposable? = null

    //binding
    private var binding: ImageCardBinding? = null
    //endregion

    override fun onAttachedToWindow() {
        // The binding is inflated on every attach and dropped on detach, so a view re-attached to
        // a window builds a fresh layout and reapplies its state.
        super.onAttachedToWindow()
        binding = ImageCardBinding.inflate(LayoutInflater.from(context), this, true)
        updateUi()
    }

    override fun onDetachedFromWindow() {
        // Clearing the disposable, the binding and its views on detach means that no later call
        // through them can reach the detached layout.
        disposable?.dispose()
        disposable = null
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }

    private fun updateUi() {
        binding?.run {
            secondaryImage.clipToOutline = true
            //hide title for citycard when showCityCardTitleOnCard is false
            titleText.setVisible(configuration.showCityCardTitleOnCard)
        }
        // Any status other than APPROVED or PENDING shows the enroll state, and a click there asks
        // for the card description instead of opening details.
        when (cityCard.status) {
            ApprovalStatus.APPROVED -> {
                //handle user click
                enableCardClick()
            }
            //Pending coupon
            ApprovalStatus.PENDING -> {
                //handle user click
                enableCardClick()
                // This must run after enableCardClick, because it only marks the container
                // clickable and keeps the details listener set above.
                showPendingState()
            }
            //Show enroll card view when status is anything other than approved or pending
            else -> {
                showEnrollState()
            }
        }
    }

    private fun showEnrollState() {
        binding?.run {
            //show enroll image
            primaryImage.show()
            container.setOnClickListener {
                presenter.requestCityCardDescription()
            }
            secondaryImage.setImageDrawable(context.getDrawableCompat(CityCardDrawables.placeholder))
        }
    }

    private fun showPendingState() {
        binding?.run {
            tertiaryImage.show()
            // The pending title is a format string filled with the card name.
            titleText.text = context.getString(CityCardStrings.pendingTitleFormat, context.getString(CityCardStrings.cityCardName))
            container.isClickable = true
            secondaryImage.setImageDrawable(context.getDrawableCompat(CityCardDrawables.placeholder))
        }
    }

    private fun enableCardClick() {
        binding?.container?.setOnClickListener {
            presenter.showCardDetails(cityCard)
        }
    }
}
