package com.obrevik.galbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_payment.xml. */
public final class FragmentPaymentBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final app.binding2.ExpirationTimerBinding expirationTimer;
  public final android.widget.TextView loadingText;
  public final android.webkit.WebView webView;

  private FragmentPaymentBinding(android.widget.LinearLayout root) {
    rootView = root;
    expirationTimer = app.binding2.ExpirationTimerBinding.bind(root.findViewById(R.id.paymentExpirationTimer));
    loadingText = root.findViewById(R.id.paymentLoadingText);
    webView = root.findViewById(R.id.paymentWebView);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentPaymentBinding bind(View root) {
    return new FragmentPaymentBinding((android.widget.LinearLayout) root);
  }
}
