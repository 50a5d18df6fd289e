/*
 * Binds the toolbar_with_single_number layout. bind finds a TextView under ToolbarIds.title,
 * stored as formItemError, then the picker under ToolbarIds.input, and wraps both with the
 * ConstraintLayout root. inflate creates the layout and calls bind on its root, so a layout
 * lacking either child fails with NullPointerException.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import toolbar.R;
import toolbar.ToolbarIds;

/**
 * Binding whose input view is a NumberPicker exposed as formItemValue.
 */
public final class ViewBindingWithNumberPickerBinding implements ViewBinding {
    public final NumberPicker formItemValue;
    private final ConstraintLayout rootView;
    public final ConstraintLayout toolbarLayout;
    public final TextView formItemError;

    private ViewBindingWithNumberPickerBinding(ConstraintLayout rootView, TextView formItemError, NumberPicker formItemValue, ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.formItemError = formItemError;
        this.formItemValue = formItemValue;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * id tracks the lookup in progress. The thrown message names title when the TextView is
     * missing and input when the picker is missing.
     */
    public static ViewBindingWithNumberPickerBinding bind(View view) {
        int id = ToolbarIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ToolbarIds.input;
            NumberPicker formItemValue = (NumberPicker) ViewBindings.findChildViewById(view, id);
            if (formItemValue != null) {
                // The root is cast only after both lookups succeed, and it is stored as both
                // rootView and toolbarLayout.
                ConstraintLayout toolbarLayout = (ConstraintLayout) view;
                return new ViewBindingWithNumberPickerBinding(toolbarLayout, textView, formItemValue, toolbarLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewBindingWithNumberPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the inflated root as the value handed to bind. Attaching afterwards
        // needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.toolbar_with_single_number, viewGroup, false);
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
