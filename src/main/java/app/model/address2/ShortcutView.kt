/*
 * Renders the city-card shortcut tile and wires its click to the presenter according to the card
 * state. The binding is inflated and the presenter state subscribed on attach, with renders
 * delivered on the main thread. Detach disposes the subscription and drops the views, so each
 * attach starts fresh.
 */
package app.model.address2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.citycard.di.R
import app.coupon.model.ApprovalStatus
import app.databinding.ShortcutBinding
import app.ui.disable
import app.ui.enable
import app.ui.getDrawableCompat
import citycard.ui2.CityCardPresenter

@SuppressLint("ViewConstructor")
class ShortcutView(
    context: Context,
    private val presenter: CityCardPresenter,
) : ConstraintLayout(context) {

    private var binding: ShortcutBinding? = null
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Loading disables the tile and clears its listener. A loaded card routes clicks by approval
     * status: approved goes to parking, pending to card details, and any other status to a
     * description request. Idle also requests a description.
     */
    private fun render(state: CityCardPresenter.State) {
        when (state) {
            CityCardPresenter.State.Loading -> {
                binding?.shortcutItemHolder?.let { it.disable() }
                binding?.shortcutItemHolder?.setOnClickListener(null)
            }
            is CityCardPresenter.State.Loaded -> {
                binding?.shortcutItemHolder?.let { it.enable() }
                // The action is chosen once per Loaded state, so a later state replaces the
                // listener instead of being read at click time.
                val action:() -> Unit = when(state.cityCard.status) {
                    ApprovalStatus.APPROVED -> {
                        { presenter.showParking(state.cityCard, context) }
                    }
                    ApprovalStatus.PENDING -> {
                        { presenter.showCardDetails(state.cityCard) }
                    }
                    else -> {
                        { presenter.requestDescription() }
                    }
                }
                binding?.shortcutItemHolder?.setOnClickListener { action() }
            }
            is CityCardPresenter.State.Idle -> {
                binding?.shortcutItemHolder?.let { it.enable() }
                binding?.shortcutItemHolder?.setOnClickListener {
                    presenter.requestDescription()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val inflater = LayoutInflater.from(context)
        // Inflated on every attach because detach removes all child views; the tile stays disabled
        // until the first state arrives.
        val binding = ShortcutBinding.inflate(inflater, this, true)

        with(binding) {
            this@ShortcutView.binding = this

            icon.setImageDrawable(context.getDrawableCompat(R.drawable.ic_city_card_shortcut))
            title.text = context.getString(R.string.BUTTON_TITLE_CITY_CARD_SHORTCUT)
            shortcutItemHolder.disable()
        }

        disposable = presenter.state
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::render)
    }

    /**
     * Dispose before dropping the binding and its views so no render runs between the steps.
     */
    override fun onDetachedFromWindow() {
        disposable?.dispose()
        disposable = null
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
