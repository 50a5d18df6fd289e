package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of fragment_events_featured_list.xml. */
public final class FragmentEventsFeaturedListBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final FrameLayout contentFrame;
  public final RecyclerView primaryList;
  public final Group capitalFeaturedGroup;
  public final RecyclerView normalFeaturedContainer;

  private FragmentEventsFeaturedListBinding(LinearLayout rootView, SwipeRefreshLayout refreshLayout, FrameLayout contentFrame, RecyclerView primaryList, Group capitalFeaturedGroup, RecyclerView normalFeaturedContainer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.contentFrame = contentFrame;
    this.primaryList = primaryList;
    this.capitalFeaturedGroup = capitalFeaturedGroup;
    this.normalFeaturedContainer = normalFeaturedContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventsFeaturedListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_events_featured_list, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentEventsFeaturedListBinding bind(View view) {
    LinearLayout root = (LinearLayout) view;
    return new FragmentEventsFeaturedListBinding(root, (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout), (FrameLayout) root.findViewById(R.id.contentFrame), (RecyclerView) root.findViewById(R.id.primaryList), (Group) root.findViewById(R.id.capitalFeaturedGroup), (RecyclerView) root.findViewById(R.id.normalFeaturedContainer));
  }
}
