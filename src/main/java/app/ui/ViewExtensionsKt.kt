package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import java.util.Locale

/**
 * Disables this button and optionally applies a color filter to visually reflect the disabled state.
 *
 * When [addColorFilter] is `true`, a gray color filter is applied to the button's background drawable,
 * giving the visual impression that the button is disabled
 *
 * @param addColorFilter Whether to apply a gray color filter on the background. Defaults to `true`.
 */
fun Button.disableWithTint(addColorFilter: Boolean = true) {
    // The gray SRC filter replaces every background pixel with gray, so the drawable's own colors
    // vanish until enableAndClearTint clears it.
    if (addColorFilter) {
        background.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.GRAY, BlendModeCompat.SRC)
        )
    }
    // Disabling happens even when no filter is applied, so callers can skip the tint but still
    // block clicks.
    isEnabled = false
}

/**
 * Enables this button and removes any color filter applied to its background, restoring its normal appearance.
 */
fun Button.enableAndClearTint() {
    // Clears any filter, including one set elsewhere, not only the gray one from disableWithTint.
    background.clearColorFilter()
    isEnabled = true
}

/**
 * Disables this view, preventing user interaction.
 */
fun View.disable() {
    isEnabled = false
}

/**
 * Enables this view, allowing user interaction.
 */
fun View.enable() {
    isEnabled = true
}

/**
 * Smoothly fades in this view by animating its alpha from 0 to 1.
 *
 * If the view is already visible, this call is ignored.
 */
fun View.fadeIn() {
    // An invisible or gone view passes this check, so fading in a GONE view still animates and
    // then shows it.
    if (this.visibility == View.VISIBLE) return
    val anim = AlphaAnimation(0f, 1f).apply {
        interpolator = DecelerateInterpolator()
        duration = 60
    }

    // Visibility is set only when the animation ends, so the view stays hidden during the 60 ms
    // fade.
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            this@fadeIn.visibility = View.VISIBLE
        }
    })

    startAnimation(anim)
}

/**
 * Smoothly fades out this view by animating its alpha from 1 to 0.
 *
 * If the view is not visible, this call is ignored.
 * Sets visibility to [View.INVISIBLE] after animation ends.
 */
fun View.fadeOut() {
    // INVISIBLE and GONE views return here, so a second call during a running fade-out does not
    // restart it.
    if (this.visibility != View.VISIBLE) return
    val anim = AlphaAnimation(1f, 0f).apply {
        interpolator = DecelerateInterpolator()
        duration = 200
    }

    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        // INVISIBLE keeps the view's layout space; hide() uses GONE instead.
        override fun onAnimationEnd(animation: Animation) {
            this@fadeOut.visibility = View.INVISIBLE
        }
    })

    startAnimation(anim)
}

/**
 * Applies locale and hyphenation settings to this [TextView].
 *
 * @param locale Locale ISO code (e.g., "hu"). Defaults to "hu".
 * @param enableHyphenation `true` for full hyphenation, `false` for normal hyphenation. Defaults to `true`.
 */
fun TextView.applyLocaleAndHyphenation(
    locale: String = "hu",
    enableHyphenation: Boolean = true
) {
    // Any string is accepted; an unknown code still builds a Locale with no matching hyphenation
    // rules.
    textLocale = Locale(locale)
    hyphenationFrequency = if (enableHyphenation)
        Layout.HYPHENATION_FREQUENCY_FULL else Layout.HYPHENATION_FREQUENCY_NORMAL
}

/**
 * Sets a click listener on all views referenced by this [Group].
 *
 * @param action A function invoked when any of the grouped views are clicked. The clicked view is passed as a parameter.
 */
fun Group.setOnClickListeners(action: (View) -> Unit) {
    // Lookup goes through rootView, so an id that is not found in that hierarchy throws on the
    // non-null call.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(action)
    }
}

/**
 * Enables or disables all views referenced by this [Group].
 *
 * @param enabled Whether the views should be enabled (`true`) or disabled (`false`).
 */
fun Group.setEnabledForAll(enabled: Boolean) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).apply {
            isEnabled = enabled
        }
    }
}

/**
 * Sets margins on this view's layout parameters, if its layout params support margins.
 *
 * Only updates the provided non-null values. Other margins remain unchanged.
 *
 * @param left Left margin in pixels, or `null` to leave unchanged.
 * @param top Top margin in pixels, or `null` to leave unchanged.
 * @param right Right margin in pixels, or `null` to leave unchanged.
 * @param bottom Bottom margin in pixels, or `null` to leave unchanged.
 */
fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
        // Reassigning the same params object triggers a new layout pass so the margins take
        // effect.
        layoutParams = this
    }
}

/**
 * Sets this view's padding; a side that is not given keeps its current padding.
 */
fun View.applyPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

/**
 * Provides an [Iterable] over the direct child views of this [ViewGroup].
 *
 * Example usage:
 * ```
 * val parent = findViewById<ViewGroup>(R.id.parent)
 * for (child in parent.children()) {
 *     // handle each child View
 * }
 * ```
 *
 * @return An [Iterable] of child [View]s.
 */
fun ViewGroup.children() = object : Iterable<View> {
    // Each call returns a new iterator starting at index 0, so the Iterable can be looped more
    // than once.
    override fun iterator() =
        ChildViewIterator(this@children)
}

/**
 * Retrieves a color from resources in a backward-compatible manner using [ContextCompat.getColor].
 *
 * @param colorRes Color resource ID (e.g., `R.color.primary`).
 * @return The resolved color as an integer.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(this, colorRes)

/**
 * Retrieves a drawable from resources in a backward-compatible manner.
 *
 * @param drawableRes Drawable resource ID (e.g., `R.drawable.icon`).
 * @return The resolved [Drawable], or `null` if not found.
 */
fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? =
    AppCompatResources.getDrawable(this, drawableRes)

/**
 * Returns whether this [View] is currently visible.
 *
 * @return `true` if [View.getVisibility] is [View.VISIBLE], `false` otherwise.
 */
val View.isVisible: Boolean
    get() = this.visibility == View.VISIBLE

/**
 * Hides this [View] by setting its visibility to [View.GONE].
 */
fun View.hide() {
    this.visibility = View.GONE
}

/**
 * Hides this [View] by setting its visibility to [View.INVISIBLE]; it keeps its space in the layout.
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Sets the visibility of this [View].
 *
 * @param value `true` to make the view visible, `false` to hide it.
 */
fun View.setVisible(value: Boolean) {
    this.visibility = if (value) View.VISIBLE else View.GONE
}

/**
 * Shows this [View] by setting its visibility to [View.VISIBLE].
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Inflates a layout resource into a [ViewGroup] and returns the resulting [T].
 *
 * @param layoutResId The layout resource ID to inflate.
 * @param parent The parent view to attach the inflated view to.
 * @param attachToRoot Whether to attach the inflated view to the [parent].
 * @return The inflated view cast to [T].
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Context.inflate(
    @LayoutRes layoutResId: Int,
    parent: ViewGroup,
    attachToRoot: Boolean
): T {
    // The cast is unchecked; a wrong T fails only where the result is used as T.
    return LayoutInflater.from(this).inflate(layoutResId, parent, attachToRoot) as T
}

/**
 * Returns the string content of this [EditText].
 *
 * @return The text as a [String].
 */
fun EditText.getTextString(): String = this.text.toString()

/**
 * Returns the string content of this [EditText] or null if it is empty.
 *
 * @return The text as a [String], or `null`.
 */
fun EditText.getCleanText(): String? = this.text.charSequenceToNullIfEmpty()
