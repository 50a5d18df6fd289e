package app.ui.formbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrevik.budapest13.R;

/** Binding of the phone card activation screen: e-mail and SMS code fields and the button. */
public final class FragmentDownloadHceBinding implements ViewBinding {
  private final View rootView;
  public final TextInputEditText downloadHceEmail;
  public final TextInputLayout downloadHceEmailWrapper;
  public final TextInputEditText downloadHceSmsCode;
  public final TextInputLayout downloadHceSmsCodeWrapper;
  public final Button downloadHceButton;

  private FragmentDownloadHceBinding(View v) {
    this.rootView = v;
    this.downloadHceEmail = v.findViewById(R.id.downloadHceEmail);
    this.downloadHceEmailWrapper = v.findViewById(R.id.downloadHceEmailWrapper);
    this.downloadHceSmsCode = v.findViewById(R.id.downloadHceSmsCode);
    this.downloadHceSmsCodeWrapper = v.findViewById(R.id.downloadHceSmsCodeWrapper);
    this.downloadHceButton = v.findViewById(R.id.downloadHceButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentDownloadHceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download_hce, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentDownloadHceBinding(root);
  }
}
