package com.obrevik.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrevik.budapest13.R;

/** Binding of the billing list: the pull-to-refresh list, its empty label and the add button. */
public final class FragmentBillingListBinding implements ViewBinding {
  private final View rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView billingDetailsListHolder;
  public final TextView noBillingDetailsLabel;
  public final FloatingActionButton addButton;

  private FragmentBillingListBinding(View rootView) {
    this.rootView = rootView;
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
    this.billingDetailsListHolder = rootView.findViewById(R.id.billingDetailsListHolder);
    this.noBillingDetailsLabel = rootView.findViewById(R.id.noBillingDetailsLabel);
    this.addButton = rootView.findViewById(R.id.addButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentBillingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentBillingListBinding(root);
  }
}
