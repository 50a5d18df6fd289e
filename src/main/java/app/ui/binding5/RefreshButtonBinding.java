/*
 * Holds typed references to the views of a layout whose root is a SwipeRefreshLayout, which is
 * also exposed as the public refreshLayout field. inflate inflates LayoutResources.refreshButton
 * and delegates to bind. bind looks up a button, a Group, two TextViews and a RecyclerView in that
 * order, and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutResources;

public final class RefreshButtonBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Bound from IdRes.noticeGroup.
     */
    @NonNull
    public final Group itemGroup;

    /**
     * Bound from IdRes.noticeText.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Bound from IdRes.noticeHint.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Bound from IdRes.contentView, and the view there must be a RecyclerView, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private RefreshButtonBinding(
        @NonNull SwipeRefreshLayout rootView,
        @NonNull AppCompatButton actionButton,
        @NonNull Group itemGroup,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.itemGroup = itemGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshButtonBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only shapes the layout params. Because attach is false, the call returns the
        // layout's own root, and with attachToParent true the parent must be non-null for addView.
        View view = inflater.inflate(LayoutResources.refreshButton, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RefreshButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = IdRes.noticeGroup;
                Group itemGroup = ViewBindings.findChildViewById(rootView, id);
                if (itemGroup != null) {
                    id = IdRes.noticeText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = IdRes.noticeHint;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // The root is cast only after the four child lookups succeed, so a
                            // root of the wrong class surfaces as ClassCastException rather than
                            // as a missing-id message.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                            id = IdRes.contentView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                // The root is passed twice: once as the private root and once as
                                // refreshLayout.
                                return new RefreshButtonBinding(
                                    (SwipeRefreshLayout) rootView,
                                    actionButton,
                                    itemGroup,
                                    titleText,
                                    subtitleText,
                                    refreshLayout,
                                    recyclerView
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: the button is found but nothing carries IdRes.noticeGroup, so id keeps that
        // value and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
