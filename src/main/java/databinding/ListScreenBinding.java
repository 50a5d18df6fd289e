/*
 * Binds the list screen, whose root is a SwipeRefreshLayout: bind finds the add button, item list
 * and empty-state text by id and reuses the root itself as refreshLayout. The first missing id
 * ends the search and is reported by resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.billing3.IdRes;
import app.billing3.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;

    public final FloatingActionButton addButton;

    public final TextView emptyText;

    public final RecyclerView itemList;

    public final SwipeRefreshLayout refreshLayout;

    private ListScreenBinding(SwipeRefreshLayout rootView, FloatingActionButton addButton,
            RecyclerView itemList, TextView emptyText, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens through addView when
        // requested, and then needs a non-null parent.
        View root = inflater.inflate(LayoutRes.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups stop at the first absent id: with add_button missing, item_list and
            // empty_text are not searched and add_button is named.
            id = IdRes.add_button;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = IdRes.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = IdRes.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // refreshLayout is the root cast, so it and getRoot return the same object. A root of
            // any other type throws ClassCastException, and only after all three ids were found.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            return new ListScreenBinding((SwipeRefreshLayout) rootView, addButton, itemList,
                    emptyText, refreshLayout);
        }
        // id still holds the value of the failed lookup; getResourceName maps it to the
        // package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
