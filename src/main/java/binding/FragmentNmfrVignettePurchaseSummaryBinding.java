package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.obrevik.budapest13.R;

/** Binding of the vignette purchase summary: type, vehicle, validity, prices, billing data and the pay button. */
public final class FragmentNmfrVignettePurchaseSummaryBinding implements ViewBinding {
  private final View rootView;
  public final TextView helperText;
  public final TextView messageText;
  public final TextView bodyText;
  public final TextView detailText;
  public final TextView errorText;
  public final TextView stepText;
  public final TextView rightLabel;
  public final TextInputLayout billingWrapper;
  public final AutoCompleteTextView dropdownField;
  public final MaterialButton addNewBillingButton;
  public final MaterialButton continueToPayment;

  private FragmentNmfrVignettePurchaseSummaryBinding(View rootView) {
    this.rootView = rootView;
    this.helperText = rootView.findViewById(R.id.vignette_summary_type);
    this.messageText = rootView.findViewById(R.id.vignette_summary_vehicle);
    this.bodyText = rootView.findViewById(R.id.vignette_summary_valid_from);
    this.detailText = rootView.findViewById(R.id.vignette_summary_valid_until);
    this.errorText = rootView.findViewById(R.id.vignette_summary_price);
    this.stepText = rootView.findViewById(R.id.vignette_summary_fee);
    this.rightLabel = rootView.findViewById(R.id.vignette_summary_total);
    this.billingWrapper = rootView.findViewById(R.id.vignette_summary_billing_wrapper);
    this.dropdownField = rootView.findViewById(R.id.vignette_summary_billing_field);
    this.addNewBillingButton = rootView.findViewById(R.id.vignette_summary_add_billing);
    this.continueToPayment = rootView.findViewById(R.id.vignette_summary_pay);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrVignettePurchaseSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_vignette_purchase_summary, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrVignettePurchaseSummaryBinding(root);
  }
}
