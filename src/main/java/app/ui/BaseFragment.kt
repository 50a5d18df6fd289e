package app.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.databinding.BaseBinding
import app.databinding.OverlayBinding
import com.google.android.material.snackbar.Snackbar
import com.obrevik.budapest13.R

/**
 * A base fragment that places the view binding of a subclass inside a common layout
 * and provides loading, snackbar, login message and keyboard helpers.
 */
abstract class BaseFragment : Fragment() {
    private var baseBinding: BaseBinding? = null
    private var contentView: View? = null
    private var log: OverlayBinding? = null
    @JvmField protected var viewBinding: ViewBinding? = null
    private var snackbar: Snackbar? = null
    protected var isLoading = false
    private var keyboardVisibilityDetector: KeyboardVisibilityDetector? = null
    private var hasKeyboardObserver = false
    private var isKeyboardAdjusted =
        false
    private var adjustResize = false
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
    open val binding: ViewBinding
        get() =
        viewBinding as ViewBinding

    /**
     * Called during fragment initialization.
     * Subclasses should implement this to set up their initial state.
     */
    abstract fun onInitialized()

    /**
     * Called when the fragment is attached to its context.
     * Initializes the fragment with a safe application restart mechanism.
     *
     * @param context The context this fragment is associated with
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppRestarter.runSafely(context) {
            onInitialized()
        }
    }

    /**
     * Creates and returns the view hierarchy associated with the fragment.
     * Sets up view binding and keyboard visibility detection if needed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base layout is inflated unattached; the returned parent is what the fragment system
        // attaches to the container.
        baseBinding = BaseBinding.inflate(inflater, container, false)
        val parent =
            requireBaseBinding().root
        // Inflate the content binding with the base layout as parent, without attaching it
        viewBinding = bindingInflater(inflater, parent, false)
        // Kept separately so showLoading and hideLoading can toggle the content without going
        // through binding, which throws once viewBinding is null.
        contentView =
            binding.root
        parent.addView(binding.root)
        // The detector is created once per view; it captures binding.root, so a later
        // setViewBinding does not re-target it.
        val needsManualKeyboardHandling =
            shouldUseKeyboardObserver()
        if (needsManualKeyboardHandling) {
            keyboardVisibilityDetector =
                KeyboardVisibilityDetector(
                    requireActivity(),
                    binding.root,
                    primaryAction,
                    secondaryAction,
                    isKeyboardAdjusted()
                ).apply {
                    startListening()
                }
        }
        return parent
    }

    /**
     * Called when the fragment is no longer in use.
     */
    override fun onDestroy() {
        // releaseResources also runs from onDestroyView; every step in it is null-safe, so running
        // it twice is harmless.
        releaseResources()
        super.onDestroy()
    }

    /**
     * Called when the view previously created by onCreateView is being removed.
     */
    override fun onDestroyView() {
        // Bindings are dropped here because the fragment can outlive its view, and holding them
        // would keep the old view tree alive.
        releaseResources()
        super.onDestroyView()
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * Updates soft input mode based on the adjustResize property.
     */
    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, since the window is shared with the activity and another
        // fragment may have changed the mode.
        if (isAdjustResize) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * Called when the fragment is no longer visible to the user.
     */
    override fun onStop() {
        // Only indefinite snackbars are tracked, so a plain one can still be visible after stop.
        dismissSnackbar()
        super.onStop()
    }

    /**
     * Releases resources that are no longer needed when the fragment's view is destroyed.
     */
    private fun releaseResources() {
        (activity as? Activity)?.currentFocus?.clearFocus()
        // Stopped before the reference is cleared so the listener is unregistered and does not
        // hold the old root.
        keyboardVisibilityDetector?.stopListening()
        keyboardVisibilityDetector = null
        contentView = null
        log = null
        viewBinding = null
        baseBinding = null
        snackbar = null
    }


    /**
     * Determines whether this fragment should use KeyboardVisibilityDetector for handling keyboard.
     *
     * @return true if keyboard visibility detector should be used, false otherwise
     */
    protected open fun shouldUseKeyboardObserver(): Boolean = hasKeyboardObserver

    /**
     * Flag passed to the [KeyboardVisibilityDetector] when it is created.
     */
    protected open fun isKeyboardAdjusted(): Boolean = isKeyboardAdjusted

    /**
     * Sets the binding for the specific fragment implementation.
     */
    protected fun setViewBinding(viewBinding: ViewBinding?) {
        this.viewBinding = viewBinding
    }

    /**
     * Shows a snackbar with the specified text resource.
     */
    fun showSnackbar(messageId: Int, indefinite: Boolean = false) {
        showSnackbar(requireContext().getString(messageId), indefinite)
    }

    /**
     * Shows a snackbar with the specified text.
     * Dismisses the tracked snackbar first; the new one is tracked only when [indefinite] is set.
     */
    fun showSnackbar(message: String, indefinite: Boolean = false) {
        // Only a tracked snackbar is dismissed here; an untracked one shown earlier is not
        // replaced by this call.
        dismissSnackbar()
        // Duration is always LENGTH_LONG; indefinite only controls whether the snackbar is tracked
        // for later dismissal.
        val snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).apply { show() }
        if (indefinite) {
            this.snackbar = snackbar
        }
    }

    /**
     * Dismisses the currently showing snackbar, if any.
     */
    protected fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Inflates and shows the login message view with the provided button action,
     * replacing any existing one.
     */
    fun showLoginMessageView(
        buttonAction: () -> Unit,
        titleResId: Int? = null,
        messageResId: Int? = null
    ) {
        // Removing first keeps at most one overlay in the base layout when this is called
        // repeatedly.
        removeLoginMessageView()

            // Requires a live view: requireBaseBinding throws between onDestroyView and the next
            // onCreateView.
            log =
                OverlayBinding.inflate(
                    LayoutInflater.from(requireBaseBinding().root.context),
                    requireBaseBinding().root,
                    false
                ).apply {
                    button.setOnClickListener { buttonAction.invoke() }

                    // Without a resource id the texts from the overlay layout are kept.
                    titleResId?.let { this.title.text = getString(titleResId) }
                    messageResId?.let { this.message.text = getString(messageResId) }
                }
            requireBaseBinding().root.addView(
                requireOverlayBinding().root
            )

    }

    /**
     * Removes the login message view from the parent layout if it exists.
     */
    fun removeLoginMessageView() {
        // Found by id rather than through log, so this also works after log is cleared; the
        // overlay root is expected to carry loginMessageLayout.
        val existingView =
            requireBaseBinding().root.findViewById<ConstraintLayout>(R.id.loginMessageLayout)
        existingView?.let {
            requireBaseBinding().root.removeView(it)
        }
    }

    /**
     * Shows a loading indicator and hides the main content.
     */
    open fun showLoading() {
        isLoading = true
        contentView?.let {
            // Invisible rather than gone, so the content keeps its space and the layout does not
            // jump when loading ends.
            it.invisible()
        }
        baseBinding?.progressBar?.let {
            it.show()
        }
    }

    /**
     * Hides the loading indicator and shows the main content.
     */
    fun hideLoading() {
        isLoading = false
        contentView?.let {
            it.show()
        }
        baseBinding?.progressBar?.let {
            it.hide()
        }
    }

    /**
     * Shows the soft keyboard for the specified view.
     */
    fun showKeyboard(focusedView: View) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Hides the soft keyboard.
     */
    fun hideKeyboard(visibleFragment: Fragment? = null) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val view = if (visibleFragment != null) {
            // Uses the token of the given fragment's root view, which works even when nothing in
            // the activity has focus.
            visibleFragment.view?.rootView?.windowToken
        } else {
            activity?.currentFocus?.windowToken
        }
        // A null token when nothing is focused is passed on as is; the call then finds no window
        // to hide.
        imm?.hideSoftInputFromWindow(view, 0)
    }

    /**
     * Throws if called outside the interval between onCreateView and the release of resources.
     */
    private fun requireBaseBinding() =
        baseBinding!!

    private fun requireOverlayBinding() =
        log!!

    protected open val primaryAction: (() -> Any)? = null

    protected open val secondaryAction: (() -> Any)? = null

    open val isAdjustResize: Boolean
        get() = adjustResize

    protected fun getBindingOrNull() = viewBinding
}
