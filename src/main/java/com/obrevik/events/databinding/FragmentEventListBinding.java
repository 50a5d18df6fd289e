package com.obrevik.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrevik.events.R;

/** View binding for fragment_event_list: the search bar over the map and the event list sheet. */
public final class FragmentEventListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final TextInputLayout searchWrapper;

  public final TextInputEditText search;

  public final CoordinatorLayout coordinator;

  public final MapView eventsMap;

  public final ConstraintLayout content;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView eventListHolder;

  public final TextView errorMessageTextView;

  private FragmentEventListBinding(LinearLayout rootView, TextInputLayout searchWrapper,
      TextInputEditText search, CoordinatorLayout coordinator, MapView eventsMap,
      ConstraintLayout content, SwipeRefreshLayout swipeRefresh, RecyclerView eventListHolder,
      TextView errorMessageTextView) {
    this.rootView = rootView;
    this.container = rootView;
    this.searchWrapper = searchWrapper;
    this.search = search;
    this.coordinator = coordinator;
    this.eventsMap = eventsMap;
    this.content = content;
    this.swipeRefresh = swipeRefresh;
    this.eventListHolder = eventListHolder;
    this.errorMessageTextView = errorMessageTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventListBinding bind(View rootView) {
    int[] ids = {R.id.searchWrapper, R.id.search, R.id.coordinator, R.id.eventsMap, R.id.content,
        R.id.swipeRefresh, R.id.eventListHolder, R.id.errorMessageTextView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentEventListBinding((LinearLayout) rootView, (TextInputLayout) views[0],
        (TextInputEditText) views[1], (CoordinatorLayout) views[2], (MapView) views[3],
        (ConstraintLayout) views[4], (SwipeRefreshLayout) views[5], (RecyclerView) views[6],
        (TextView) views[7]);
  }
}
