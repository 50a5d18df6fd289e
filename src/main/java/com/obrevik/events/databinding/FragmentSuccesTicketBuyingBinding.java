package com.obrevik.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.events.R;

/** View binding for fragment_succes_ticket_buying. */
public final class FragmentSuccesTicketBuyingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button firstButton;
  public final Button showTickets;

  private FragmentSuccesTicketBuyingBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.firstButton = rootView.findViewById(R.id.firstButton);
    this.showTickets = rootView.findViewById(R.id.showTickets);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSuccesTicketBuyingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSuccesTicketBuyingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_succes_ticket_buying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSuccesTicketBuyingBinding bind(View rootView) {
    return new FragmentSuccesTicketBuyingBinding((LinearLayout) rootView);
  }
}
