/*
 * Binds a NestedScrollView root holding two RecyclerViews and two TextViews to typed fields. bind
 * resolves list, title, subtitle and second list in that order. It throws a NullPointerException
 * naming the first id that returns null. Only when all four exist is the root cast and the binding
 * built, and getRoot() returns that scroll view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DashboardViewIds;
import app.res.LayoutIds;

public final class ScrollRecyclerBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final RecyclerView secondListView;

    private ScrollRecyclerBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView listView,
            @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull RecyclerView secondListView) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.secondListView = secondListView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent supplies layout params only; attachment is the
        // explicit addView below, which requires a non-null parent when attachToParent is true.
        var root = inflater.inflate(LayoutIds.scrollRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollRecyclerBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the failure path reads the id that failed: with list,
        // title and subtitle found but no second list, the message names secondListView's
        // resource.
        int id;
        id = DashboardViewIds.listView;
        var listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
            id = DashboardViewIds.titleView;
            var titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = DashboardViewIds.subtitleView;
                var subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = DashboardViewIds.secondListView;
                    var secondListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (secondListView != null) {
                        // The NestedScrollView cast happens only after all four children resolve,
                        // so a wrong root type surfaces as ClassCastException instead of the
                        // missing-view message.
                        return new ScrollRecyclerBinding((NestedScrollView) rootView, listView,
                                titleView, subtitleView, secondListView);
                    }
                }
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
