package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of one ticket list page: the tickets, pulled down to refresh, or a text when there are none. */
public final class FragmentTeldeTecListBinding implements ViewBinding {
  private final View rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final RecyclerView ticketListRecyclerView;
  public final TextView noTicketView;

  private FragmentTeldeTecListBinding(View root) {
    rootView = root;
    refreshLayout = root.findViewById(R.id.refreshLayout);
    ticketListRecyclerView = root.findViewById(R.id.ticketListRecyclerView);
    noTicketView = root.findViewById(R.id.noTicketView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentTeldeTecListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_telde_tec_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentTeldeTecListBinding(root);
  }
}
