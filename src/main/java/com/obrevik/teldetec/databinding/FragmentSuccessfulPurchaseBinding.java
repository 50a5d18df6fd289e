package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Successful purchase: product, quantity, total and the purchase id. */
public final class FragmentSuccessfulPurchaseBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView bodyText;
  public final android.widget.TextView authorText;
  public final android.widget.TextView titleText;
  public final android.widget.TextView tagText;
  public final android.widget.TextView sourceText;
  public final android.widget.Button actionButton;

  private FragmentSuccessfulPurchaseBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    bodyText = root.findViewById(R.id.bodyText);
    authorText = root.findViewById(R.id.authorText);
    titleText = root.findViewById(R.id.titleText);
    tagText = root.findViewById(R.id.tagText);
    sourceText = root.findViewById(R.id.sourceText);
    actionButton = root.findViewById(R.id.actionButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSuccessfulPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_successful_purchase, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentSuccessfulPurchaseBinding(root);
  }

  public static FragmentSuccessfulPurchaseBinding bind(View root) {
    return new FragmentSuccessfulPurchaseBinding(root);
  }
}
