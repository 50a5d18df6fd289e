package com.obrevik.messaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the message screen: sender, date, title, text and the delete button. */
public final class FragmentMessageDetailsBinding implements ViewBinding {
  private final View rootView;
  public final TextView senderText;
  public final TextView dateText;
  public final TextView titleText;
  public final TextView messageText;
  public final Button detailsButton;

  private FragmentMessageDetailsBinding(View rootView, TextView senderText, TextView dateText, TextView titleText, TextView messageText, Button detailsButton) {
    this.rootView = rootView;
    this.senderText = senderText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.messageText = messageText;
    this.detailsButton = detailsButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentMessageDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentMessageDetailsBinding(root, (TextView) root.findViewById(R.id.senderText), (TextView) root.findViewById(R.id.dateText), (TextView) root.findViewById(R.id.titleText), (TextView) root.findViewById(R.id.messageText), (Button) root.findViewById(R.id.detailsButton));
  }
}
