package com.obrevik.selrora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.selrora.R;

/** Binding of the first enrolment step: one option (a group with its button) per kind of user. */
public final class StepEnrollSelroraAccountStatusBinding implements ViewBinding {
  private final View rootView;
  public final LinearLayout enrollSelroRaInfraUser;
  public final LinearLayout enrollSelroRaNewUser;
  public final LinearLayout enrollSelroRaHceDownload;
  public final LinearLayout enrollSelroRaCardholder;
  public final Button dividerOne;
  public final Button dividerTwo;
  public final Button dividerThree;
  public final Button dividerFour;

  private StepEnrollSelroraAccountStatusBinding(View v) {
    this.rootView = v;
    this.enrollSelroRaInfraUser = v.findViewById(R.id.enrollSelroRaInfraUser);
    this.enrollSelroRaNewUser = v.findViewById(R.id.enrollSelroRaNewUser);
    this.enrollSelroRaHceDownload = v.findViewById(R.id.enrollSelroRaHceDownload);
    this.enrollSelroRaCardholder = v.findViewById(R.id.enrollSelroRaCardholder);
    this.dividerOne = v.findViewById(R.id.dividerOne);
    this.dividerTwo = v.findViewById(R.id.dividerTwo);
    this.dividerThree = v.findViewById(R.id.dividerThree);
    this.dividerFour = v.findViewById(R.id.dividerFour);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static StepEnrollSelroraAccountStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_enroll_selrora_account_status, parent, false);
    if (attachToParent) parent.addView(root);
    return new StepEnrollSelroraAccountStatusBinding(root);
  }
}
