package com.obrevik.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrevik.budapest13.R;

/** View binding for fragment_reporting_finish: the confirmation that a report was sent. */
public final class FragmentReportingFinishBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Button actionButton;

  private FragmentReportingFinishBinding(View root) {
    rootView = (ConstraintLayout) root;
    actionButton = find(root, R.id.reportingFinishButton);
  }

  static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportingFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reporting_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentReportingFinishBinding(root);
  }
}
