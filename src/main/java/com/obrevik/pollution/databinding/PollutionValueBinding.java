package com.obrevik.pollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.pollution.R;

/** Binding of one measured value card: label, value, level text and bar. */
public final class PollutionValueBinding implements ViewBinding {
  private final View rootView;
  public final TextView label, value, level;
  public final View bar;

  private PollutionValueBinding(View root) {
    rootView = root;
    label = root.findViewById(R.id.label);
    value = root.findViewById(R.id.value);
    level = root.findViewById(R.id.level);
    bar = root.findViewById(R.id.bar);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PollutionValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pollution_value, parent, false);
    if (attachToParent) parent.addView(root);
    return new PollutionValueBinding(root);
  }
}
