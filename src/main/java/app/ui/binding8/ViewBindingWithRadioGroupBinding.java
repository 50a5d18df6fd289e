/*
 * Binds the toolbar_with_radio_group layout with a ConstraintLayout root. The TextView found under
 * ToolbarIds.title is held as formItemError, and the RadioGroup found under ToolbarIds.input is
 * held as formItemValue. inflate builds the layout and delegates to bind, which throws
 * NullPointerException if either child is absent.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import toolbar.R;
import toolbar.ToolbarIds;

public final class ViewBindingWithRadioGroupBinding implements ViewBinding {
    public final RadioGroup formItemValue;
    private final ConstraintLayout rootView;
    public final ConstraintLayout toolbarLayout;
    public final TextView formItemError;

    private ViewBindingWithRadioGroupBinding(ConstraintLayout rootView, TextView formItemError, RadioGroup formItemValue, ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.formItemError = formItemError;
        this.formItemValue = formItemValue;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * title is looked up before input. id is reassigned before each lookup, so the exception names
     * the one that failed.
     */
    public static ViewBindingWithRadioGroupBinding bind(View view) {
        int id = ToolbarIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ToolbarIds.input;
            RadioGroup formItemValue = (RadioGroup) ViewBindings.findChildViewById(view, id);
            if (formItemValue != null) {
                // The root is cast only after both children exist. The same object is stored as
                // rootView and toolbarLayout.
                ConstraintLayout toolbarLayout = (ConstraintLayout) view;
                return new ViewBindingWithRadioGroupBinding(toolbarLayout, textView, formItemValue, toolbarLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewBindingWithRadioGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches, so bind sees the layout root. If attachToParent is true, the
        // root is then added to viewGroup, which must be non-null.
        View root = layoutInflater.inflate(R.layout.toolbar_with_radio_group, viewGroup, false);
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
