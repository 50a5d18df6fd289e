/*
 * Wraps a layout whose root is itself the ConstraintLayout of interest, with no child lookups.
 * inflate creates the view and bind casts it, exposing it both as getRoot() and as rootLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

import java.util.Objects;

public final class ConstraintRootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    private ConstraintRootBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root its layout params without attaching; attachToParent true
        // then adds it via addView, which needs a non-null parent.
        var root = inflater.inflate(LayoutIds.constraintRoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRootBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with message rootView here, before the cast; a
        // root of another type then fails the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        var rootLayout = (ConstraintLayout) rootView;
        return new ConstraintRootBinding((ConstraintLayout) rootView, rootLayout);
    }
}
