package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of stemx_ticket_details_item.xml: one ticket page, the ticket card included as ticketLayout. */
public final class StemxTicketDetailsItemBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final StemxTicketContentBinding ticketLayout;

  private StemxTicketDetailsItemBinding(FrameLayout rootView, StemxTicketContentBinding ticketLayout) {
    this.rootView = rootView;
    this.ticketLayout = ticketLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StemxTicketDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.stemx_ticket_details_item, parent, false);
    if (attachToParent) parent.addView(view);
    FrameLayout root = (FrameLayout) view;
    return new StemxTicketDetailsItemBinding(root, StemxTicketContentBinding.bind(root.findViewById(R.id.ticketLayout)));
  }
}
