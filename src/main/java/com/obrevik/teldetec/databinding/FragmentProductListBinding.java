package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Product list. */
public final class FragmentProductListBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final androidx.recyclerview.widget.RecyclerView list;

  private FragmentProductListBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    list = root.findViewById(R.id.list);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProductListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentProductListBinding(root);
  }

  public static FragmentProductListBinding bind(View root) {
    return new FragmentProductListBinding(root);
  }
}
