package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.chip.ChipGroup;

/** Binding of fragment_events_top10.xml. */
public final class FragmentEventsTop10Binding implements ViewBinding {
  private final LinearLayout rootView;
  public final ChipGroup filterChipGroup;
  public final SwipeRefreshLayout refreshLayout;
  public final ProgressBar progress;
  public final TextView noEventsLabel;
  public final RecyclerView eventListHolder;

  private FragmentEventsTop10Binding(LinearLayout rootView, ChipGroup filterChipGroup, SwipeRefreshLayout refreshLayout, ProgressBar progress, TextView noEventsLabel, RecyclerView eventListHolder) {
    this.rootView = rootView;
    this.filterChipGroup = filterChipGroup;
    this.refreshLayout = refreshLayout;
    this.progress = progress;
    this.noEventsLabel = noEventsLabel;
    this.eventListHolder = eventListHolder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventsTop10Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_events_top10, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentEventsTop10Binding bind(View view) {
    LinearLayout root = (LinearLayout) view;
    return new FragmentEventsTop10Binding(root, (ChipGroup) root.findViewById(R.id.filterChipGroup), (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout), (ProgressBar) root.findViewById(R.id.progress), (TextView) root.findViewById(R.id.noEventsLabel), (RecyclerView) root.findViewById(R.id.eventListHolder));
  }
}
