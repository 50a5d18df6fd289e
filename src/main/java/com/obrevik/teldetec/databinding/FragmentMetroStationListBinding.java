package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Metro station list under pull-to-refresh, with an empty-state text. */
public final class FragmentMetroStationListBinding implements ViewBinding {
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;
  public final android.widget.TextView noMetroStationView;
  public final androidx.recyclerview.widget.RecyclerView metroStationListRecyclerView;

  private FragmentMetroStationListBinding(View root) {
    rootView = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root;
    noMetroStationView = root.findViewById(R.id.noMetroStationView);
    metroStationListRecyclerView = root.findViewById(R.id.metroStationListRecyclerView);
  }

  @Override
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentMetroStationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_metro_station_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentMetroStationListBinding(root);
  }

  public static FragmentMetroStationListBinding bind(View root) {
    return new FragmentMetroStationListBinding(root);
  }
}
