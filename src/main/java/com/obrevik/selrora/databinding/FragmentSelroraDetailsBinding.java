package com.obrevik.selrora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.selrora.R;

/** Binding of the loyalty card details screen: barcode, number, balance, NFC mark and history. */
public final class FragmentSelroraDetailsBinding implements ViewBinding {
  private final View rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final ImageView trailingIcon;
  public final ImageView barCodeImageView;
  public final View cardNumberBackground;
  public final TextView cardNumber;
  public final TextView closedCardCardNumber;
  public final ImageView cardNumberCopyToClipboardIcon;
  public final ImageView nfcLogo;
  public final TextView cardUsageWarning;
  public final TextView selroRaBalanceLabel;
  public final TextView selroRaBalance;
  public final TextView transactionsLabel;
  public final Button loginForTransactionsButton;
  public final RecyclerView transactionsContainer;

  private FragmentSelroraDetailsBinding(View v) {
    this.rootView = v;
    this.refreshLayout = (SwipeRefreshLayout) v;
    this.trailingIcon = v.findViewById(R.id.trailingIcon);
    this.barCodeImageView = v.findViewById(R.id.barCodeImageView);
    this.cardNumberBackground = v.findViewById(R.id.cardNumberBackground);
    this.cardNumber = v.findViewById(R.id.cardNumber);
    this.closedCardCardNumber = v.findViewById(R.id.closedCardCardNumber);
    this.cardNumberCopyToClipboardIcon = v.findViewById(R.id.cardNumberCopyToClipboardIcon);
    this.nfcLogo = v.findViewById(R.id.nfcLogo);
    this.cardUsageWarning = v.findViewById(R.id.cardUsageWarning);
    this.selroRaBalanceLabel = v.findViewById(R.id.selroRaBalanceLabel);
    this.selroRaBalance = v.findViewById(R.id.selroRaBalance);
    this.transactionsLabel = v.findViewById(R.id.transactionsLabel);
    this.loginForTransactionsButton = v.findViewById(R.id.loginForTransactionsButton);
    this.transactionsContainer = v.findViewById(R.id.transactionsContainer);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentSelroraDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selrora_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentSelroraDetailsBinding(root);
  }
}
