package com.obrevik.messaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the inbox screen: the pull-to-refresh list and its empty label. */
public final class FragmentMessageListBinding implements ViewBinding {
  private final View rootView;
  public final SwipeRefreshLayout srlMessages;
  public final RecyclerView messageListHolder;
  public final TextView noMessagesLabel;

  private FragmentMessageListBinding(View rootView, SwipeRefreshLayout srlMessages, RecyclerView messageListHolder, TextView noMessagesLabel) {
    this.rootView = rootView;
    this.srlMessages = srlMessages;
    this.messageListHolder = messageListHolder;
    this.noMessagesLabel = noMessagesLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentMessageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentMessageListBinding(root, (SwipeRefreshLayout) root.findViewById(R.id.srlMessages), (RecyclerView) root.findViewById(R.id.messageListHolder), (TextView) root.findViewById(R.id.noMessagesLabel));
  }
}
