/*
 * Shows the City Card tile on the dashboard and turns the presenter's state stream into the tile's
 * enabled state and click action. Each attach inflates the layout and subscribes to
 * presenter.state. Each detach disposes that subscription, drops the binding and removes the
 * inflated views, so attach and detach must stay paired.
 */
package app.dashboard.shortcut

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.citycard.di.CityCardDrawables
import app.citycard.di.CityCardStrings
import app.coupon.model.ApprovalStatus
import app.databinding.ShortcutBinding
import app.ui.disable
import app.ui.enable
import app.ui.getDrawableCompat
import citycard.ui2.CityCardPresenter
import citycard.ui2.CityCardPresenter.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The view has only a (Context, presenter) constructor, so it cannot be inflated from XML and is
 * built in code.
 */
@SuppressLint("ViewConstructor")
class ShortcutView(
    context: Context,
    private val presenter: CityCardPresenter
) : ConstraintLayout(context) {

    /**
     * Non-null only while attached; renderState uses safe calls so it does nothing without a
     * binding.
     */
    private var binding: ShortcutBinding? = null
    private var subscription: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflated on every attach and attached to this layout; the binding and its views are
        // cleared on detach, so re-attaching inflates one fresh copy.
        binding = ShortcutBinding.inflate(LayoutInflater.from(context), this, true).apply {
            icon.setImageDrawable(context.getDrawableCompat(CityCardDrawables.cityCardIcon))
            title.text = context.getString(CityCardStrings.cityCardTitle)
            // Initially disable the holder until the state is loaded
            shortcutItemHolder.disable()
        }

        // observeOn moves every emission to the main thread, because renderState touches views.
        subscription = presenter.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> renderState(state) }
    }

    override fun onDetachedFromWindow() {
        // Disposed before the binding is cleared so no state can be rendered into a torn-down
        // layout; removeAllViews keeps the next attach from stacking a second copy.
        subscription?.dispose()
        subscription = null
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }



    /**
     * Each state sets both enabled state and click listener, replacing whatever the previous state
     * set.
     */
    private fun renderState(state: State) {
        when (state) {
            State.Loading -> {
                binding?.shortcutItemHolder?.disable()
                // Drops the listener left by an earlier Loaded or Idle state, so a tap during
                // loading does nothing.
                binding?.shortcutItemHolder?.setOnClickListener(null)
            }
            is State.Loaded -> {
                binding?.shortcutItemHolder?.enable()
                
                // Determine click action based on the card's approval status
                val clickAction: () -> Unit = when (state.cityCard.status) {
                    // Example: a PENDING card opens its details; any status not listed here
                    // requests the description instead.
                    ApprovalStatus.APPROVED, ApprovalStatus.PENDING -> {
                        { presenter.showCardDetails(state.cityCard) }
                    }
                    else -> {
                        { presenter.requestDescription() }
                    }
                }
                
                // The lambda captures state.cityCard, so a tap acts on the card from the most
                // recent Loaded state.
                binding?.shortcutItemHolder?.setOnClickListener { clickAction() }
            }
            is State.Idle -> {
                // Idle enables the tile, but a tap only requests the description.
                binding?.shortcutItemHolder?.enable()
                binding?.shortcutItemHolder?.setOnClickListener { 
                    presenter.requestDescription()
                }
            }
        }
    }
}
