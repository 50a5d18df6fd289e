package com.obrevik.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the wallet screen: the tiles below each other, pulled down to refresh. */
public final class FragmentWalletBinding implements ViewBinding {
  private final View rootView;
  public final SwipeRefreshLayout swipeRefresh;
  public final LinearLayout walletItemHolder;
  public final TextView noWalletItemsLabel;

  private FragmentWalletBinding(View root) {
    rootView = root;
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
    walletItemHolder = root.findViewById(R.id.walletItemHolder);
    noWalletItemsLabel = root.findViewById(R.id.noWalletItemsLabel);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentWalletBinding(root);
  }
}
