package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Payment page in a web view, with a waiting text. */
public final class FragmentTicketPaymentBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView loadingText;
  public final android.webkit.WebView webView;

  private FragmentTicketPaymentBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    loadingText = root.findViewById(R.id.loadingText);
    webView = root.findViewById(R.id.webView);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTicketPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_payment, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentTicketPaymentBinding(root);
  }

  public static FragmentTicketPaymentBinding bind(View root) {
    return new FragmentTicketPaymentBinding(root);
  }
}
