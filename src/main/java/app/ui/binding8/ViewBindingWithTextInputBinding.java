/*
 * Binds the toolbar_with_text_input layout, whose one required child is a TextInputEditText under
 * ToolbarIds.input, kept as formItemValue. inflate creates the layout and passes its root to bind.
 * The layout's root must be a TextInputLayout, or the cast in bind fails.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import toolbar.R;
import toolbar.ToolbarIds;

/**
 * Here the root itself is the TextInputLayout, so rootView and formItemLayout are the same object.
 */
public final class ViewBindingWithTextInputBinding implements ViewBinding {
    public final TextInputLayout formItemLayout;
    private final TextInputLayout rootView;
    public final TextInputEditText formItemValue;

    private ViewBindingWithTextInputBinding(TextInputLayout rootView, TextInputEditText formItemValue, TextInputLayout formItemLayout) {
        this.rootView = rootView;
        this.formItemValue = formItemValue;
        this.formItemLayout = formItemLayout;
    }

    /**
     * Checks its single child and throws at once if it is missing. Because id never changes, the
     * message always names ToolbarIds.input.
     */
    public static ViewBindingWithTextInputBinding bind(View view) {
        int id = ToolbarIds.input;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (textInputEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root is cast only after the edit text is found. A root of another type throws
        // ClassCastException.
        TextInputLayout toolbarLayout = (TextInputLayout) view;
        return new ViewBindingWithTextInputBinding(toolbarLayout, textInputEditText, toolbarLayout);
    }

    public static ViewBindingWithTextInputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the root. Attaching needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.toolbar_with_text_input, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextInputLayout getRoot() {
        return this.rootView;
    }
}
