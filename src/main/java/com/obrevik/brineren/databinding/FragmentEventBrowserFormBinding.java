package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of fragment_event_browser_form.xml. */
public final class FragmentEventBrowserFormBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final MaterialAutoCompleteTextView category;
  public final MaterialAutoCompleteTextView city;
  public final MaterialAutoCompleteTextView venue;
  public final TextInputLayout dateFromWrapper;
  public final TextInputEditText nameInput;
  public final TextInputLayout dateToWrapper;
  public final TextInputEditText emailInput;
  public final TextView eventCountLabel;
  public final MaterialButton submitButton;

  private FragmentEventBrowserFormBinding(LinearLayout rootView, MaterialAutoCompleteTextView category, MaterialAutoCompleteTextView city, MaterialAutoCompleteTextView venue, TextInputLayout dateFromWrapper, TextInputEditText nameInput, TextInputLayout dateToWrapper, TextInputEditText emailInput, TextView eventCountLabel, MaterialButton submitButton) {
    this.rootView = rootView;
    this.category = category;
    this.city = city;
    this.venue = venue;
    this.dateFromWrapper = dateFromWrapper;
    this.nameInput = nameInput;
    this.dateToWrapper = dateToWrapper;
    this.emailInput = emailInput;
    this.eventCountLabel = eventCountLabel;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventBrowserFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_event_browser_form, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentEventBrowserFormBinding bind(View view) {
    LinearLayout root = (LinearLayout) view;
    return new FragmentEventBrowserFormBinding(root, (MaterialAutoCompleteTextView) root.findViewById(R.id.category), (MaterialAutoCompleteTextView) root.findViewById(R.id.city), (MaterialAutoCompleteTextView) root.findViewById(R.id.venue), (TextInputLayout) root.findViewById(R.id.dateFromWrapper), (TextInputEditText) root.findViewById(R.id.nameInput), (TextInputLayout) root.findViewById(R.id.dateToWrapper), (TextInputEditText) root.findViewById(R.id.emailInput), (TextView) root.findViewById(R.id.eventCountLabel), (MaterialButton) root.findViewById(R.id.submitButton));
  }
}
