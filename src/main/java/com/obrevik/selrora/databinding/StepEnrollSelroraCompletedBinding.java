package com.obrevik.selrora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.selrora.R;

/** Binding of the last enrolment step: what happens next, and the button that leaves. */
public final class StepEnrollSelroraCompletedBinding implements ViewBinding {
  private final View rootView;
  public final TextView titleText;
  public final Button actionButton;

  private StepEnrollSelroraCompletedBinding(View v) {
    this.rootView = v;
    this.titleText = v.findViewById(R.id.titleText);
    this.actionButton = v.findViewById(R.id.actionButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static StepEnrollSelroraCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_enroll_selrora_completed, parent, false);
    if (attachToParent) parent.addView(root);
    return new StepEnrollSelroraCompletedBinding(root);
  }
}
