package com.obrevik.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the fragment_coupon_request_completed layout. */
public final class FragmentCouponRequestCompletedBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button doneButton;

  private FragmentCouponRequestCompletedBinding(LinearLayout root) {
    rootView = root;
    doneButton = root.findViewById(R.id.doneButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCouponRequestCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_request_completed, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentCouponRequestCompletedBinding((LinearLayout) root);
  }
}
