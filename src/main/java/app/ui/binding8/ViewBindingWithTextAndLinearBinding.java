/*
 * Binds the toolbar_with_text_and_linear layout with a ConstraintLayout root. The TextView found
 * under ToolbarIds.title becomes formItemError, and the LinearLayout found under ToolbarIds.input
 * becomes formItemValue. inflate builds the layout and passes the root to bind, which throws
 * NullPointerException naming the first missing child.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import toolbar.R;
import toolbar.ToolbarIds;

public final class ViewBindingWithTextAndLinearBinding implements ViewBinding {
    public final LinearLayout formItemValue;
    private final ConstraintLayout rootView;
    public final ConstraintLayout toolbarLayout;
    public final TextView formItemError;

    private ViewBindingWithTextAndLinearBinding(ConstraintLayout rootView, TextView formItemError, LinearLayout formItemValue, ConstraintLayout toolbarLayout) {
        this.rootView = rootView;
        this.formItemError = formItemError;
        this.formItemValue = formItemValue;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Checks title, then input. If title is missing, input is never looked up and the message
     * names title.
     */
    public static ViewBindingWithTextAndLinearBinding bind(View view) {
        int id = ToolbarIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ToolbarIds.input;
            LinearLayout formItemValue = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (formItemValue != null) {
                // Reached only when both children exist. The cast root fills both rootView and
                // toolbarLayout.
                ConstraintLayout toolbarLayout = (ConstraintLayout) view;
                return new ViewBindingWithTextAndLinearBinding(toolbarLayout, textView, formItemValue, toolbarLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewBindingWithTextAndLinearBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the value given to bind. Attaching
        // afterwards requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.toolbar_with_text_and_linear, viewGroup, false);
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
