package com.obrevik.citycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the ID photo step (layout step_request_identification). */
public final class StepRequestIdentificationBinding implements ViewBinding {
  private final android.widget.ScrollView rootView;

  public final android.widget.TextView subtitleText;
  public final android.widget.ImageView frontPhoto;
  public final android.widget.TextView uploadFrontPhoto;
  public final android.widget.ImageView backPhoto;
  public final android.widget.TextView uploadBackPhoto;
  public final android.widget.TextView enrollIdNotSetLabel;

  private StepRequestIdentificationBinding(android.widget.ScrollView rootView) {
    this.rootView = rootView;
    this.subtitleText = (android.widget.TextView) rootView.findViewById(R.id.subtitleText);
    this.frontPhoto = (android.widget.ImageView) rootView.findViewById(R.id.frontPhoto);
    this.uploadFrontPhoto = (android.widget.TextView) rootView.findViewById(R.id.uploadFrontPhoto);
    this.backPhoto = (android.widget.ImageView) rootView.findViewById(R.id.backPhoto);
    this.uploadBackPhoto = (android.widget.TextView) rootView.findViewById(R.id.uploadBackPhoto);
    this.enrollIdNotSetLabel = (android.widget.TextView) rootView.findViewById(R.id.enrollIdNotSetLabel);
  }

  @Override
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  public static StepRequestIdentificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StepRequestIdentificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_request_identification, parent, false);
    if (attachToParent) parent.addView(root);
    return new StepRequestIdentificationBinding((android.widget.ScrollView) root);
  }
}
