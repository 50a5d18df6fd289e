package com.obrevik.lanlato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obrevik.lanlato.R;

/** View binding for fragment_lanla_to: the tab bar over the pager of module screens. */
public final class FragmentLanlaToBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout emptyContainer;

  public final TabLayout tabBar;

  public final View tabBarDivider;

  public final ViewPager2 viewPager;

  private FragmentLanlaToBinding(LinearLayout rootView, LinearLayout emptyContainer,
      TabLayout tabBar, View tabBarDivider, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.tabBar = tabBar;
    this.tabBarDivider = tabBarDivider;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLanlaToBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lanla_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLanlaToBinding bind(View rootView) {
    int id = R.id.emptyContainer;
    LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
    if (emptyContainer != null) {
      id = R.id.tabBar;
      TabLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar != null) {
        id = R.id.tabBarDivider;
        View tabBarDivider = ViewBindings.findChildViewById(rootView, id);
        if (tabBarDivider != null) {
          id = R.id.viewPager;
          ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager != null) {
            return new FragmentLanlaToBinding((LinearLayout) rootView, emptyContainer, tabBar,
                tabBarDivider, viewPager);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
