package com.obrevik.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the billing QR scanner: the camera preview and the status text under it. */
public final class FragmentBillingScannerBinding implements ViewBinding {
  private final View rootView;
  public final PreviewView previewView;
  public final TextView statusText;

  private FragmentBillingScannerBinding(View v) {
    this.rootView = v;
    this.previewView = v.findViewById(R.id.previewView);
    this.statusText = v.findViewById(R.id.statusText);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentBillingScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_scanner, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentBillingScannerBinding(root);
  }
}
