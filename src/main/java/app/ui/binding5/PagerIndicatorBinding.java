/*
 * Holds typed references to a ViewPager and a CircleIndicator inside a ConstraintLayout root,
 * which also serves as contentLayout. inflate inflates LayoutResources.pagerIndicator and
 * delegates to bind. bind finds the pager, then the indicator, and throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import res.IdRes;
import res.LayoutResources;

public final class PagerIndicatorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CircleIndicator pageIndicator;

    @NonNull
    public final ViewPager viewPager;

    private PagerIndicatorBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull CircleIndicator pageIndicator,
        @NonNull ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerIndicatorBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View view = inflater.inflate(LayoutResources.pagerIndicator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PagerIndicatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any id is assigned, so a root of another class throws
            // ClassCastException here. The error path below is reached only after id has been set.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = IdRes.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                id = IdRes.pageIndicator;
                CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
                if (pageIndicator != null) {
                    // Arguments follow the constructor order (root, content layout, indicator,
                    // pager), which differs from the lookup order.
                    return new PagerIndicatorBinding((ConstraintLayout) rootView, contentLayout, pageIndicator, viewPager);
                }
            }
        }
        // Example: a layout with a pager but no IdRes.pageIndicator child leaves id at that value,
        // and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
