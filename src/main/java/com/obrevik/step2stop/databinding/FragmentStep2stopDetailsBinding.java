package com.obrevik.step2stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the Step2Stop balance and history screen (layout fragment_step2stop_details). */
public final class FragmentStep2stopDetailsBinding implements ViewBinding {
  private final View rootView;

  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  public final android.view.View headerFrame;
  public final android.widget.TextView errorLabel;
  public final android.widget.TextView transactionsLabel;
  public final android.widget.TextView noTransactionLabel;
  public final androidx.recyclerview.widget.RecyclerView transactionsContainer;

  private FragmentStep2stopDetailsBinding(View rootView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.view.View headerFrame, android.widget.TextView errorLabel, android.widget.TextView transactionsLabel, android.widget.TextView noTransactionLabel, androidx.recyclerview.widget.RecyclerView transactionsContainer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.headerFrame = headerFrame;
    this.errorLabel = errorLabel;
    this.transactionsLabel = transactionsLabel;
    this.noTransactionLabel = noTransactionLabel;
    this.transactionsContainer = transactionsContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentStep2stopDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step2stop_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentStep2stopDetailsBinding(root, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.refresh_layout), (android.view.View) root.findViewById(R.id.header_frame), (android.widget.TextView) root.findViewById(R.id.error_label), (android.widget.TextView) root.findViewById(R.id.transactions_label), (android.widget.TextView) root.findViewById(R.id.no_transaction_label), (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.transactions_container));
  }
}
