package com.obrevik.nmfrvignette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the failed payment screen: the result, the payment id and the retry button. */
public final class FragmentNmfrVignetteUnsuccessfulPurchaseBinding implements ViewBinding {
  private final View rootView;
  public final TextView footerView;
  public final TextView subtitleView;
  public final Button actionButton;

  private FragmentNmfrVignetteUnsuccessfulPurchaseBinding(View rootView, TextView footerView, TextView subtitleView, Button actionButton) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrVignetteUnsuccessfulPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_vignette_unsuccessful_purchase, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrVignetteUnsuccessfulPurchaseBinding(root, (TextView) root.findViewById(R.id.vignette_failed_footer), (TextView) root.findViewById(R.id.vignette_failed_subtitle), (Button) root.findViewById(R.id.vignette_failed_retry));
  }
}
