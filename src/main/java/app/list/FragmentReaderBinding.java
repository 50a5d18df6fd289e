package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the coupon code reader: the camera preview, its progress bar and the result dialog. */
public final class FragmentReaderBinding implements ViewBinding {
  private final View rootView;
  public final PreviewView cameraPreview;
  public final ProgressBar codeReaderProgressBar;
  public final View readResultDialog;
  public final ImageView readResultIcon;
  public final TextView readResultLabel;
  public final TextView voucherFoundLabel;
  public final TextView readResultCouponCode;
  public final Button postReadActionButton;
  public final Button postReadCancelButton;

  private FragmentReaderBinding(View root) {
    rootView = root;
    cameraPreview = root.findViewById(R.id.cameraPreview);
    codeReaderProgressBar = root.findViewById(R.id.codeReaderProgressBar);
    readResultDialog = root.findViewById(R.id.readResultDialog);
    readResultIcon = root.findViewById(R.id.readResultIcon);
    readResultLabel = root.findViewById(R.id.readResultLabel);
    voucherFoundLabel = root.findViewById(R.id.voucherFoundLabel);
    readResultCouponCode = root.findViewById(R.id.readResultCouponCode);
    postReadActionButton = root.findViewById(R.id.postReadActionButton);
    postReadCancelButton = root.findViewById(R.id.postReadCancelButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentReaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reader, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentReaderBinding(root);
  }
}
