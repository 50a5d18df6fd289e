package com.obrevik.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.events.R;

/** View binding for ticket_buy_web_view. */
public final class TicketBuyWebViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final WebView webView;

  private TicketBuyWebViewBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.webView = rootView.findViewById(R.id.webView);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketBuyWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketBuyWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_buy_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketBuyWebViewBinding bind(View rootView) {
    return new TicketBuyWebViewBinding((FrameLayout) rootView);
  }
}
