/*
 * Binds a SwipeRefreshLayout root containing a NestedScrollView and a LinearLayout to typed
 * fields. bind finds the scroll view, casts the root, then finds the content layout. It throws a
 * NullPointerException that names the first missing id. getRoot() and refreshLayout are the same
 * root object.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DashboardViewIds;
import app.res.LayoutIds;

public final class SwipeRefreshBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout contentLayout;

    private SwipeRefreshBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attachToParent true adds the
        // root through addView afterwards and needs a non-null parent.
        var root = inflater.inflate(LayoutIds.swipeRefresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRefreshBinding bind(@NonNull View rootView) {
        // id follows each lookup so the exception names the failing view; scroll view found but
        // content layout missing leaves id at DashboardViewIds.contentLayout.
        int id;
        id = DashboardViewIds.scrollView;
        var scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (scrollView != null) {
            // Cast reached only once the scroll view exists; the cast root is then passed as both
            // rootView and refreshLayout.
            var refreshLayout = (SwipeRefreshLayout) rootView;
            id = DashboardViewIds.contentLayout;
            var contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                return new SwipeRefreshBinding(refreshLayout, scrollView,
                        refreshLayout, contentLayout);
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
