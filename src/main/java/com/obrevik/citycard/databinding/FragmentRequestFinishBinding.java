package com.obrevik.citycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the city card application finish screen (layout fragment_request_finish). */
public final class FragmentRequestFinishBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.Button confirmButton;

  private FragmentRequestFinishBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.confirmButton = (android.widget.Button) rootView.findViewById(R.id.confirmButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRequestFinishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRequestFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_finish, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentRequestFinishBinding((android.widget.LinearLayout) root);
  }
}
