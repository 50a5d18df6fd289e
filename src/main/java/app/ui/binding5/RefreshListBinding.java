/*
 * Holds typed references to the views of a layout whose root is a SwipeRefreshLayout, also exposed
 * as refreshLayout, with a RecyclerView as its content view. inflate inflates
 * LayoutResources.refreshList and delegates to bind. bind looks up a button, a Group, two
 * TextViews and the list in that order, and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class RefreshListBinding implements ViewBinding {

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
    public final TextView subtitleText;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Bound from IdRes.contentView, which must hold a RecyclerView or a subclass of it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from IdRes.messageHint.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The parameter list puts subtitleText before titleText, and bind passes its values
     * positionally in that same order.
     */
    private RefreshListBinding(
        @NonNull SwipeRefreshLayout rootView,
        @NonNull AppCompatButton actionButton,
        @NonNull Group itemGroup,
        @NonNull TextView subtitleText,
        @NonNull TextView titleText,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.itemGroup = itemGroup;
        this.subtitleText = subtitleText;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Returns the layout's own root because attach is false. With attachToParent true, a null
        // parent throws NullPointerException at addView.
        View view = inflater.inflate(LayoutResources.refreshList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = IdRes.messageGroup;
                Group itemGroup = ViewBindings.findChildViewById(rootView, id);
                if (itemGroup != null) {
                    id = IdRes.messageText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = IdRes.messageHint;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The root is cast only after the four child lookups succeed, so a
                            // root of another class throws ClassCastException here rather than
                            // producing a missing-id message.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                            id = IdRes.contentView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                return new RefreshListBinding(
                                    (SwipeRefreshLayout) rootView,
                                    actionButton,
                                    itemGroup,
                                    subtitleText,
                                    titleText,
                                    refreshLayout,
                                    recyclerView
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: the button is found but nothing carries IdRes.messageGroup, so id keeps that
        // value and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
