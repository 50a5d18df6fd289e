package com.obrevik.citycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the role step (layout step_request_role). */
public final class StepRequestRoleBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.LinearLayout actionGroup;
  public final android.widget.TextView topDivider;
  public final android.widget.LinearLayout contentGroup;
  public final android.widget.TextView headerDivider;
  public final android.widget.LinearLayout infoGroup;
  public final android.widget.TextView bottomDivider;
  public final android.widget.LinearLayout badgeGroup;
  public final android.widget.TextView footerDivider;

  private StepRequestRoleBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.actionGroup = (android.widget.LinearLayout) rootView.findViewById(R.id.actionGroup);
    this.topDivider = (android.widget.TextView) rootView.findViewById(R.id.topDivider);
    this.contentGroup = (android.widget.LinearLayout) rootView.findViewById(R.id.contentGroup);
    this.headerDivider = (android.widget.TextView) rootView.findViewById(R.id.headerDivider);
    this.infoGroup = (android.widget.LinearLayout) rootView.findViewById(R.id.infoGroup);
    this.bottomDivider = (android.widget.TextView) rootView.findViewById(R.id.bottomDivider);
    this.badgeGroup = (android.widget.LinearLayout) rootView.findViewById(R.id.badgeGroup);
    this.footerDivider = (android.widget.TextView) rootView.findViewById(R.id.footerDivider);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static StepRequestRoleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StepRequestRoleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_request_role, parent, false);
    if (attachToParent) parent.addView(root);
    return new StepRequestRoleBinding((android.widget.LinearLayout) root);
  }
}
