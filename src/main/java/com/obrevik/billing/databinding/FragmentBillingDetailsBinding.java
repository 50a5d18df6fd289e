package com.obrevik.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrevik.budapest13.R;

/** Binding of the billing details form (add and edit). */
public final class FragmentBillingDetailsBinding implements ViewBinding {
  private final View rootView;
  public final TextInputEditText billingName;
  public final TextInputLayout billingNameWrapper;
  public final MaterialAutoCompleteTextView country;
  public final TextInputLayout countryWrapper;
  public final TextInputEditText postalCode;
  public final TextInputEditText city;
  public final TextInputLayout cityWrapper;
  public final TextInputEditText publicSpaceName;
  public final TextInputLayout publicSpaceNameWrapper;
  public final TextInputEditText publicSpaceType;
  public final TextInputLayout publicSpaceTypeWrapper;
  public final TextInputEditText houseNumber;
  public final TextInputLayout houseNumberWrapper;
  public final RadioGroup radioGroup;
  public final RadioButton optionYes;
  public final RadioButton optionNo;
  public final TextInputEditText taxId;
  public final TextInputLayout taxIdWrapper;
  public final Button billingSaveButton;
  public final Button billingDeleteButton;

  private FragmentBillingDetailsBinding(View v) {
    this.rootView = v;
    this.billingName = v.findViewById(R.id.billingName);
    this.billingNameWrapper = v.findViewById(R.id.billingNameWrapper);
    this.country = v.findViewById(R.id.country);
    this.countryWrapper = v.findViewById(R.id.countryWrapper);
    this.postalCode = v.findViewById(R.id.postalCode);
    this.city = v.findViewById(R.id.city);
    this.cityWrapper = v.findViewById(R.id.cityWrapper);
    this.publicSpaceName = v.findViewById(R.id.publicSpaceName);
    this.publicSpaceNameWrapper = v.findViewById(R.id.publicSpaceNameWrapper);
    this.publicSpaceType = v.findViewById(R.id.publicSpaceType);
    this.publicSpaceTypeWrapper = v.findViewById(R.id.publicSpaceTypeWrapper);
    this.houseNumber = v.findViewById(R.id.houseNumber);
    this.houseNumberWrapper = v.findViewById(R.id.houseNumberWrapper);
    this.radioGroup = v.findViewById(R.id.radioGroup);
    this.optionYes = v.findViewById(R.id.taxIdYesOption);
    this.optionNo = v.findViewById(R.id.optionNo);
    this.taxId = v.findViewById(R.id.taxId);
    this.taxIdWrapper = v.findViewById(R.id.taxIdWrapper);
    this.billingSaveButton = v.findViewById(R.id.billingSaveButton);
    this.billingDeleteButton = v.findViewById(R.id.billingDeleteButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentBillingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentBillingDetailsBinding(root);
  }
}
