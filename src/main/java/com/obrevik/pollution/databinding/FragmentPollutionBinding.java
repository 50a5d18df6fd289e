package com.obrevik.pollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.pollution.R;

/** Binding of the air quality screen; its root is the pull-to-refresh layout. */
public final class FragmentPollutionBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;
  public final TextView dateText, stationText;
  public final GridLayout valuesGrid;

  private FragmentPollutionBinding(View root) {
    rootView = (SwipeRefreshLayout) root;
    dateText = root.findViewById(R.id.dateText);
    stationText = root.findViewById(R.id.stationText);
    valuesGrid = root.findViewById(R.id.valuesGrid);
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentPollutionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pollution, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentPollutionBinding(root);
  }
}
