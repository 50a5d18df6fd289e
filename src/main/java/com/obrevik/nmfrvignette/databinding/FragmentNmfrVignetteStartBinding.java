package com.obrevik.nmfrvignette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.chip.Chip;
import com.obrevik.budapest13.R;

/** Binding of the vignette start screen: the two tab chips above the pager. */
public final class FragmentNmfrVignetteStartBinding implements ViewBinding {
  private final View rootView;
  public final Chip firstChip;
  public final Chip secondChip;
  public final ViewPager2 pager;

  private FragmentNmfrVignetteStartBinding(View rootView, Chip firstChip, Chip secondChip, ViewPager2 pager) {
    this.rootView = rootView;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrVignetteStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_vignette_start, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrVignetteStartBinding(root, (Chip) root.findViewById(R.id.vignette_first_chip), (Chip) root.findViewById(R.id.vignette_second_chip), (ViewPager2) root.findViewById(R.id.vignette_pager));
  }
}
