package com.obrevik.step2stop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the Step2Stop Connect an account screen (layout fragment_step2stop_connect). */
public final class FragmentStep2stopConnectBinding implements ViewBinding {
  private final View rootView;

  public final android.widget.TextView subtitleLabel;
  public final android.widget.CheckBox acceptPolicyCheckbox;
  public final android.widget.TextView acceptPolicyCheckboxError;
  public final android.widget.TextView valueLabel;
  public final android.widget.CheckBox acceptTermsAndConditionsCheckbox;
  public final android.widget.TextView acceptTCCheckboxError;
  public final com.google.android.material.textfield.TextInputLayout mergeCodeWrapper;
  public final com.google.android.material.textfield.TextInputEditText mergeCode;
  public final android.widget.Button proceedToConnectButton;

  private FragmentStep2stopConnectBinding(View rootView, android.widget.TextView subtitleLabel, android.widget.CheckBox acceptPolicyCheckbox, android.widget.TextView acceptPolicyCheckboxError, android.widget.TextView valueLabel, android.widget.CheckBox acceptTermsAndConditionsCheckbox, android.widget.TextView acceptTCCheckboxError, com.google.android.material.textfield.TextInputLayout mergeCodeWrapper, com.google.android.material.textfield.TextInputEditText mergeCode, android.widget.Button proceedToConnectButton) {
    this.rootView = rootView;
    this.subtitleLabel = subtitleLabel;
    this.acceptPolicyCheckbox = acceptPolicyCheckbox;
    this.acceptPolicyCheckboxError = acceptPolicyCheckboxError;
    this.valueLabel = valueLabel;
    this.acceptTermsAndConditionsCheckbox = acceptTermsAndConditionsCheckbox;
    this.acceptTCCheckboxError = acceptTCCheckboxError;
    this.mergeCodeWrapper = mergeCodeWrapper;
    this.mergeCode = mergeCode;
    this.proceedToConnectButton = proceedToConnectButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentStep2stopConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step2stop_connect, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentStep2stopConnectBinding(root, (android.widget.TextView) root.findViewById(R.id.subtitle_label), (android.widget.CheckBox) root.findViewById(R.id.accept_policy_checkbox), (android.widget.TextView) root.findViewById(R.id.accept_policy_checkbox_error), (android.widget.TextView) root.findViewById(R.id.value_label), (android.widget.CheckBox) root.findViewById(R.id.accept_terms_and_conditions_checkbox), (android.widget.TextView) root.findViewById(R.id.accept_t_c_checkbox_error), (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.merge_code_wrapper), (com.google.android.material.textfield.TextInputEditText) root.findViewById(R.id.merge_code), (android.widget.Button) root.findViewById(R.id.proceed_to_connect_button));
  }
}
