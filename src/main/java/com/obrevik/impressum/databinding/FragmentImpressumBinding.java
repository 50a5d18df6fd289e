package com.obrevik.impressum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the impressum screen: version, news partner and contact texts, two legal page buttons. */
public final class FragmentImpressumBinding implements ViewBinding {
  private final View rootView;
  public final Button firstButton;
  public final Button secondButton;
  public final TextView appVersionText;
  public final TextView newsPartnerInfo;
  public final TextView appContactTextView;

  private FragmentImpressumBinding(View root) {
    rootView = root;
    firstButton = root.findViewById(R.id.firstButton);
    secondButton = root.findViewById(R.id.secondButton);
    appVersionText = root.findViewById(R.id.appVersionText);
    newsPartnerInfo = root.findViewById(R.id.newsPartnerInfo);
    appContactTextView = root.findViewById(R.id.appContactTextView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentImpressumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_impressum, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentImpressumBinding(root);
  }
}
