package com.obrevik.nmfrvignette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the purchased vignettes tab: the pull-to-refresh list and its empty label. */
public final class FragmentNmfrValidVignetteListBinding implements ViewBinding {
  private final View rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final TextView info;

  private FragmentNmfrValidVignetteListBinding(View rootView, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, TextView info) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.info = info;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrValidVignetteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_valid_vignette_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrValidVignetteListBinding(root, (SwipeRefreshLayout) root.findViewById(R.id.vignette_refresh_layout), (RecyclerView) root.findViewById(R.id.vignette_recycler_view), (TextView) root.findViewById(R.id.vignette_info));
  }
}
