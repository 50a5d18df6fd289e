/*
 * Holds typed references to the views of a layout whose root is a SwipeRefreshLayout, which is
 * also exposed as refreshLayout, with a FrameLayout as its content view. inflate inflates
 * LayoutResources.refreshFrame and delegates to bind. bind looks up a button, a Group, two
 * TextViews and the frame in that order, and builds the object only if all are present; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutResources;

public final class RefreshFrameBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Bound from IdRes.messageGroup.
     */
    @NonNull
    public final Group itemGroup;

    /**
     * Bound from IdRes.messageText.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Bound from IdRes.messageHint.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Bound from IdRes.contentView, which here must hold a FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout frameContainer;

    private RefreshFrameBinding(
        @NonNull SwipeRefreshLayout rootView,
        @NonNull AppCompatButton actionButton,
        @NonNull Group itemGroup,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull FrameLayout frameContainer
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.itemGroup = itemGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.refreshLayout = refreshLayout;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshFrameBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Returns the layout's own root because attach is false. With attachToParent true, a null
        // parent throws NullPointerException at addView.
        View view = inflater.inflate(LayoutResources.refreshFrame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RefreshFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = IdRes.messageGroup;
                Group itemGroup = ViewBindings.findChildViewById(rootView, id);
                if (itemGroup != null) {
                    id = IdRes.messageText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = IdRes.messageHint;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // The root cast happens after four successful lookups, so a root that
                            // is not a SwipeRefreshLayout throws ClassCastException here instead
                            // of the missing-view error.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                            id = IdRes.contentView;
                            // A view under IdRes.contentView that is not a FrameLayout throws
                            // ClassCastException at this assignment rather than yielding null.
                            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                            if (frameContainer != null) {
                                return new RefreshFrameBinding(
                                    (SwipeRefreshLayout) rootView,
                                    actionButton,
                                    itemGroup,
                                    titleText,
                                    subtitleText,
                                    refreshLayout,
                                    frameContainer
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: the button, group and text are present but nothing carries IdRes.messageHint,
        // so id still holds it and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
