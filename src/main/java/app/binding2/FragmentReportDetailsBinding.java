package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrevik.budapest13.R;
import com.obrevik.common.gallery.GalleryViewPager;
import me.relex.circleindicator.CircleIndicator;

/** View binding for fragment_report_details: the photo gallery with the details sheet over it. */
public final class FragmentReportDetailsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;
  public final ConstraintLayout container;
  public final GalleryViewPager reportGallery;
  public final TextView reportGalleryImageTypeLabel;
  public final CircleIndicator reportGalleryIndicator;
  public final ImageView pagingArrowBack;
  public final ImageView pagingArrowForward;
  public final View divider;
  public final CoordinatorLayout sheetHolder;

  private FragmentReportDetailsBinding(View root) {
    rootView = (CoordinatorLayout) root;
    container = find(root, R.id.reportDetailsContainer);
    reportGallery = find(root, R.id.reportGallery);
    reportGalleryImageTypeLabel = find(root, R.id.reportGalleryImageTypeLabel);
    reportGalleryIndicator = find(root, R.id.reportGalleryIndicator);
    pagingArrowBack = find(root, R.id.pagingArrowBack);
    pagingArrowForward = find(root, R.id.pagingArrowForward);
    divider = find(root, R.id.reportDetailsDivider);
    sheetHolder = find(root, R.id.sheetHolder);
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentReportDetailsBinding(root);
  }
}
