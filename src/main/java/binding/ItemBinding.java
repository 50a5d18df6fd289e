/*
 * Binds the item_row layout: bind finds a divider view, a title text and an icon image by ID and
 * wraps them with the ConstraintLayout root, which fills both rootLayout and bodyLayout. The first
 * missing ID ends the search with a NullPointerException naming it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final View headerDivider;
    public final TextView titleView;
    public final ImageView iconView;
    public final ConstraintLayout bodyLayout;

    private ItemBinding(ConstraintLayout rootLayout, View headerDivider, TextView titleView, ConstraintLayout bodyLayout, ImageView iconView) {
        this.rootLayout = rootLayout;
        this.headerDivider = headerDivider;
        this.titleView = titleView;
        this.bodyLayout = bodyLayout;
        this.iconView = iconView;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean root) {
        // Not attached during inflation; when root is true it is added to parent afterwards, which
        // needs parent to be non-null.
        View view = inflater.inflate(LayoutIds.item_row, parent, false);
        if (root) parent.addView(view);
        return bind(view);
    }

    public static ItemBinding bind(View view) {
        int id = ViewIds.item_divider;
        View headerDivider = ViewBindings.findChildViewById(view, id);
        if (headerDivider != null) {
            id = ViewIds.item_title;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                // Cast only once the divider and title are found, so a missing one of those is
                // reported before a wrong root type would throw ClassCastException.
                ConstraintLayout bodyLayout = (ConstraintLayout) view;
                id = ViewIds.item_icon;
                ImageView iconView = ViewBindings.findChildViewById(view, id);
                if (iconView != null) {
                    return new ItemBinding(bodyLayout, headerDivider, titleView, bodyLayout, iconView);
                }
            }
        }
        // id is the last ID tried; if only item_icon is absent, the message names item_icon.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
