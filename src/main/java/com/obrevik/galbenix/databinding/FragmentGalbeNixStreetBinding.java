package com.obrevik.galbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_galbe_nix_street.xml. */
public final class FragmentGalbeNixStreetBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final app.binding2.ProgressPanel vehicleSelector;
  public final android.widget.ProgressBar vehicleSelectorProgressBar;
  public final app.binding2.ProgressPanel zoneSelector;
  public final android.widget.ProgressBar zoneSelectorProgressBar;
  public final android.widget.EditText parkingDuration;
  public final android.widget.Button prepareParkingButton;

  private FragmentGalbeNixStreetBinding(android.widget.LinearLayout root) {
    rootView = root;
    vehicleSelector = app.binding2.ProgressPanel.bind(root.findViewById(R.id.vehicleSelector));
    vehicleSelectorProgressBar = root.findViewById(R.id.vehicleSelectorProgressBar);
    zoneSelector = app.binding2.ProgressPanel.bind(root.findViewById(R.id.zoneSelector));
    zoneSelectorProgressBar = root.findViewById(R.id.zoneSelectorProgressBar);
    parkingDuration = root.findViewById(R.id.parkingDuration);
    prepareParkingButton = root.findViewById(R.id.prepareParkingButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGalbeNixStreetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_galbe_nix_street, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentGalbeNixStreetBinding bind(View root) {
    return new FragmentGalbeNixStreetBinding((android.widget.LinearLayout) root);
  }
}
