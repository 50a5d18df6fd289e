package places.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrevik.budapest13.R;

/** View binding for rating_widget: the place score, the user's own stars and the rate button. */
public final class RatingWidgetBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView avatar;
  public final TextView profileInfo;
  public final TextView noRatingYetInfo;
  public final TextView scoreText;
  public final Group actualRatingGroup;
  public final RatingBar ratingBar;
  public final Group ratingBarGroup;
  public final Button rateButton;

  private RatingWidgetBinding(View root) {
    rootView = (ConstraintLayout) root;
    avatar = find(root, R.id.ratingAvatar);
    profileInfo = find(root, R.id.ratingProfileInfo);
    noRatingYetInfo = find(root, R.id.noRatingYetInfo);
    scoreText = find(root, R.id.ratingScoreText);
    actualRatingGroup = find(root, R.id.actualRatingGroup);
    ratingBar = find(root, R.id.ratingBar);
    ratingBarGroup = find(root, R.id.ratingBarGroup);
    rateButton = find(root, R.id.rateButton);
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new RatingWidgetBinding(root);
  }
}
