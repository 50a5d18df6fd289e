/*
 * Binds the Layouts.item layout, a ConstraintLayout root with three text views, two image views
 * and two plain views, into final public fields. inflate creates the view tree and passes it to
 * bind. bind looks up each child by id in a fixed order, then either returns a filled binding or
 * throws naming the first id it could not find.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.Layouts;

public final class ItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final ImageView imageView;

    public final TextView priceView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final View vehicleIsDefault;

    public final View vehicleDefault;

    private ItemBinding(ConstraintLayout rootView, TextView titleView,
                        ImageView imageView, ImageView iconView,
                        TextView subtitleView, TextView priceView, View vehicleIsDefault, View vehicleDefault) {
        this.rootView = rootView;
        this.vehicleIsDefault = vehicleIsDefault;
        this.vehicleDefault = vehicleDefault;
        this.titleView = titleView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater,
                                      ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build layout params
        // from the parent without adding the view. The view is attached by hand only when asked,
        // and then parent must be non-null because addView is called on it.
        View root = inflater.inflate(Layouts.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id still holding the id just
        // searched, so the code after it knows which view was missing; reaching the return means
        // all seven were found.
        missingId: {
            id = LayoutIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = LayoutIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = LayoutIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = LayoutIds.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The price view is looked up under LayoutIds.textView.
            id = LayoutIds.textView;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = LayoutIds.vehicleIsDefault;
            View vehicleIsDefault = ViewBindings.findChildViewById(rootView, id);
            if (vehicleIsDefault == null) {
                break missingId;
            }

            id = LayoutIds.vehicleDefault;
            View vehicleDefault = ViewBindings.findChildViewById(rootView, id);
            if (vehicleDefault == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a ConstraintLayout; the
            // arguments follow the constructor's parameter order, not the field order.
            return new ItemBinding((ConstraintLayout) rootView, titleView, imageView, iconView,
                    subtitleView, priceView, vehicleIsDefault, vehicleDefault);
        }
        // Example: if titleView and imageView are found but iconView is not, id here equals
        // LayoutIds.iconView and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
