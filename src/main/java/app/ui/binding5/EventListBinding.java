/*
 * Binds an event list layout whose views are inflated straight into a parent supplied by the
 * caller. inflate() attaches the layout to parent and then binds parent itself, so getRoot()
 * returns that parent rather than a view from the layout. bind() requires four views under the
 * root and reports the first one missing by its resource name.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;
import res.LayoutResources;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventListBinding implements ViewBinding {
    /**
     * Unlike the other bindings, the root is a plain View with no ConstraintLayout cast, so bind()
     * accepts any view.
     */
    private final View rootView;

    public final RecyclerView recyclerView;

    public final Group contentGroup;

    public final TextView titleView;

    public final TextView subtitleView;

    private EventListBinding(View rootView, RecyclerView recyclerView, Group contentGroup,
                             TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.contentGroup = contentGroup;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EventListBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        // parent is required here; null fails at once with a NullPointerException whose message is
        // parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so no addView call
        // follows.
        inflater.inflate(LayoutResources.eventList, parent);
        return EventListBinding.bind(parent);
    }

    public static EventListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so the exception below names the view whose lookup
        // broke out of the block.
        missingId: {
            id = IdRes.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdRes.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = IdRes.listTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = IdRes.listSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new EventListBinding(rootView, recyclerView, contentGroup, titleView,
                    subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
