/*
 * Base view for form fields: on attach it inflates, once, a shared layout of label, prefix, suffix
 * and error lines, and render fills that layout from the descriptor. Subclasses add their input
 * into the layout's container. binding is non-null only while the view is attached, so render does
 * nothing before attach or after detach.
 */
package app.form2

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.parseAsHtml
import app.ui.binding8.ViewBindingWithLayoutAndLinearBinding
import app.ui.getColorCompat
import app.ui.hide
import app.ui.show
import app.model.SelroRaFormField as FieldDescriptor
import resources.FormColors
import resources.StepStrings

@SuppressLint("ViewConstructor")
open class FormFieldView(
    context: Context,
    open val fieldDescriptor: FieldDescriptor,
    attrs: AttributeSet?,
    defStyle: Int,
) : ConstraintLayout(context, attrs, defStyle) {
    var binding: ViewBindingWithLayoutAndLinearBinding? = null

    /**
     * Keeps the first inflation across detaches, since binding is cleared on each detach.
     */
    private var inflatedBinding: ViewBindingWithLayoutAndLinearBinding? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Inflated on the first attach and attached to this layout; a view that is detached and
        // reattached reuses the same inflated layout.
        binding = inflatedBinding ?: ViewBindingWithLayoutAndLinearBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        ).also { inflatedBinding = it }
    }

    override fun onDetachedFromWindow() {
        binding = null

        super.onDetachedFromWindow()
    }

    /**
     * Colours only the final asterisk: "Name" becomes "Name *", length 6, so the span covers index
     * 5 to 6.
     */
    private fun appendRequiredMarker(title: String): SpannableString {
        val titleWithMarker = "$title *"
        val spannedTitle = SpannableString(titleWithMarker)
        spannedTitle.setSpan(
            ForegroundColorSpan(
                context.getColorCompat(
                    FormColors.requiredMarker,
                ),
            ),
            titleWithMarker.length - 1,
            titleWithMarker.length,
            0,
        )
        return spannedTitle
    }

    fun render() {
        binding?.run {
            // Two field names get a fixed string resource in place of the descriptor's label.
            val label = when (fieldDescriptor.name) {
                "cardnumber" -> context.getString(StepStrings.cardNumberLabel)
                "password" -> context.getString(StepStrings.passwordLabel)
                else -> fieldDescriptor.label
            }

            formItemLabel.text = if (fieldDescriptor.isRequired) {
                appendRequiredMarker(label)
            } else {
                label
            }

            val tooltip = fieldDescriptor.tooltip.orEmpty()

            // Prefix and suffix text is parsed as HTML and given a link movement method so that
            // links in it can be tapped.
            fieldDescriptor.prefixText?.let {
                formItemPrefix.run {
                    show()
                    text = formatBbCode(it).parseAsHtml()
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

            // A password field always uses the resource suffix, whatever suffixText holds.
            val suffix = if (fieldDescriptor.name == "password") {
                context.getString(StepStrings.passwordSuffix)
            } else {
                fieldDescriptor.suffixText
            }

            // The tooltip appears only as part of the suffix, so with no suffix it is not shown at
            // all; tooltip "Hint" and suffix "X" give "Hint<br />X".
            if (suffix != null) {
                // the suffix goes below the tooltip, if there is one
                val suffixHtml = (if (tooltip.isNotEmpty()) "$tooltip<br />" else tooltip) + suffix
                formItemSuffix.run {
                    show()
                    text = formatBbCode(suffixHtml).parseAsHtml()
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

            if (!fieldDescriptor.isVisible) {
                hide()
            }
        }
    }
}
