package com.obrevik.couponvalidator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of a coupon's usage statistics: the summary panel over the redemption history list. */
public final class FragmentVoucherStatsBinding implements ViewBinding {
  private final View rootView;
  public final ConstraintLayout actionLayout;
  public final TextView actionText;
  public final TextView voucherDiscountValue;
  public final TextView priceText;
  public final TextView voucherTotalValue;
  public final TextView revealHistoryLabel;
  public final ImageView revealHistoryButton;
  public final View dividerView;
  public final RecyclerView recyclerView;

  private FragmentVoucherStatsBinding(View root) {
    rootView = root;
    actionLayout = root.findViewById(R.id.actionLayout);
    actionText = root.findViewById(R.id.actionText);
    voucherDiscountValue = root.findViewById(R.id.voucherDiscountValue);
    priceText = root.findViewById(R.id.priceText);
    voucherTotalValue = root.findViewById(R.id.voucherTotalValue);
    revealHistoryLabel = root.findViewById(R.id.revealHistoryLabel);
    revealHistoryButton = root.findViewById(R.id.revealHistoryButton);
    dividerView = root.findViewById(R.id.dividerView);
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentVoucherStatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_stats, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentVoucherStatsBinding(root);
  }
}
