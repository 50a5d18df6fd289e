/*
 * Binds the toolbar_with_layout_and_linear layout: a LinearLayout container and three TextViews
 * inside a ConstraintLayout root. bind checks each required child in turn and throws
 * NullPointerException naming the first one missing. inflate builds the layout and passes its root
 * to bind.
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

public final class ViewBindingWithLayoutAndLinearBinding implements ViewBinding {
    public final LinearLayout container;
    private final ConstraintLayout rootView;
    public final ConstraintLayout toolbarLayout;
    public final TextView formItemLabel;
    public final TextView formItemPrefix;
    public final TextView formItemSuffix;

    private ViewBindingWithLayoutAndLinearBinding(ConstraintLayout rootView, LinearLayout container, ConstraintLayout toolbarLayout, TextView formItemLabel, TextView formItemPrefix, TextView formItemSuffix) {
        this.rootView = rootView;
        this.container = container;
        this.toolbarLayout = toolbarLayout;
        this.formItemLabel = formItemLabel;
        this.formItemPrefix = formItemPrefix;
        this.formItemSuffix = formItemSuffix;
    }

    /**
     * Lookup order is linearLayout, primaryTitle, secondaryTitle, tertiaryTitle. id always holds
     * the view being tried, so if secondaryTitle is absent the message names
     * ToolbarIds.secondaryTitle.
     */
    public static ViewBindingWithLayoutAndLinearBinding bind(View view) {
        int id = ToolbarIds.linearLayout;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            // The cast happens before the title lookups. A root that is not a ConstraintLayout
            // therefore throws ClassCastException even when a title is also missing.
            ConstraintLayout toolbarLayout = (ConstraintLayout) view;
            id = ToolbarIds.primaryTitle;
            TextView primaryTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (primaryTitle != null) {
                id = ToolbarIds.secondaryTitle;
                TextView secondaryTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (secondaryTitle != null) {
                    id = ToolbarIds.tertiaryTitle;
                    TextView tertiaryTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tertiaryTitle != null) {
                        // Titles map by position: primaryTitle goes to formItemLabel,
                        // secondaryTitle to formItemPrefix and tertiaryTitle to formItemSuffix.
                        // The root fills both rootView and toolbarLayout.
                        return new ViewBindingWithLayoutAndLinearBinding(toolbarLayout, container, toolbarLayout, primaryTitle, secondaryTitle, tertiaryTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewBindingWithLayoutAndLinearBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching so that bind gets the layout root. Attaching
        // afterwards requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.toolbar_with_layout_and_linear, viewGroup, false);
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
