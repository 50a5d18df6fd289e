package com.obrevik.citycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the city card application description (layout fragment_request_description). */
public final class FragmentRequestDescriptionBinding implements ViewBinding {
  private final android.widget.ScrollView rootView;

  public final android.widget.ImageView avatarImage;
  public final android.widget.TextView phoneText;
  public final android.widget.Button submitButton;

  private FragmentRequestDescriptionBinding(android.widget.ScrollView rootView) {
    this.rootView = rootView;
    this.avatarImage = (android.widget.ImageView) rootView.findViewById(R.id.avatarImage);
    this.phoneText = (android.widget.TextView) rootView.findViewById(R.id.phoneText);
    this.submitButton = (android.widget.Button) rootView.findViewById(R.id.submitButton);
  }

  @Override
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  public static FragmentRequestDescriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRequestDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_request_description, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentRequestDescriptionBinding((android.widget.ScrollView) root);
  }
}
