package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Purchase form: validity start or period, quantity, card identifier. */
public final class FragmentPurchasePrepareBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final databinding.TicketHeaderBinding ticketHeader;
  public final android.widget.ImageView iconImage;
  public final android.widget.TextView amountText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView quantityLabel;
  public final android.widget.NumberPicker quantityValue;
  public final com.google.android.material.textfield.TextInputLayout dateTimeWrapper;
  public final com.google.android.material.textfield.TextInputEditText noteInput;
  public final android.widget.TextView validationDateInfo;
  public final com.google.android.material.textfield.TextInputLayout intervalDropdownWrapper;
  public final android.widget.AutoCompleteTextView typeInput;
  public final com.google.android.material.textfield.TextInputLayout cardTypeSelectorWrapper;
  public final android.widget.AutoCompleteTextView categoryInput;
  public final com.google.android.material.textfield.TextInputLayout cardNumberWrapper;
  public final com.google.android.material.textfield.TextInputEditText cardIdentity;
  public final android.widget.TextView noSalesPeriodLabel;
  public final android.widget.Button navigateToPurchaseSummary;

  private FragmentPurchasePrepareBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    ticketHeader = databinding.TicketHeaderBinding.bind(root.findViewById(R.id.ticketHeader));
    iconImage = root.findViewById(R.id.iconImage);
    amountText = root.findViewById(R.id.amountText);
    subtitleText = root.findViewById(R.id.subtitleText);
    quantityLabel = root.findViewById(R.id.quantityLabel);
    quantityValue = root.findViewById(R.id.quantityValue);
    dateTimeWrapper = root.findViewById(R.id.dateTimeWrapper);
    noteInput = root.findViewById(R.id.noteInput);
    validationDateInfo = root.findViewById(R.id.validationDateInfo);
    intervalDropdownWrapper = root.findViewById(R.id.intervalDropdownWrapper);
    typeInput = root.findViewById(R.id.typeInput);
    cardTypeSelectorWrapper = root.findViewById(R.id.cardTypeSelectorWrapper);
    categoryInput = root.findViewById(R.id.categoryInput);
    cardNumberWrapper = root.findViewById(R.id.cardNumberWrapper);
    cardIdentity = root.findViewById(R.id.cardIdentity);
    noSalesPeriodLabel = root.findViewById(R.id.noSalesPeriodLabel);
    navigateToPurchaseSummary = root.findViewById(R.id.navigateToPurchaseSummary);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPurchasePrepareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_prepare, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentPurchasePrepareBinding(root);
  }

  public static FragmentPurchasePrepareBinding bind(View root) {
    return new FragmentPurchasePrepareBinding(root);
  }
}
