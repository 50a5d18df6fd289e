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

/**
 * View binding for fragment_government_list: the service list, and the places map with its bottom sheet of places.
 */
public final class FragmentGovernmentListBinding implements ViewBinding {
    private final FrameLayout root;
    public final MapView placesMap;
    public final CoordinatorLayout bottomSheetContainer;
    public final ConstraintLayout bottomSheet;
    public final SwipeRefreshLayout servicesSwipeContainer;
    public final RecyclerView serviceListHolder;
    public final TextView noServicesLabel;
    public final View pull;
    public final ImageView iconBack;
    public final TextView serviceNameLabel;
    public final View divider;
    public final SwipeRefreshLayout placesSwipeContainer;
    public final RecyclerView placeListHolder;
    public final TextView noPlacesLabel;

    private FragmentGovernmentListBinding(FrameLayout root, MapView placesMap, CoordinatorLayout bottomSheetContainer, ConstraintLayout bottomSheet, SwipeRefreshLayout servicesSwipeContainer, RecyclerView serviceListHolder, TextView noServicesLabel, View pull, ImageView iconBack, TextView serviceNameLabel, View divider, SwipeRefreshLayout placesSwipeContainer, RecyclerView placeListHolder, TextView noPlacesLabel) {
        this.root = root;
        this.placesMap = placesMap;
        this.bottomSheetContainer = bottomSheetContainer;
        this.bottomSheet = bottomSheet;
        this.servicesSwipeContainer = servicesSwipeContainer;
        this.serviceListHolder = serviceListHolder;
        this.noServicesLabel = noServicesLabel;
        this.pull = pull;
        this.iconBack = iconBack;
        this.serviceNameLabel = serviceNameLabel;
        this.divider = divider;
        this.placesSwipeContainer = placesSwipeContainer;
        this.placeListHolder = placeListHolder;
        this.noPlacesLabel = noPlacesLabel;
    }

    public static FragmentGovernmentListBinding bind(View view) {
        int id;
        id = R.id.placesMap;
        MapView placesMap = (MapView) ViewBindings.findChildViewById(view, id);
        if (placesMap == null) throw missing(view, id);
        id = R.id.bottomSheetContainer;
        CoordinatorLayout bottomSheetContainer = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
        if (bottomSheetContainer == null) throw missing(view, id);
        id = R.id.bottomSheet;
        ConstraintLayout bottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (bottomSheet == null) throw missing(view, id);
        id = R.id.servicesSwipeContainer;
        SwipeRefreshLayout servicesSwipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
        if (servicesSwipeContainer == null) throw missing(view, id);
        id = R.id.serviceListHolder;
        RecyclerView serviceListHolder = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (serviceListHolder == null) throw missing(view, id);
        id = R.id.noServicesLabel;
        TextView noServicesLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (noServicesLabel == null) throw missing(view, id);
        id = R.id.pull;
        View pull = ViewBindings.findChildViewById(view, id);
        if (pull == null) throw missing(view, id);
        id = R.id.iconBack;
        ImageView iconBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconBack == null) throw missing(view, id);
        id = R.id.serviceNameLabel;
        TextView serviceNameLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (serviceNameLabel == null) throw missing(view, id);
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) throw missing(view, id);
        id = R.id.placesSwipeContainer;
        SwipeRefreshLayout placesSwipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
        if (placesSwipeContainer == null) throw missing(view, id);
        id = R.id.placeListHolder;
        RecyclerView placeListHolder = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (placeListHolder == null) throw missing(view, id);
        id = R.id.noPlacesLabel;
        TextView noPlacesLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (noPlacesLabel == null) throw missing(view, id);
        return new FragmentGovernmentListBinding((FrameLayout) view, placesMap, bottomSheetContainer, bottomSheet, servicesSwipeContainer, serviceListHolder, noServicesLabel, pull, iconBack, serviceNameLabel, divider, placesSwipeContainer, placeListHolder, noPlacesLabel);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentGovernmentListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_government_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
