package com.obrevik.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the fragment_coupon_request_tc layout. */
public final class FragmentCouponRequestTcBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final WebView webView;
  public final CheckBox acceptTCCheckbox;
  public final Button requestCouponButton;

  private FragmentCouponRequestTcBinding(LinearLayout root) {
    rootView = root;
    webView = root.findViewById(R.id.webView);
    acceptTCCheckbox = root.findViewById(R.id.acceptTCCheckbox);
    requestCouponButton = root.findViewById(R.id.requestCouponButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCouponRequestTcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_request_tc, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentCouponRequestTcBinding((LinearLayout) root);
  }
}
