/*
 * Reports soft keyboard open and close events in one of two modes chosen at construction. With
 * useImeVersion, an insets listener installed on the decor view in init checks IME visibility;
 * otherwise a global layout listener compares the screen height with the visible display frame and
 * also pads contentView's bottom by the difference. startListening and stopListening set the
 * listening flag and, in layout mode only, add or remove the layout listener. The insets listener
 * stays installed and only reports while listening is true; either mode can fire the same callback
 * several times in a row.
 */
package app.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

class KeyboardVisibilityDetector(
    act: Activity,
    private val contentView: View, // view that move with keyboard
    private val onOpenKeyboardListener: (() -> Any)?,
    private val onCloseKeyboardListener: (() -> Any)?,
    private val useImeVersion: Boolean
) {
    private val decorView: View = act.window.decorView
    private var listening = false
    /**
     * Magnitude of the last negative height difference, added to every later bottom padding.
     */
    private var keyboardHeight = 0

    private val layoutListener: OnGlobalLayoutListener = OnGlobalLayoutListener { onGlobalLayout() }

    init {
        if (useImeVersion) {
            decorView.setOnApplyWindowInsetsListener { view, insets ->
                onApplyInsets(view, insets)
            }
        }
    }

    private fun onApplyInsets(view: View, insets: WindowInsets): WindowInsets {
        val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
        if(listening) {
            if (compatInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                onOpenKeyboardListener?.invoke()
            } else {
                onCloseKeyboardListener?.invoke()
            }
        }
        // Hands the insets back to the view's own handling, since setting a listener replaces the
        // default insets dispatch.
        return view.onApplyWindowInsets(insets)

    }

    private fun onGlobalLayout() {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
        // For example, a 2400 px screen with a visible frame ending at 1500 gives 900, read as an
        // open keyboard.
        val heightDiff = decorView.context.resources.displayMetrics.heightPixels - r.bottom
        // Skipping when the padding already equals the difference keeps repeated layout passes
        // from refiring the callbacks.
        if (heightDiff != 0 && contentView.paddingBottom != heightDiff) {
            if (heightDiff < 0) {
                // the keyboard is closed
                onCloseKeyboardListener?.invoke()
                // After a difference of -48 this stores 48, so the padding below becomes -48 + 48
                // = 0, and a later 900 gives 948.
                keyboardHeight = abs(heightDiff)
            } else {
                // the keyboard is opened
                onOpenKeyboardListener?.invoke()
            }
            // here the contentView is the View that move with the keyboard
            contentView.setPadding(0, 0, 0, heightDiff + keyboardHeight)
        } else if (heightDiff == 0 && contentView.paddingBottom != 0) {
            onCloseKeyboardListener?.invoke()
            // the keyboard is closed
            // here the contentView is the View that move with the keyboard
            contentView.setPadding(0, 0, 0, 0)
        }
    }

    fun stopListening() {
        listening = false
        if(useImeVersion.not()) decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    fun startListening() {
        listening = true
        if(useImeVersion.not()) decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
