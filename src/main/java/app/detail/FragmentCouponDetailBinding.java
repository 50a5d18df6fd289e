package app.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the fragment_coupon_detail layout. */
public final class FragmentCouponDetailBinding implements ViewBinding {
  private final NestedScrollView rootView;
  public final ImageView couponImageView;
  public final ImageView logoImage;
  public final TextView titleTextView;
  public final TextView discountTextView;
  public final TextView validUntilTextView;
  public final TextView couponDescriptionTextView;
  public final View barrierMiddle;
  public final ChipGroup barcodeTypeChipGroup;
  public final Chip barcodeTypeQr;
  public final Chip barcodeTypePdf417;
  public final Chip barcodeTypeCode128;
  public final ImageView barCodeImageView;
  public final TextView barcodeNotAvailableLabel;
  public final TextView barcodeText;
  public final ImageView barcodeTextCopyToClipboardIcon;
  public final ImageView requestInProgressImageView;
  public final TextView requestInProgressTextView;
  public final Button requestButton;
  public final View separatorLineView;
  public final TextView termLinkTextView;
  public final LinearLayout placeListWrapper;
  public final RecyclerView placeList;

  private FragmentCouponDetailBinding(NestedScrollView root) {
    rootView = root;
    couponImageView = root.findViewById(R.id.couponImageView);
    logoImage = root.findViewById(R.id.logoImage);
    titleTextView = root.findViewById(R.id.titleTextView);
    discountTextView = root.findViewById(R.id.discountTextView);
    validUntilTextView = root.findViewById(R.id.validUntilTextView);
    couponDescriptionTextView = root.findViewById(R.id.couponDescriptionTextView);
    barrierMiddle = root.findViewById(R.id.barrierMiddle);
    barcodeTypeChipGroup = root.findViewById(R.id.barcodeTypeChipGroup);
    barcodeTypeQr = root.findViewById(R.id.qr);
    barcodeTypePdf417 = root.findViewById(R.id.pdf417);
    barcodeTypeCode128 = root.findViewById(R.id.code128);
    barCodeImageView = root.findViewById(R.id.barCodeImageView);
    barcodeNotAvailableLabel = root.findViewById(R.id.barcodeNotAvailableLabel);
    barcodeText = root.findViewById(R.id.barcodeText);
    barcodeTextCopyToClipboardIcon = root.findViewById(R.id.barcodeTextCopyToClipboardIcon);
    requestInProgressImageView = root.findViewById(R.id.requestInProgressImageView);
    requestInProgressTextView = root.findViewById(R.id.requestInProgressTextView);
    requestButton = root.findViewById(R.id.requestButton);
    separatorLineView = root.findViewById(R.id.separatorLineView);
    termLinkTextView = root.findViewById(R.id.termLinkTextView);
    placeListWrapper = root.findViewById(R.id.placeListWrapper);
    placeList = root.findViewById(R.id.placeList);
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentCouponDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_detail, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentCouponDetailBinding((NestedScrollView) root);
  }
}
