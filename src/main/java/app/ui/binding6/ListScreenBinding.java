/*
 * Binds the Layouts.listScreen layout, whose root is a SwipeRefreshLayout holding a floating
 * action button, an empty-state text view and a RecyclerView. inflate builds the tree, then calls
 * bind. bind looks up the three children by id and fills the binding, or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import resources.LayoutIds;
import resources.Layouts;

public final class ListScreenBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;

    public final FloatingActionButton fab;

    public final TextView emptyText;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    private ListScreenBinding(SwipeRefreshLayout rootView,
                              FloatingActionButton fab, TextView emptyText,
                              RecyclerView recyclerView,
                              SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.fab = fab;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it while
        // attachToRoot stays false. addView runs only when attachToParent is true, and then parent
        // must be non-null.
        View root = inflater.inflate(Layouts.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        int id;
        // The lookup order fab, emptyText, recyclerView decides which id is reported when several
        // are missing.
        missingId: {
            id = LayoutIds.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = LayoutIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = LayoutIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // the root view is the refresh layout itself
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            // getRoot() and refreshLayout return the same object; the casts throw
            // ClassCastException if the root is not a SwipeRefreshLayout.
            return new ListScreenBinding((SwipeRefreshLayout) rootView, fab, emptyText, recyclerView,
                    refreshLayout);
        }
        // Example: with fab present but emptyText absent, id equals LayoutIds.emptyText and the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
