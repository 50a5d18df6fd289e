package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of fragment_events_list.xml. */
public final class FragmentEventsListBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView noEventsLabel;
  public final RecyclerView eventsList;

  private FragmentEventsListBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, TextView noEventsLabel, RecyclerView eventsList) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.noEventsLabel = noEventsLabel;
    this.eventsList = eventsList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_events_list, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentEventsListBinding bind(View view) {
    LinearLayout root = (LinearLayout) view;
    return new FragmentEventsListBinding(root, (SwipeRefreshLayout) root.findViewById(R.id.swipeRefresh), (TextView) root.findViewById(R.id.noEventsLabel), (RecyclerView) root.findViewById(R.id.eventsList));
  }
}
