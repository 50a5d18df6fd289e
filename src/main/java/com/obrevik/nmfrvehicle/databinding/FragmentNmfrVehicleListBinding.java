package com.obrevik.nmfrvehicle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrevik.nmfrvehicle.R;

/** Binding of the vehicle list screen. */
public final class FragmentNmfrVehicleListBinding implements ViewBinding {
  private final View rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final View noVehicleView;
  public final FloatingActionButton fab;

  private FragmentNmfrVehicleListBinding(View root) {
    rootView = root;
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    noVehicleView = root.findViewById(R.id.noVehicleView);
    fab = root.findViewById(R.id.fab);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrVehicleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_vehicle_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrVehicleListBinding(root);
  }
}
