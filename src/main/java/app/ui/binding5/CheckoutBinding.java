/*
 * Binds a checkout row layout to typed fields. inflate() creates the view from the layout resource
 * and hands it to bind(), which looks up eight child views by ID and fails fast with the name of
 * the first one missing. The root must be a ConstraintLayout and also serves as contentLayout.
 * Once built, the binding holds only view references and keeps no other state.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.IdRes;
import res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutBinding implements ViewBinding {
    /**
     * Same object as contentLayout; getRoot() returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ImageView arrowView;

    private CheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
                            @NonNull ImageView imageView, @NonNull TextView subtitleView,
                            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
                            @NonNull TextView priceView, @NonNull TextView timeView,
                            @NonNull ImageView badgeView, @NonNull ImageView arrowView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.priceView = priceView;
        this.timeView = timeView;
        this.badgeView = badgeView;
        this.arrowView = arrowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so parent supplies layout
        // parameters without being attached to at this point. When attachToParent is true, parent
        // must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(LayoutResources.checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that when a lookup fails and control leaves the block, id
        // names the missing view.
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the
        // exception below.
        missingId: {
            // The title field is read from the secondaryText ID, which TicketCardBinding uses for
            // its subtitle.
            id = IdRes.secondaryText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = IdRes.checkoutImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = IdRes.checkoutSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root doubles as contentLayout; this cast throws ClassCastException before the
            // remaining lookups if the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = IdRes.checkoutIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = IdRes.checkoutPrice;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = IdRes.checkoutTime;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = IdRes.checkoutBadge;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = IdRes.checkoutArrow;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view.
            return new CheckoutBinding((ConstraintLayout) rootView, titleView, imageView,
                    subtitleView, contentLayout, iconView, priceView, timeView, badgeView,
                    arrowView);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message;
        // for example, a missing price view reports the checkoutPrice entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
