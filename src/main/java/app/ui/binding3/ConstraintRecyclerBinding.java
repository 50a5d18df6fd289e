/*
 * Binds a ConstraintLayout root containing a RecyclerView and a TextView to typed fields. bind
 * finds the list before the text and returns the binding when both exist. Otherwise it throws,
 * naming the first id that came back null.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.DashboardViewIds;
import app.res.LayoutIds;

public final class ConstraintRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    private ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent supplies only layout params; attachToParent true adds the
        // root to parent explicitly and so needs parent non-null.
        var root = inflater.inflate(LayoutIds.constraintRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the exception names it: list present but text missing
        // leaves id at textView.
        int id;
        id = DashboardViewIds.recyclerView;
        var recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = DashboardViewIds.textView;
            var textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is cast only here, after both children were found, so a
                // non-ConstraintLayout root passes the child checks and then fails with
                // ClassCastException.
                return new ConstraintRecyclerBinding((ConstraintLayout) rootView, recyclerView,
                        textView);
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
