package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Ticket shown for validation. */
public final class FragmentSecretBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout headerContainer;
  public final android.widget.ImageView iconImage;
  public final android.widget.TextView messageText;
  public final android.widget.LinearLayout validityContainer;
  public final android.widget.TextView statusText;
  public final android.widget.TextView detailText;
  public final android.widget.TextView footerText;
  public final android.webkit.WebView contentWebView;
  public final android.widget.Button closeButton;

  private FragmentSecretBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    headerContainer = root.findViewById(R.id.headerContainer);
    iconImage = root.findViewById(R.id.iconImage);
    messageText = root.findViewById(R.id.messageText);
    validityContainer = root.findViewById(R.id.validityContainer);
    statusText = root.findViewById(R.id.statusText);
    detailText = root.findViewById(R.id.detailText);
    footerText = root.findViewById(R.id.footerText);
    contentWebView = root.findViewById(R.id.contentWebView);
    closeButton = root.findViewById(R.id.closeButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSecretBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_secret, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentSecretBinding(root);
  }

  public static FragmentSecretBinding bind(View root) {
    return new FragmentSecretBinding(root);
  }
}
