package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;

/** Binding of fragment_events_ticket_list.xml. */
public final class FragmentEventsTicketListBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final Group noTicketsGroup;
  public final MaterialButton actionButton;
  public final RecyclerView ticketListHolder;

  private FragmentEventsTicketListBinding(LinearLayout rootView, SwipeRefreshLayout refreshLayout, Group noTicketsGroup, MaterialButton actionButton, RecyclerView ticketListHolder) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.noTicketsGroup = noTicketsGroup;
    this.actionButton = actionButton;
    this.ticketListHolder = ticketListHolder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventsTicketListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_events_ticket_list, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentEventsTicketListBinding bind(View view) {
    LinearLayout root = (LinearLayout) view;
    return new FragmentEventsTicketListBinding(root, (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout), (Group) root.findViewById(R.id.noTicketsGroup), (MaterialButton) root.findViewById(R.id.actionButton), (RecyclerView) root.findViewById(R.id.ticketListHolder));
  }
}
