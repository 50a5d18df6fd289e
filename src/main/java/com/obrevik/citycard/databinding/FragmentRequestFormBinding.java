package com.obrevik.citycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the city card application form (layout fragment_request_form). */
public final class FragmentRequestFormBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final com.stepstone.stepper.StepperLayout stepper;

  private FragmentRequestFormBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.stepper = (com.stepstone.stepper.StepperLayout) rootView.findViewById(R.id.stepper);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRequestFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRequestFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_form, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentRequestFormBinding((android.widget.LinearLayout) root);
  }
}
