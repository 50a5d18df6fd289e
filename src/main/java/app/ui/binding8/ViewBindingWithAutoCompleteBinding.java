/*
 * Binds the views of the toolbar_with_autocomplete layout: an error text, an autocomplete input
 * and its TextInputLayout, all inside a ConstraintLayout root. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id and fails on the first missing one, then
 * keeps the views in public final fields.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import toolbar.R;
import toolbar.ToolbarIds;

public final class ViewBindingWithAutoCompleteBinding implements ViewBinding {
    public final MaterialAutoCompleteTextView formItemValue;
    public final TextInputLayout inputLayout;
    private final ConstraintLayout rootView;
    public final ConstraintLayout toolbarLayout;
    public final TextView formItemError;

    private ViewBindingWithAutoCompleteBinding(ConstraintLayout rootView, TextView formItemError, MaterialAutoCompleteTextView formItemValue, TextInputLayout inputLayout, ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.formItemError = formItemError;
        this.formItemValue = formItemValue;
        this.inputLayout = inputLayout;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Looks up title, input and inputLayout in that order. id is updated before each lookup, so on
     * failure it names the first view not found; for example, a missing input view reports
     * ToolbarIds.input.
     */
    public static ViewBindingWithAutoCompleteBinding bind(View view) {
        int id = ToolbarIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ToolbarIds.input;
            MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (materialAutoCompleteTextView != null) {
                id = ToolbarIds.inputLayout;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                if (textInputLayout != null) {
                    // The root also serves as toolbarLayout, so rootView and toolbarLayout hold
                    // the same object. A root that is not a ConstraintLayout throws
                    // ClassCastException.
                    ConstraintLayout toolbarLayout = (ConstraintLayout) view;
                    return new ViewBindingWithAutoCompleteBinding(toolbarLayout, textView, materialAutoCompleteTextView, textInputLayout, toolbarLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewBindingWithAutoCompleteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false makes the returned view the layout root rather than
        // the parent. When attachToParent is true, viewGroup must be non-null or addView throws
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.toolbar_with_autocomplete, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
