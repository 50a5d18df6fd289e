/*
 * Dashboard shortcut view whose tap action follows the SelroRaCardPresenter state. On attach it
 * inflates its layout, shows the icon and title with the holder disabled, and subscribes to
 * presenter.state on the main thread. Each state then enables or disables the holder and picks the
 * presenter action a tap calls. On detach the subscription is disposed and the child views
 * removed, so the next attach inflates and subscribes afresh.
 */
package selrora

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import shopbinding.ShortcutBinding
import selrora.card.SelroRaCardPresenter
import shopresources.IconResources
import shopresources.StepStrings
import app.ui.disable
import app.ui.enable
import app.ui.getDrawableCompat

/**
 * The lint check is silenced because the only constructor needs a presenter, so the view is built
 * in code, as SelroraViewFactory does, rather than from XML.
 */
@SuppressLint("ViewConstructor")
class SelroraShortcutView(
    context: Context,
    private val presenter: SelroRaCardPresenter
) : ConstraintLayout(context) {
    /**
     * Set in onAttachedToWindow and disposed in onDetachedFromWindow, so state updates reach the
     * view only while it is attached.
     */
    private var stateSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Null before the first attach and after each detach, which is why renderState reaches it only
     * through safe calls.
     */
    private var binding: ShortcutBinding? = null

    private fun renderState(state: SelroRaCardPresenter.SelroRaCardState) {
        when (state) {
            // While loading, the holder is disabled and its listener cleared, so a tap does
            // nothing.
            SelroRaCardPresenter.SelroRaCardState.LoadingSelroRaCard -> {
                binding?.shortcutItemHolder?.disable()
                binding?.shortcutItemHolder?.setOnClickListener(null)
            }
            SelroRaCardPresenter.SelroRaCardState.CardAvailableState -> {
                binding?.shortcutItemHolder?.enable()
                binding?.shortcutItemHolder?.setOnClickListener {
                    presenter.openDetails()
                }
            }
            // Having no card and an error share one branch: a tap opens openGarlaZo, whereas an
            // available card opens details.
            SelroRaCardPresenter.SelroRaCardState.CardUnavailableState,
            is SelroRaCardPresenter.SelroRaCardState.Error -> {
                binding?.shortcutItemHolder?.enable()
                binding?.shortcutItemHolder?.setOnClickListener {
                    presenter.openGarlaZo()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding = ShortcutBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.let {
            it.icon.setImageDrawable(context.getDrawableCompat(IconResources.shortcutIcon))
            it.label.text = context.getString(StepStrings.shortcutTitle)
            // The holder stays disabled until the presenter emits its first state.
            it.shortcutItemHolder.disable()
        }
        // Rendering touches views, so emissions are moved to the main thread before renderState
        // runs.
        stateSubscription = presenter.state
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { renderState(it) }
    }

    override fun onDetachedFromWindow() {
        stateSubscription?.dispose()
        stateSubscription = null
        // inflate attached the layout to this view, so removing the children keeps the next attach
        // from adding a second copy.
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
