/*
 * Dashboard shortcut view driven by LoginPresenter state. Attaching inflates the layout, sets the
 * label, disables the container and subscribes to state on the main thread. Each state decides
 * whether the container is enabled and which presenter action a tap calls. Detaching disposes the
 * subscription, clears the binding and removes the views, so a later attach starts fresh.
 */
package shortcut

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.login3.LoginPresenter
import app.login3.LoginPresenter.LoginState
import app.ui.binding9.ImageItemBinding
import stopresources.ShortcutResources
import app.ui.disable
import app.ui.enable

/**
 * Suppressed because the view needs a presenter in its constructor and is built in code by
 * Step2StopViewFactory.
 */
@SuppressLint("ViewConstructor")
class Step2StopShortcutView(
    context: Context,
    private val presenter: LoginPresenter
) : ConstraintLayout(context) {

    private var stateSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    private var binding: ImageItemBinding? = null

    /**
     * Any state other than the three named here falls into the empty else branch, which leaves the
     * container's enabled state and listener as they were.
     */
    private fun renderState(state: LoginState) {
        when (state) {
            // Loading disables the container and drops its listener, so a tap does nothing.
            LoginState.LoadingState -> {
                binding?.container?.disable()
                binding?.container?.setOnClickListener(null)
            }

            // Once the state is created, a tap opens the stop card details.
            LoginState.CreatedState -> {
                binding?.container?.enable()
                binding?.container?.setOnClickListener {
                    presenter.onStopCardDetailsClicked()
                }
            }

            // In the idle state, a tap starts the connect flow instead.
            LoginState.IdleState -> {
                binding?.container?.enable()
                binding?.container?.setOnClickListener {
                    presenter.onConnectClicked()
                }
            }

            else -> {
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding = ImageItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.let {
            it.label.text = context.getString(ShortcutResources.shortcutLabel)
            // The container stays disabled until the first state arrives.
            it.container.disable()
        }
        stateSubscription = presenter.state
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { renderState(it) }
    }

    override fun onDetachedFromWindow() {
        stateSubscription?.dispose()
        stateSubscription = null
        binding = null
        // inflate attached the layout to this view, so removing the children keeps a later attach
        // from stacking a second layout.
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
