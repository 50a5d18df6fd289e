package com.obrevik.nmfrvignette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the vignette payment screen: the web view that shows the payment page. */
public final class FragmentNmfrElsaZaBinding implements ViewBinding {
  private final View rootView;
  public final WebView webView;

  private FragmentNmfrElsaZaBinding(View rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrElsaZaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_elsa_za, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrElsaZaBinding(root, (WebView) root.findViewById(R.id.vignette_payment_web_view));
  }
}
