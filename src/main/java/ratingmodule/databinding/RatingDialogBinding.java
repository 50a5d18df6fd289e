package ratingmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrevik.budapest13.R;

/** View binding for rating_dialog: the user's avatar or initials above the stars to give. */
public final class RatingDialogBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView avatar;
  public final TextView initials;
  public final RatingBar ratingBar;

  private RatingDialogBinding(View root) {
    rootView = (LinearLayout) root;
    avatar = find(root, R.id.ratingDialogAvatar);
    initials = find(root, R.id.ratingDialogInitials);
    ratingBar = find(root, R.id.ratingDialogBar);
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
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new RatingDialogBinding(inflater.inflate(R.layout.rating_dialog, null, false));
  }
}
