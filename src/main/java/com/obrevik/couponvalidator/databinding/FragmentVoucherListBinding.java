package com.obrevik.couponvalidator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the validator's coupon list: a refreshable list, its empty label and the no-permission text. */
public final class FragmentVoucherListBinding implements ViewBinding {
  private final View rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final TextView noVouchersLabel;
  public final TextView permissionDeniedView;

  private FragmentVoucherListBinding(View root) {
    rootView = root;
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    noVouchersLabel = root.findViewById(R.id.noVouchersLabel);
    permissionDeniedView = root.findViewById(R.id.permissionDeniedView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentVoucherListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentVoucherListBinding(root);
  }
}
