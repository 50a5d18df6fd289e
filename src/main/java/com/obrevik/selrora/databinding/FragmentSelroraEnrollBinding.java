package com.obrevik.selrora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.selrora.R;
import com.stepstone.stepper.StepperLayout;

/** Binding of the card enrolment screen: the stepper with its three steps. */
public final class FragmentSelroraEnrollBinding implements ViewBinding {
  private final View rootView;
  public final StepperLayout stepperLayout;

  private FragmentSelroraEnrollBinding(View v) {
    this.rootView = v;
    this.stepperLayout = v.findViewById(R.id.stepperLayout);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentSelroraEnrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selrora_enroll, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentSelroraEnrollBinding(root);
  }
}
