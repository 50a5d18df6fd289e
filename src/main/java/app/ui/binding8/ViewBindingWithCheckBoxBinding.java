/*
 * Binds the toolbar_with_checkbox layout inside a ConstraintLayout root. The TextView found under
 * ToolbarIds.title is kept as formItemError, and the CheckBox found under ToolbarIds.input is kept
 * as formItemValue. inflate creates the layout and passes its root to bind, which throws
 * NullPointerException if either child is missing.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import toolbar.R;
import toolbar.ToolbarIds;

public final class ViewBindingWithCheckBoxBinding implements ViewBinding {
    public final CheckBox formItemValue;
    private final ConstraintLayout rootView;
    public final ConstraintLayout toolbarLayout;
    public final TextView formItemError;

    private ViewBindingWithCheckBoxBinding(ConstraintLayout rootView, TextView formItemError, CheckBox formItemValue, ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.formItemError = formItemError;
        this.formItemValue = formItemValue;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Title first, then formItemValue; id always names the failing lookup.
     */
    public static ViewBindingWithCheckBoxBinding bind(View view) {
        int id = ToolbarIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ToolbarIds.input;
            CheckBox formItemValue = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (formItemValue != null) {
                // The root is cast only after both children are found, and it fills both rootView
                // and toolbarLayout.
                ConstraintLayout toolbarLayout = (ConstraintLayout) view;
                return new ViewBindingWithCheckBoxBinding(toolbarLayout, textView, formItemValue, toolbarLayout);
            }
        }
        // Reached when either lookup returns null. getResourceName turns the failing id into a
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewBindingWithCheckBoxBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by hand after inflating, so bind always receives the layout root. With
        // attachToParent true, a null viewGroup throws at addView.
        View root = layoutInflater.inflate(R.layout.toolbar_with_checkbox, viewGroup, false);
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
