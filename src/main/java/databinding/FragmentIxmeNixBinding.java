package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the billing QR screen: the profile name, the QR image and its fallback label. */
public final class FragmentIxmeNixBinding implements ViewBinding {
  private final View rootView;
  public final TextView subtitleText;
  public final ImageView barCodeImageView;
  public final TextView barcodeNotAvailableLabel;

  private FragmentIxmeNixBinding(View v) {
    this.rootView = v;
    this.subtitleText = v.findViewById(R.id.subtitleText);
    this.barCodeImageView = v.findViewById(R.id.barCodeImageView);
    this.barcodeNotAvailableLabel = v.findViewById(R.id.barcodeNotAvailableLabel);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentIxmeNixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ixme_nix, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentIxmeNixBinding(root);
  }
}
