/*
 * Gives typed access to the summary layout's action button, icon and two text views. inflate
 * builds the layout detached, optionally attaches it, then bind looks up each view by id and
 * throws a NullPointerException naming the resource of the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

/**
 * View binding for the summary layout.
 */
public final class SummaryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private SummaryBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatButton actionButton,
        @NonNull ImageView iconView,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        // Lookups run button, icon, title, subtitle, so when several views are missing, the first
        // in that order is the one reported.
        int id = ViewIds.actionButton;
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.summaryIcon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.summaryTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missingView(rootView, id);
        }

        id = ViewIds.summarySubtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missingView(rootView, id);
        }

        // The root is cast only here, after all lookups, so a wrong root type surfaces as
        // ClassCastException only once every child has been found.
        return new SummaryBinding(
            (ConstraintLayout) rootView,
            actionButton,
            iconView,
            titleText,
            subtitleText
        );
    }

    @NonNull
    private static NullPointerException missingView(@NonNull View rootView, int id) {
        // getResourceName throws Resources.NotFoundException if the id is not a resource, in place
        // of this exception.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static SummaryBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // With attachToRoot false, inflate returns the summary root itself, which bind requires;
        // the parent still supplies layout params, and attaching follows as a separate step.
        View root = inflater.inflate(LayoutIds.summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
