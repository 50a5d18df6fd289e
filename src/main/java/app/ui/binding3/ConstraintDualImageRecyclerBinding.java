/*
 * Binds a ConstraintLayout root holding two images, a label and a RecyclerView to typed fields.
 * bind checks the children in a fixed order (icon, label, second icon, list) and stops at the
 * first absent one. It then throws a NullPointerException whose message carries that view's
 * resource name. contentLayout and getRoot() share the one root instance.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DashboardViewIds;
import app.res.LayoutIds;

public final class ConstraintDualImageRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final ImageView secondIconView;

    @NonNull
    public final RecyclerView listView;

    private ConstraintDualImageRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView labelView, @NonNull ImageView secondIconView,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.secondIconView = secondIconView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintDualImageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params during inflation; adding happens on the next
        // lines, so a true attachToParent with a null parent fails in addView.
        var root = inflater.inflate(LayoutIds.constraintDualImageRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintDualImageRecyclerBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the failure path reports the exact id that returned
        // null; with icon, label and second icon found but no list, the message names
        // contentListView's resource.
        int id;
        id = DashboardViewIds.imageView;
        var iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            // Cast taken only once the icon exists, so the root type is checked after the first
            // child lookup succeeds.
            var contentLayout = (ConstraintLayout) rootView;
            id = DashboardViewIds.labelView;
            var labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
                id = DashboardViewIds.secondIconView;
                var secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (secondIconView != null) {
                    id = DashboardViewIds.contentListView;
                    var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (listView != null) {
                        // The same root fills both the rootView and contentLayout parameters.
                        return new ConstraintDualImageRecyclerBinding(contentLayout, iconView,
                                contentLayout, labelView, secondIconView, listView);
                    }
                }
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
