/*
 * Binds a NestedScrollView layout holding a LinearLayout and a text view to typed fields. inflate
 * builds it from AppBarLayoutFactory.scrollContentLayout and calls bind. bind finds the two
 * children, exposes the root both as getRoot and as scrollView, and throws with the missing id's
 * name if a child is absent.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppBarLayoutFactory;
import resources.ToolbarIds;

public final class ScrollContentBinding implements ViewBinding {
    private final NestedScrollView rootView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NestedScrollView scrollView;

    private ScrollContentBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView, @NonNull TextView bodyText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
    }

    @NonNull
    public static ScrollContentBinding bind(@NonNull View view) {
        int id = ToolbarIds.contentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            // The root is cast after contentLayout is found but before the text lookup. A root
            // that is not a NestedScrollView throws ClassCastException even if the text view is
            // also missing.
            NestedScrollView scrollView = (NestedScrollView) view;
            // bodyText is filled from the ToolbarIds.textLabel id.
            id = ToolbarIds.textLabel;
            TextView bodyText = (TextView) ViewBindings.findChildViewById(view, id);
            if (bodyText != null) {
                // scrollView is passed twice, so the root and the scrollView field are one object.
                return new ScrollContentBinding(scrollView, contentLayout, scrollView, bodyText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(AppBarLayoutFactory.scrollContentLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
