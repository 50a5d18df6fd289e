package selrora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import selrora.R;

/** Binding of the enrolment form step: the server-sent form in a scroll view and its notice. */
public final class StepEnrollSelroraFormBinding implements ViewBinding {
  private final View rootView;
  public final ScrollView formScrollView;
  public final TextView invalidFormLabel;
  public final LinearLayout formHolder;

  private StepEnrollSelroraFormBinding(View v) {
    this.rootView = v;
    this.formScrollView = v.findViewById(R.id.formScrollView);
    this.invalidFormLabel = v.findViewById(R.id.invalidFormLabel);
    this.formHolder = v.findViewById(R.id.formHolder);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static StepEnrollSelroraFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.step_enroll_selrora_form, parent, false);
    if (attachToParent) parent.addView(root);
    return new StepEnrollSelroraFormBinding(root);
  }
}
