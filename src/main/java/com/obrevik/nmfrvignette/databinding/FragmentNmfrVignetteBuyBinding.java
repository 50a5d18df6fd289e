package com.obrevik.nmfrvignette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrevik.budapest13.R;

/** Binding of the vignette buy tab: vehicle and type selectors, start date and the buy button. */
public final class FragmentNmfrVignetteBuyBinding implements ViewBinding {
  private final View rootView;
  public final VignetteSelectorBinding vehicleSelector;
  public final ProgressBar vehicleSelectorProgressBar;
  public final VignetteSelectorBinding vignetteTypeSelector;
  public final TextInputLayout dateWrapper;
  public final TextInputEditText inputText;
  public final MaterialButton buyVignette;

  private FragmentNmfrVignetteBuyBinding(View rootView, VignetteSelectorBinding vehicleSelector, ProgressBar vehicleSelectorProgressBar,
      VignetteSelectorBinding vignetteTypeSelector, TextInputLayout dateWrapper, TextInputEditText inputText, MaterialButton buyVignette) {
    this.rootView = rootView;
    this.vehicleSelector = vehicleSelector;
    this.vehicleSelectorProgressBar = vehicleSelectorProgressBar;
    this.vignetteTypeSelector = vignetteTypeSelector;
    this.dateWrapper = dateWrapper;
    this.inputText = inputText;
    this.buyVignette = buyVignette;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrVignetteBuyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_vignette_buy, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrVignetteBuyBinding(root,
        VignetteSelectorBinding.bind(root.findViewById(R.id.vignette_vehicle_selector)),
        (ProgressBar) root.findViewById(R.id.vignette_vehicle_selector_progress),
        VignetteSelectorBinding.bind(root.findViewById(R.id.vignette_type_selector)),
        (TextInputLayout) root.findViewById(R.id.vignette_date_wrapper),
        (TextInputEditText) root.findViewById(R.id.vignette_date_input),
        (MaterialButton) root.findViewById(R.id.vignette_buy_button));
  }
}
