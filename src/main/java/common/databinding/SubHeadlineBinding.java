package common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrevik.budapest13.R;

/** View binding for sub_headline: one title and value row. */
public final class SubHeadlineBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView textViewTitle;
  public final TextView textViewValue;

  private SubHeadlineBinding(View root) {
    rootView = (LinearLayout) root;
    textViewTitle = find(root, R.id.textViewTitle);
    textViewValue = find(root, R.id.textViewValue);
  }

  static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SubHeadlineBinding(root);
  }
}
