/*
 * EditText exposing the ValueHolder passed in, so the field and its view share one value.
 */
package app.form

import android.annotation.SuppressLint
import android.content.Context
import android.widget.EditText

@SuppressLint("ViewConstructor")
class FieldEditText (
    context: Context,
    override var viewModel: ValueHolder<Choice?>
) : EditText(context), ViewModelOwner<Choice?> {
}
