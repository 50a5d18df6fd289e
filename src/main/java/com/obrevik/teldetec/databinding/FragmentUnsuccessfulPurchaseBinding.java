package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Failed purchase: the transaction result and the payment id. */
public final class FragmentUnsuccessfulPurchaseBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView bodyText;
  public final android.widget.TextView authorText;
  public final android.widget.TextView dateText;
  public final android.widget.Button actionButton;

  private FragmentUnsuccessfulPurchaseBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    bodyText = root.findViewById(R.id.bodyText);
    authorText = root.findViewById(R.id.authorText);
    dateText = root.findViewById(R.id.dateText);
    actionButton = root.findViewById(R.id.actionButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentUnsuccessfulPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unsuccessful_purchase, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentUnsuccessfulPurchaseBinding(root);
  }

  public static FragmentUnsuccessfulPurchaseBinding bind(View root) {
    return new FragmentUnsuccessfulPurchaseBinding(root);
  }
}
