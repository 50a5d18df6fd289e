package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.chip.Chip;
import com.obrevik.budapest13.R;

/** Binding of the ticket start screen: three chips above the pages of ticket lists, and a buy button. */
public final class FragmentTicketStartBinding implements ViewBinding {
  private final View rootView;
  public final Chip chipFavorites;
  public final Chip chipRecent;
  public final Chip chipAll;
  public final ViewPager2 pager;
  public final Button addButton;

  private FragmentTicketStartBinding(View root) {
    rootView = root;
    chipFavorites = root.findViewById(R.id.chipFavorites);
    chipRecent = root.findViewById(R.id.chipRecent);
    chipAll = root.findViewById(R.id.chipAll);
    pager = root.findViewById(R.id.pager);
    addButton = root.findViewById(R.id.addButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentTicketStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_start, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentTicketStartBinding(root);
  }
}
