package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the personal data step (layout step_request_personal_info). */
public final class StepRequestPersonalInfoBinding implements ViewBinding {
  private final android.widget.ScrollView rootView;

  public final Names enrollNames;
  public final android.widget.RadioButton creditRadio;
  public final android.widget.RadioButton debitRadio;
  public final com.google.android.material.textfield.TextInputLayout enrollBirthdateWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollBirthdate;
  public final com.google.android.material.textfield.TextInputLayout enrollBirthplaceWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollBirthplace;
  public final com.google.android.material.textfield.TextInputEditText enrollNameDay;
  public final com.google.android.material.textfield.TextInputEditText enrollMaidenName;
  public final com.google.android.material.textfield.TextInputLayout enrollMothersMaidenNameWrapper;
  public final com.google.android.material.textfield.TextInputEditText enrollMothersMaidenName;

  private StepRequestPersonalInfoBinding(android.widget.ScrollView rootView) {
    this.rootView = rootView;
    this.enrollNames = new Names(rootView);
    this.creditRadio = (android.widget.RadioButton) rootView.findViewById(R.id.creditRadio);
    this.debitRadio = (android.widget.RadioButton) rootView.findViewById(R.id.debitRadio);
    this.enrollBirthdateWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollBirthdateWrapper);
    this.enrollBirthdate = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollBirthdate);
    this.enrollBirthplaceWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollBirthplaceWrapper);
    this.enrollBirthplace = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollBirthplace);
    this.enrollNameDay = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollNameDay);
    this.enrollMaidenName = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollMaidenName);
    this.enrollMothersMaidenNameWrapper = (com.google.android.material.textfield.TextInputLayout) rootView.findViewById(R.id.enrollMothersMaidenNameWrapper);
    this.enrollMothersMaidenName = (com.google.android.material.textfield.TextInputEditText) rootView.findViewById(R.id.enrollMothersMaidenName);
  }

  @Override
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  public static StepRequestPersonalInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StepRequestPersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_request_personal_info, parent, false);
    if (attachToParent) parent.addView(root);
    return new StepRequestPersonalInfoBinding((android.widget.ScrollView) root);
  }

  /** The first and last name fields of the step. */
  public static final class Names {
    public final com.google.android.material.textfield.TextInputLayout firstNameWrapper;
    public final com.google.android.material.textfield.TextInputEditText firstName;
    public final com.google.android.material.textfield.TextInputLayout lastNameWrapper;
    public final com.google.android.material.textfield.TextInputEditText lastName;

    Names(View root) {
      firstNameWrapper = root.findViewById(R.id.firstNameWrapper);
      firstName = root.findViewById(R.id.firstName);
      lastNameWrapper = root.findViewById(R.id.lastNameWrapper);
      lastName = root.findViewById(R.id.lastName);
    }
  }
}
