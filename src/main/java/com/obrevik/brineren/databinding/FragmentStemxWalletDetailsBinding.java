package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import me.relex.circleindicator.CircleIndicator;

/** Binding of fragment_stemx_wallet_details.xml. */
public final class FragmentStemxWalletDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ViewPager viewPager;
  public final CircleIndicator ticketsViewPagerIndicator;

  private FragmentStemxWalletDetailsBinding(LinearLayout rootView, ViewPager viewPager, CircleIndicator ticketsViewPagerIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.ticketsViewPagerIndicator = ticketsViewPagerIndicator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentStemxWalletDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_stemx_wallet_details, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentStemxWalletDetailsBinding bind(View view) {
    LinearLayout root = (LinearLayout) view;
    return new FragmentStemxWalletDetailsBinding(root, (ViewPager) root.findViewById(R.id.viewPager), (CircleIndicator) root.findViewById(R.id.ticketsViewPagerIndicator));
  }
}
