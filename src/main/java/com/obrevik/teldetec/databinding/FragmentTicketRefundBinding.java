package com.obrevik.teldetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the refund result: an icon, a title, a message and one button. */
public final class FragmentTicketRefundBinding implements ViewBinding {
  private final View rootView;
  public final ImageView iconImage;
  public final TextView subtitleText;
  public final TextView titleText;
  public final Button primaryButton;

  private FragmentTicketRefundBinding(View root) {
    rootView = root;
    iconImage = root.findViewById(R.id.iconImage);
    subtitleText = root.findViewById(R.id.subtitleText);
    titleText = root.findViewById(R.id.titleText);
    primaryButton = root.findViewById(R.id.primaryButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentTicketRefundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_refund, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentTicketRefundBinding(root);
  }
}
