package com.obrevik.galbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_parking_list.xml. */
public final class FragmentParkingListBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView noParkingLabel;
  public final androidx.recyclerview.widget.RecyclerView parkingListHolder;

  private FragmentParkingListBinding(android.widget.LinearLayout root) {
    rootView = root;
    noParkingLabel = root.findViewById(R.id.noParkingLabel);
    parkingListHolder = root.findViewById(R.id.parkingListHolder);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentParkingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentParkingListBinding bind(View root) {
    return new FragmentParkingListBinding((android.widget.LinearLayout) root);
  }
}
