/*
 * Binds an event detail layout to typed fields. Both inflate() overloads end in bind(), which
 * looks up six child views by ID in a fixed order and throws on the first one missing, giving its
 * name. The root must be a ConstraintLayout and doubles as contentLayout, so the binding holds
 * only references into one inflated tree.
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

public final class EventDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final ImageView badgeView;

    private EventDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoView,
                               @NonNull ConstraintLayout contentLayout, @NonNull TextView nameView,
                               @NonNull ImageView photoView, @NonNull TextView dateView,
                               @NonNull TextView priceView, @NonNull ImageView badgeView) {
        this.rootView = rootView;
        this.logoView = logoView;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.photoView = photoView;
        this.dateView = dateView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root's layout attributes have no parent to build
     * layout parameters from.
     */
    @NonNull
    public static EventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and attaches by hand; with attachToParent true, a null parent
        // fails in addView.
        View root = inflater.inflate(LayoutResources.eventDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id holding the ID of the view that was not
        // found.
        missingId: {
            id = IdRes.eventLogo;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            // The cast runs after the logo lookup, so a missing logo is reported before a wrong
            // root type. Otherwise a root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = IdRes.eventName;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = IdRes.eventPhoto;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = IdRes.eventDate;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = IdRes.eventPrice;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = IdRes.eventBadge;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            // The root is cast again here; the earlier cast has already shown that it succeeds.
            return new EventDetailBinding((ConstraintLayout) rootView, logoView, contentLayout,
                    nameView, photoView, dateView, priceView, badgeView);
        }
        // Example: if only the photo view is absent, id is still eventPhoto here and the message
        // ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
