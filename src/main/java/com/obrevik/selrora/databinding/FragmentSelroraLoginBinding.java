package com.obrevik.selrora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.selrora.R;

/** Binding of the card service login screen: the server-sent form, its notice and the button. */
public final class FragmentSelroraLoginBinding implements ViewBinding {
  private final View rootView;
  public final ScrollView scrollView;
  public final TextView invalidFormLabel;
  public final LinearLayout formHolder;
  public final Button loginButton;

  private FragmentSelroraLoginBinding(View v) {
    this.rootView = v;
    this.scrollView = v.findViewById(R.id.scrollView);
    this.invalidFormLabel = v.findViewById(R.id.invalidFormLabel);
    this.formHolder = v.findViewById(R.id.formHolder);
    this.loginButton = v.findViewById(R.id.loginButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentSelroraLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selrora_login, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentSelroraLoginBinding(root);
  }
}
