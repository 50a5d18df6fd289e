/*
 * Binds a map-and-list layout whose root is a ConstraintLayout. bind() looks up nine children in
 * order: coordinator, title, results list, map, map container, search input, search layout, bottom
 * layout and refresh layout. It stops at the first missing one with an exception naming its ID.
 * The root is cast partway through and exposed both as the private root and as contentLayout.
 * inflate() creates the layout from Layouts.mapList and delegates to bind().
 */
package places.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import places.resources.Ids;
import places.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapListBinding implements ViewBinding {

    public final CoordinatorLayout coordinator;

    /**
     * Set from the view with ID listTitleText.
     */
    public final TextView titleText;

    public final RecyclerView resultsList;

    /**
     * The same object as the root, not a separately looked-up child.
     */
    public final ConstraintLayout contentLayout;

    public final MapView mapView;

    public final FrameLayout mapContainer;

    public final TextInputEditText searchInput;

    public final TextInputLayout searchLayout;

    /**
     * Set from the view with ID bottomLayout.
     */
    public final ConstraintLayout footerLayout;

    public final SwipeRefreshLayout refreshLayout;

    private final ConstraintLayout rootView;

    /**
     * The first and fifth parameters receive the same root view from bind().
     */
    private MapListBinding(ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, TextView textView, RecyclerView recyclerView, ConstraintLayout constraintLayout2, MapView mapView, FrameLayout frameLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ConstraintLayout constraintLayout3, SwipeRefreshLayout swipeRefreshLayout) {
        rootView = constraintLayout;
        this.coordinator = coordinatorLayout;
        this.titleText = textView;
        this.resultsList = recyclerView;
        this.contentLayout = constraintLayout2;
        this.mapView = mapView;
        this.mapContainer = frameLayout;
        this.searchInput = textInputEditText;
        this.searchLayout = textInputLayout;
        this.footerLayout = constraintLayout3;
        this.refreshLayout = swipeRefreshLayout;
    }

    /**
     * The view must be a ConstraintLayout. i is updated before each lookup so the exception names
     * the first child not found. Example: if the refresh layout is absent, the first eight lookups
     * pass and i = Ids.refreshLayout at the throw.
     */
    public static MapListBinding bind(View view) {
        int i = Ids.coordinator;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
        if (coordinatorLayout != null) {
            i = Ids.listTitleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = Ids.resultsList;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    // The cast runs after three lookups succeed. A non-ConstraintLayout root
                    // throws ClassCastException here, before the map and the remaining children
                    // are checked.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = Ids.mapView;
                    // A MapView found here is only stored. Nothing in this class calls its
                    // lifecycle methods.
                    MapView mapView = (MapView) ViewBindings.findChildViewById(view, i);
                    if (mapView != null) {
                        i = Ids.mapContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = Ids.searchInput;
                            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                            if (textInputEditText != null) {
                                i = Ids.searchLayout;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                if (textInputLayout != null) {
                                    i = Ids.bottomLayout;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout2 != null) {
                                        i = Ids.refreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                                        if (swipeRefreshLayout != null) {
                                            // The root appears twice, as root and as
                                            // contentLayout.
                                            return new MapListBinding(constraintLayout, coordinatorLayout, textView, recyclerView, constraintLayout, mapView, frameLayout, textInputEditText, textInputLayout,constraintLayout2, swipeRefreshLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the nine lookups returned null. getResourceName converts the
        // int ID to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Uses a non-attaching inflate so the parent only supplies layout parameters. The explicit
     * addView requires a non-null parent when attachToParent is true.
     */
    public static MapListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(Layouts.mapList, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
