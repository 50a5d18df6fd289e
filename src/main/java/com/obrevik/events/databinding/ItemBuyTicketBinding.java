package com.obrevik.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.events.R;

/** View binding for item_buy_ticket. */
public final class ItemBuyTicketBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actionText;
  public final TextView valueText;
  public final TextView titleText;

  private ItemBuyTicketBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.actionText = rootView.findViewById(R.id.actionText);
    this.valueText = rootView.findViewById(R.id.valueText);
    this.titleText = rootView.findViewById(R.id.titleText);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBuyTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBuyTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBuyTicketBinding bind(View rootView) {
    return new ItemBuyTicketBinding((LinearLayout) rootView);
  }
}
