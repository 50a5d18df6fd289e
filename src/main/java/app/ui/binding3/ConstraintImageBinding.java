/*
 * Binds a ConstraintLayout root with one icon and a label to typed fields. inflate delegates to
 * bind, which finds the icon, then the label. If either lookup returns null, it throws, naming the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DashboardViewIds;
import app.res.LayoutIds;

public final class ConstraintImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView labelView;

    private ConstraintImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params; attachToParent
        // true then calls addView on parent, which must not be null.
        var root = inflater.inflate(LayoutIds.constraintImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintImageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress: if the label is missing after the icon was
        // found, id equals labelView and its resource name ends the exception message.
        int id;
        id = DashboardViewIds.iconView;
        var iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            // The root cast is reached only when the icon exists; the cast root is passed as both
            // rootView and contentLayout.
            var contentLayout = (ConstraintLayout) rootView;
            id = DashboardViewIds.labelView;
            var labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
                return new ConstraintImageBinding(contentLayout, iconView, contentLayout,
                        labelView);
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
