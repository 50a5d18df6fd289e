package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Purchased ticket details with its code and actions. */
public final class FragmentElnoTorBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final app.binding.ImageBarrierBinding header;
  public final android.widget.TextView commentsText;
  public final android.widget.ImageView qrCode;
  public final android.widget.TextView qrCodeInfoLabel;
  public final databinding.ValidityStartTimerBinding validityStartTimer;
  public final android.widget.TextView validityStartLabel;
  public final android.widget.TextView validityStart;
  public final android.widget.TextView validityEndLabel;
  public final android.widget.TextView validityEnd;
  public final android.widget.TextView identifierLabel;
  public final android.widget.TextView identifier;
  public final android.widget.TextView ratingText;
  public final android.widget.TextView categoryText;
  public final android.widget.TextView tagText;
  public final android.widget.TextView summaryText;
  public final android.widget.TextView timeText;
  public final android.widget.TextView titleText;
  public final android.webkit.WebView longDescription;
  public final android.widget.Button moveProductButton;
  public final android.widget.Button stornoButton;
  public final android.widget.Button shareButton;

  private FragmentElnoTorBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    header = app.binding.ImageBarrierBinding.bind(root.findViewById(R.id.header));
    commentsText = root.findViewById(R.id.commentsText);
    qrCode = root.findViewById(R.id.qrCode);
    qrCodeInfoLabel = root.findViewById(R.id.qrCodeInfoLabel);
    validityStartTimer = databinding.ValidityStartTimerBinding.bind(root.findViewById(R.id.validityStartTimer));
    validityStartLabel = root.findViewById(R.id.validityStartLabel);
    validityStart = root.findViewById(R.id.validityStart);
    validityEndLabel = root.findViewById(R.id.validityEndLabel);
    validityEnd = root.findViewById(R.id.validityEnd);
    identifierLabel = root.findViewById(R.id.identifierLabel);
    identifier = root.findViewById(R.id.identifier);
    ratingText = root.findViewById(R.id.ratingText);
    categoryText = root.findViewById(R.id.categoryText);
    tagText = root.findViewById(R.id.tagText);
    summaryText = root.findViewById(R.id.summaryText);
    timeText = root.findViewById(R.id.timeText);
    titleText = root.findViewById(R.id.titleText);
    longDescription = root.findViewById(R.id.longDescription);
    moveProductButton = root.findViewById(R.id.moveProductButton);
    stornoButton = root.findViewById(R.id.stornoButton);
    shareButton = root.findViewById(R.id.shareButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentElnoTorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elno_tor, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentElnoTorBinding(root);
  }

  public static FragmentElnoTorBinding bind(View root) {
    return new FragmentElnoTorBinding(root);
  }
}
