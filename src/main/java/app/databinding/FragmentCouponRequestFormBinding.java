package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.HorizontalScrollView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the fragment_coupon_request_form layout. */
public final class FragmentCouponRequestFormBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button requestCouponButton;
  public final Button uploadFileButton;
  public final HorizontalScrollView scrollView;
  public final ImageView firstImage;
  public final View firstDivider;
  public final ImageView secondImage;
  public final View secondDivider;
  public final ImageView thirdImage;
  public final View thirdDivider;
  public final ImageView fourthImage;
  public final View fourthDivider;
  public final ImageView fifthImage;
  public final View fifthDivider;
  public final ImageView sixthImage;
  public final ImageView seventhImage;
  public final ImageView eighthImage;
  public final ImageView ninthImage;
  public final ImageView tenthImage;

  private FragmentCouponRequestFormBinding(LinearLayout root) {
    rootView = root;
    requestCouponButton = root.findViewById(R.id.requestCouponButton);
    uploadFileButton = root.findViewById(R.id.uploadFileButton);
    scrollView = root.findViewById(R.id.scrollView);
    firstImage = root.findViewById(R.id.firstImage);
    firstDivider = root.findViewById(R.id.firstDivider);
    secondImage = root.findViewById(R.id.secondImage);
    secondDivider = root.findViewById(R.id.secondDivider);
    thirdImage = root.findViewById(R.id.thirdImage);
    thirdDivider = root.findViewById(R.id.thirdDivider);
    fourthImage = root.findViewById(R.id.fourthImage);
    fourthDivider = root.findViewById(R.id.fourthDivider);
    fifthImage = root.findViewById(R.id.fifthImage);
    fifthDivider = root.findViewById(R.id.fifthDivider);
    sixthImage = root.findViewById(R.id.sixthImage);
    seventhImage = root.findViewById(R.id.seventhImage);
    eighthImage = root.findViewById(R.id.eighthImage);
    ninthImage = root.findViewById(R.id.ninthImage);
    tenthImage = root.findViewById(R.id.tenthImage);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCouponRequestFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_request_form, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentCouponRequestFormBinding((LinearLayout) root);
  }
}
