package com.obrevik.galbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_parking_list_container.xml. */
public final class FragmentParkingListContainerBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.google.android.material.chip.ChipGroup chipGroup;
  public final com.google.android.material.chip.Chip firstChip;
  public final com.google.android.material.chip.Chip secondChip;
  public final android.widget.Button actionButton;
  public final androidx.viewpager2.widget.ViewPager2 pager;

  private FragmentParkingListContainerBinding(android.widget.LinearLayout root) {
    rootView = root;
    chipGroup = root.findViewById(R.id.parkingChipGroup);
    firstChip = root.findViewById(R.id.first_chip);
    secondChip = root.findViewById(R.id.second_chip);
    actionButton = root.findViewById(R.id.parkingListActionButton);
    pager = root.findViewById(R.id.parkingListPager);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentParkingListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_list_container, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentParkingListContainerBinding bind(View root) {
    return new FragmentParkingListContainerBinding((android.widget.LinearLayout) root);
  }
}
