/*
 * Binds a ConstraintLayout root with an icon, a label and a RecyclerView to typed fields. bind
 * resolves them in that order and returns the binding once all three are found. Otherwise it
 * throws a NullPointerException naming the first unresolved id. The root doubles as contentLayout,
 * so both references point at one object.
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

public final class ConstraintImageRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final RecyclerView listView;

    private ConstraintImageRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView labelView, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintImageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params at inflation time; attachment, when asked for, is
        // done by the explicit addView that follows, so parent must then be non-null.
        var root = inflater.inflate(LayoutIds.constraintImageRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintImageRecyclerBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id first, so the thrown message always names the failing view:
        // with icon and label present but no list, it names contentListView.
        int id;
        id = DashboardViewIds.iconView;
        var iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            // Root is cast to ConstraintLayout only after the icon lookup succeeds; a root of
            // another type then fails with ClassCastException rather than the missing-view
            // message.
            var contentLayout = (ConstraintLayout) rootView;
            id = DashboardViewIds.labelView;
            var labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
                id = DashboardViewIds.contentListView;
                var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (listView != null) {
                    return new ConstraintImageRecyclerBinding(contentLayout, iconView,
                            contentLayout, labelView, listView);
                }
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
