package com.obrevik.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.events.R;

/** View binding for fragment_ticket_list. */
public final class FragmentTicketListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwipeRefreshLayout refresh;
  public final RecyclerView ticketListHolder;
  public final LinearLayout noTicketsGroup;
  public final Button button;

  private FragmentTicketListBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.refresh = rootView.findViewById(R.id.refresh);
    this.ticketListHolder = rootView.findViewById(R.id.ticketListHolder);
    this.noTicketsGroup = rootView.findViewById(R.id.noTicketsGroup);
    this.button = rootView.findViewById(R.id.button);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTicketListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTicketListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTicketListBinding bind(View rootView) {
    return new FragmentTicketListBinding((LinearLayout) rootView);
  }
}
