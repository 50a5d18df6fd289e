package com.obrevik.step2stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the Step2Stop done screen (layout fragment_step2stop_completed). */
public final class FragmentStep2stopCompletedBinding implements ViewBinding {
  private final View rootView;

  public final android.widget.Button actionButton;

  private FragmentStep2stopCompletedBinding(View rootView, android.widget.Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentStep2stopCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step2stop_completed, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentStep2stopCompletedBinding(root, (android.widget.Button) root.findViewById(R.id.action_button));
  }
}
