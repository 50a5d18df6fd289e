package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the address step (layout step_request_address). */
public final class StepRequestAddressBinding implements ViewBinding {
  private final android.widget.ScrollView rootView;

  public final com.google.android.material.textfield.TextInputLayout enrollEmailWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollEmail;
  public final com.google.android.material.textfield.TextInputLayout enrollCellPhoneNumberWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollCellPhoneNumber;
  public final com.google.android.material.textfield.TextInputLayout enrollPhoneNumberWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollPhoneNumber;
  public final com.google.android.material.textfield.TextInputLayout enrollPostalCodeWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollPostalCode;
  public final com.google.android.material.textfield.TextInputLayout enrollCityWrapper;
  public final android.widget.AutoCompleteTextView enrollCity;
  public final com.google.android.material.textfield.TextInputLayout enrollStreetWrapper;
  public final android.widget.AutoCompleteTextView enrollStreet;
  public final com.google.android.material.textfield.TextInputLayout enrollHouseNumberWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollHouseNumber;
  public final com.google.android.material.textfield.TextInputLayout enrollBuildingWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollBuilding;
  public final com.google.android.material.textfield.TextInputLayout enrollFloorWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollFloor;
  public final com.google.android.material.textfield.TextInputLayout enrollDoorWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollDoor;
  public final com.google.android.material.textfield.TextInputLayout enrollCommentWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollComment;

  private StepRequestAddressBinding(android.widget.ScrollView rootView) {
    this.rootView = rootView;
    this.enrollEmailWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollEmailWrapper);
    this.enrollEmail = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollEmail);
    this.enrollCellPhoneNumberWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollCellPhoneNumberWrapper);
    this.enrollCellPhoneNumber = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollCellPhoneNumber);
    this.enrollPhoneNumberWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollPhoneNumberWrapper);
    this.enrollPhoneNumber = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollPhoneNumber);
    this.enrollPostalCodeWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollPostalCodeWrapper);
    this.enrollPostalCode = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollPostalCode);
    this.enrollCityWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollCityWrapper);
    this.enrollCity = (android.widget.AutoCompleteTextView) rootView.findViewById(R.id.enrollCity);
    this.enrollStreetWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollStreetWrapper);
    this.enrollStreet = (android.widget.AutoCompleteTextView) rootView.findViewById(R.id.enrollStreet);
    this.enrollHouseNumberWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollHouseNumberWrapper);
    this.enrollHouseNumber = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollHouseNumber);
    this.enrollBuildingWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollBuildingWrapper);
    this.enrollBuilding = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollBuilding);
    this.enrollFloorWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollFloorWrapper);
    this.enrollFloor = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollFloor);
    this.enrollDoorWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollDoorWrapper);
    this.enrollDoor = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollDoor);
    this.enrollCommentWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollCommentWrapper);
    this.enrollComment = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollComment);
  }

  @Override
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  public static StepRequestAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StepRequestAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_request_address, parent, false);
    if (attachToParent) parent.addView(root);
    return new StepRequestAddressBinding((android.widget.ScrollView) root);
  }
}
