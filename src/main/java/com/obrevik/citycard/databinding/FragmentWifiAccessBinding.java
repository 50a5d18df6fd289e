package com.obrevik.citycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the city Wi-Fi access screen (layout fragment_wifi_access). */
public final class FragmentWifiAccessBinding implements ViewBinding {
  private final android.widget.ScrollView rootView;

  public final com.google.android.material.textfield.TextInputLayout emailLayout;
  public final com.google.android.material.textfield.TextInputEditText emailInput;
  public final com.google.android.material.textfield.TextInputLayout wifiAccessInfoPasswordWrapper;
  public final com.google.android.material.textfield.TextInputEditText passwordInput;
  public final android.widget.TextView noWifiPasswordAvailableLabel;
  public final android.widget.TextView wifiAccessTechnicalInfo;
  public final android.widget.TextView secondLabel;
  public final android.widget.TextView footnoteText;

  private FragmentWifiAccessBinding(android.widget.ScrollView rootView) {
    this.rootView = rootView;
    this.emailLayout = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.emailLayout);
    this.emailInput = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.emailInput);
    this.wifiAccessInfoPasswordWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.wifiAccessInfoPasswordWrapper);
    this.passwordInput = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.passwordInput);
    this.noWifiPasswordAvailableLabel = (android.widget.TextView) rootView.findViewById(R.id.noWifiPasswordAvailableLabel);
    this.wifiAccessTechnicalInfo = (android.widget.TextView) rootView.findViewById(R.id.wifiAccessTechnicalInfo);
    this.secondLabel = (android.widget.TextView) rootView.findViewById(R.id.secondLabel);
    this.footnoteText = (android.widget.TextView) rootView.findViewById(R.id.footnoteText);
  }

  @Override
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  public static FragmentWifiAccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWifiAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_access, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentWifiAccessBinding((android.widget.ScrollView) root);
  }
}
