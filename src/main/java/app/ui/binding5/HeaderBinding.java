/*
 * Binds a header layout with a title, a divider and two text fields. inflate() creates the view
 * unattached, optionally adds it to parent, and passes it to bind(). bind() finds the four views
 * by ID in order and throws on the first one missing; the root must be a ConstraintLayout.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.IdRes;
import res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    /**
     * Typed as a plain View, so a view of any class that carries the divider ID satisfies the
     * lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView venueView;

    private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
                          @NonNull View dividerView, @NonNull TextView dateView, @NonNull TextView venueView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.dateView = dateView;
        this.venueView = venueView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout parameters; when attachToParent is true it must also be
        // non-null for addView.
        View root = inflater.inflate(LayoutResources.header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id still holding its ID, which skips the
        // constructor.
        missingId: {
            id = IdRes.headerTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = IdRes.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = IdRes.headerDate;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = IdRes.headerVenue;
            TextView venueView = ViewBindings.findChildViewById(rootView, id);
            if (venueView == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all four lookups succeed, so a wrong
            // root type throws ClassCastException here rather than a missing-view error.
            return new HeaderBinding((ConstraintLayout) rootView, titleView, dividerView, dateView,
                    venueView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
