/*
 * An empty view that lets a placeholder field take a slot in the form's layout and listener wiring
 * without showing or changing anything.
 */
package app.form2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.form.FieldGuid
import app.form.ValueHolder
import app.form.ViewModelOwner

@SuppressLint("ViewConstructor")
class PlaceholderFieldView(
    override var viewModel: ValueHolder<String?>,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle), ViewModelOwner<String>, FieldChangeObserver {

    /**
     * Never reports changes, so this field triggers no dependent sections.
     */
    override fun setOnValueChangedListener(onFieldChangeListener: (FieldGuid) -> Unit) {
        // no op
    }

    override fun setFieldValue(value: Any) {
        // no op
    }
}
