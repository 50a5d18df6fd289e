/*
 * Binds the detail screen layout to typed fields: inflate creates the tree, then bind checks four
 * child ids in order and keeps the root itself as both rootView and contentLayout. The first
 * absent id stops the lookups and is reported by resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing3.IdRes;
import app.billing3.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final android.widget.TextView titleText;

    public final ConstraintLayout contentLayout;

    public final android.widget.TextView subtitleText;

    public final android.widget.ImageView iconImage;

    public final android.view.View divider;

    private DetailBinding(ConstraintLayout rootView, android.widget.TextView titleText,
            ConstraintLayout contentLayout, android.widget.TextView subtitleText,
            android.widget.ImageView iconImage, android.view.View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false gives the root parent-based layout params
        // without adding it. The explicit addView then attaches it only on request, and a null
        // parent there would throw.
        View root = inflater.inflate(LayoutRes.activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = IdRes.detail_title;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // contentLayout is the root cast rather than an id lookup, so it is the same object as
            // rootView. A root of another type throws ClassCastException here, before the
            // remaining ids are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The subtitle is bound from the name_text id. Lookup order decides which id is
            // reported when several are missing; for example, with both detail_icon and divider
            // absent, detail_icon is named.
            id = IdRes.name_text;
            android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes.detail_icon;
            android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = IdRes.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new DetailBinding((ConstraintLayout) rootView, titleText, contentLayout,
                    subtitleText, iconImage, divider);
        }
        // id keeps the value of the lookup that failed, and getResourceName turns it into the
        // package:type/entry form that is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
