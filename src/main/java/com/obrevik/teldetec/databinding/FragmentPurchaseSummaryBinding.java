package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the purchase summary: product, price, billing profiles and the pay button. */
public final class FragmentPurchaseSummaryBinding implements ViewBinding {
  private final View rootView;
  public final TextView productName;
  public final TextView productPrice;
  public final RadioGroup billingGroup;
  public final Button addBillingButton;
  public final Button payButton;

  private FragmentPurchaseSummaryBinding(View root) {
    rootView = root;
    productName = root.findViewById(R.id.productName);
    productPrice = root.findViewById(R.id.productPrice);
    billingGroup = root.findViewById(R.id.billingGroup);
    addBillingButton = root.findViewById(R.id.addBillingButton);
    payButton = root.findViewById(R.id.payButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentPurchaseSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_summary, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentPurchaseSummaryBinding(root);
  }
}
