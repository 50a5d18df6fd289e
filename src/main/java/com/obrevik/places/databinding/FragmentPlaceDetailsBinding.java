package com.obrevik.places.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/** View binding for fragment_place_details: the media gallery with the details sheet over it. */
public final class FragmentPlaceDetailsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;
  public final ConstraintLayout contentLayout;
  public final FrameLayout heroImage;
  public final GalleryViewPager placeGallery;
  public final TextView placeMediaTitle;
  public final CircleIndicator placeGalleryIndicator;
  public final ImageView pagingArrowBack;
  public final ImageView pagingArrowForward;
  public final FrameLayout videoHolder;
  public final CoordinatorLayout sheetHolder;

  private FragmentPlaceDetailsBinding(View root) {
    rootView = (CoordinatorLayout) root;
    contentLayout = find(root, R.id.placeDetailsContent);
    heroImage = find(root, R.id.placeHeroImage);
    placeGallery = find(root, R.id.placeGallery);
    placeMediaTitle = find(root, R.id.placeMediaTitle);
    placeGalleryIndicator = find(root, R.id.placeGalleryIndicator);
    pagingArrowBack = find(root, R.id.pagingArrowBack);
    pagingArrowForward = find(root, R.id.pagingArrowForward);
    videoHolder = find(root, R.id.videoHolder);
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
  public static FragmentPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_place_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentPlaceDetailsBinding(root);
  }
}
