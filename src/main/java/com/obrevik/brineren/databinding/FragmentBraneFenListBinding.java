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

/** Binding of fragment_brane_fen_list.xml. */
public final class FragmentBraneFenListBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final Group noNftsGroup;
  public final MaterialButton actionButton;
  public final RecyclerView ticketListHolder;

  private FragmentBraneFenListBinding(LinearLayout rootView, SwipeRefreshLayout refreshLayout, Group noNftsGroup, MaterialButton actionButton, RecyclerView ticketListHolder) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.noNftsGroup = noNftsGroup;
    this.actionButton = actionButton;
    this.ticketListHolder = ticketListHolder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBraneFenListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_brane_fen_list, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentBraneFenListBinding bind(View view) {
    LinearLayout root = (LinearLayout) view;
    return new FragmentBraneFenListBinding(root, (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout), (Group) root.findViewById(R.id.noNftsGroup), (MaterialButton) root.findViewById(R.id.actionButton), (RecyclerView) root.findViewById(R.id.ticketListHolder));
  }
}
