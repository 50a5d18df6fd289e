/*
 * Binds the map-and-list layout: a map view, two swipe-refresh containers with their lists, a
 * coordinator, header text and image, an empty-state text and a bottom panel. inflate builds the
 * layout and passes its root to bind. bind looks up thirteen required children in order and throws
 * for the first one missing. The root ConstraintLayout fills both root and contentLayout. Every
 * field is set once in the private constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import app.R;

public final class MapListBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout bottomLayout;
    public final CoordinatorLayout coordinator;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final FrameLayout frame;
    public final ImageView image;
    public final TextView emptyText;
    public final SwipeRefreshLayout refreshLayout;
    public final MapView mapView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout secondRefresh;
    public final RecyclerView secondList;

    /**
     * The parameter order differs from the field order, and several parameters share a type: two
     * SwipeRefreshLayout, two RecyclerView, three TextView and three ConstraintLayout. bind must
     * pass them in exactly this order, or the wrong view lands in a field without a compile error.
     */
    private MapListBinding(ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, View view, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView, TextView textView2, RecyclerView recyclerView, MapView mapView, SwipeRefreshLayout swipeRefreshLayout, FrameLayout frameLayout, RecyclerView recyclerView2, TextView textView3, SwipeRefreshLayout swipeRefreshLayout2, ConstraintLayout constraintLayout3) {
        this.root = constraintLayout;
        this.coordinator = coordinatorLayout;
        this.divider = view;
        this.contentLayout = constraintLayout2;
        this.image = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.recyclerView = recyclerView;
        this.mapView = mapView;
        this.refreshLayout = swipeRefreshLayout;
        this.frame = frameLayout;
        this.secondList = recyclerView2;
        this.emptyText = textView3;
        this.secondRefresh = swipeRefreshLayout2;
        this.bottomLayout = constraintLayout3;
    }

    public static MapListBinding bind(View view) {
        // id is overwritten before every lookup, so the exception names the view that returned
        // null. For example, if coordinator and divider are found but image is not, the message
        // names R.id.image.
        int id = R.id.coordinator;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
        if (coordinatorLayout != null) {
            id = R.id.divider;
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                // The root cast sits between the divider and image lookups. A root that is not a
                // ConstraintLayout therefore throws ClassCastException only after coordinator and
                // divider have both been found. This one reference later fills both root and
                // contentLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.titleText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.subtitleText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // The recyclerView field is filled from R.id.listRecyclerView, not
                            // R.id.recyclerView.
                            id = R.id.listRecyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.mapView;
                                MapView mapView = (MapView) ViewBindings.findChildViewById(view, id);
                                if (mapView != null) {
                                    // The two SwipeRefreshLayout lookups and the two RecyclerView
                                    // lookups differ only by ID. refreshLayout pairs with the list
                                    // from R.id.listRecyclerView, and secondRefresh is looked up
                                    // separately under R.id.secondRefresh.
                                    id = R.id.refreshLayout;
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                    if (swipeRefreshLayout != null) {
                                        id = R.id.frame;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (frameLayout != null) {
                                            id = R.id.secondList;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (recyclerView2 != null) {
                                                id = R.id.emptyText;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView3 != null) {
                                                    id = R.id.secondRefresh;
                                                    SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                    if (swipeRefreshLayout2 != null) {
                                                        id = R.id.bottomLayout;
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                        if (constraintLayout2 != null) {
                                                            // constraintLayout is passed twice, as root and
                                                            // contentLayout. constraintLayout2, found under
                                                            // R.id.bottomLayout, becomes bottomLayout.
                                                            return new MapListBinding(constraintLayout, coordinatorLayout, findChildViewById, constraintLayout, imageView, textView, textView2, recyclerView, mapView, swipeRefreshLayout, frameLayout, recyclerView2, textView3, swipeRefreshLayout2, constraintLayout2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any of the thirteen lookups returns null. Later lookups never run, so
        // only the first missing ID is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MapListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if given, supplies layout params without attaching. addView then attaches
        // only on request, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.map_list_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view as contentLayout.
        return this.root;
    }
}
