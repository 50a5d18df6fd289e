/*
 * Binds a ConstraintLayout root with two images and a label to typed fields. inflate creates the
 * hierarchy and passes it to bind, which looks up the icon, label and second icon in that order.
 * It either builds the binding or throws, naming the first one missing. getRoot() and
 * contentLayout return the same root object.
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

public final class ConstraintDualImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final ImageView secondIconView;

    private ConstraintDualImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView labelView, @NonNull ImageView secondIconView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.secondIconView = secondIconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintDualImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while
        // attaching stays here; attachToParent true requires a non-null parent, since addView is
        // then called on it.
        var root = inflater.inflate(LayoutIds.constraintDualImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintDualImageBinding bind(@NonNull View rootView) {
        // id always holds the latest lookup, so on failure it names the view that came back null:
        // icon found but label missing leaves id at labelView.
        int id;
        id = DashboardViewIds.imageView;
        var iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            // The root is cast only after the icon is found, so a missing icon is reported before
            // a root of another type could raise ClassCastException.
            var contentLayout = (ConstraintLayout) rootView;
            id = DashboardViewIds.labelView;
            var labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
                id = DashboardViewIds.secondIconView;
                var secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (secondIconView != null) {
                    return new ConstraintDualImageBinding(contentLayout, iconView, contentLayout,
                            labelView, secondIconView);
                }
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
