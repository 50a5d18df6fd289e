/*
 * Binds a ticket card layout whose ConstraintLayout root also serves as contentLayout. inflate()
 * creates the view unattached, optionally adds it to parent, and hands it to bind(). bind() casts
 * the root first, then finds four child views by ID and throws with the resource name of the first
 * one missing.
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

public final class TicketCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconView;

    private TicketCardBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView,
                              @NonNull TextView subtitleView, @NonNull View dividerView,
                              @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketCardBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.ticketCard, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketCardBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the lookup that failed, and the code after the block turns it
        // into the message.
        missingId: {
            // The cast runs first, before id is ever assigned, so a root that is not a
            // ConstraintLayout throws ClassCastException without any lookup being tried.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = IdRes.cardTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The subtitle reads the shared secondaryText ID, which CheckoutBinding uses for its
            // title view.
            id = IdRes.secondaryText;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The divider is matched as a plain View, so its class in the layout is not checked.
            id = IdRes.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = IdRes.cardIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            return new TicketCardBinding((ConstraintLayout) rootView, contentLayout, titleView,
                    subtitleView, dividerView, iconView);
        }
        // Example: a layout without the icon reaches here with id equal to cardIcon, so the
        // message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
