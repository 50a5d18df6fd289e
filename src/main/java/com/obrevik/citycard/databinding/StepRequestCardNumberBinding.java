package com.obrevik.citycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the card number step (layout step_request_card_number). */
public final class StepRequestCardNumberBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final com.google.android.material.textfield.TextInputLayout enrollCurrentCardNumberWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollCurrentCardNumber;

  private StepRequestCardNumberBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.enrollCurrentCardNumberWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollCurrentCardNumberWrapper);
    this.enrollCurrentCardNumber = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollCurrentCardNumber);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static StepRequestCardNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StepRequestCardNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_request_card_number, parent, false);
    if (attachToParent) parent.addView(root);
    return new StepRequestCardNumberBinding((android.widget.LinearLayout) root);
  }
}
