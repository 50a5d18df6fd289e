package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrevik.budapest13.R;

/** Binding of the vehicle form (add or edit a vehicle). */
public final class FragmentNmfrVehicleDetailsBinding implements ViewBinding {
  private final View rootView;
  public final TextInputEditText vehicleLicensePlate, vehicleNickname;
  public final TextInputLayout vehicleLicensePlateWrapper, vehicleNicknameWrapper, vehicleCountryWrapper, vehicleTypeWrapper;
  public final MaterialAutoCompleteTextView vehicleCountry, vehicleType;
  public final CheckBox agreeCheckBox;
  public final Button vehicleSaveButton, vehicleDeleteButton;

  private FragmentNmfrVehicleDetailsBinding(View root) {
    rootView = root;
    vehicleLicensePlate = root.findViewById(R.id.vehicleLicensePlate);
    vehicleLicensePlateWrapper = root.findViewById(R.id.vehicleLicensePlateWrapper);
    vehicleNickname = root.findViewById(R.id.vehicleNickname);
    vehicleNicknameWrapper = root.findViewById(R.id.vehicleNicknameWrapper);
    vehicleCountry = root.findViewById(R.id.vehicleCountry);
    vehicleCountryWrapper = root.findViewById(R.id.vehicleCountryWrapper);
    vehicleType = root.findViewById(R.id.vehicleType);
    vehicleTypeWrapper = root.findViewById(R.id.vehicleTypeWrapper);
    agreeCheckBox = root.findViewById(R.id.agreeCheckBox);
    vehicleSaveButton = root.findViewById(R.id.vehicleSaveButton);
    vehicleDeleteButton = root.findViewById(R.id.vehicleDeleteButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrVehicleDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_vehicle_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrVehicleDetailsBinding(root);
  }
}
