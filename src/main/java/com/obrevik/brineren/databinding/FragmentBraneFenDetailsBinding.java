package com.obrevik.brineren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** Binding of fragment_brane_fen_details.xml. */
public final class FragmentBraneFenDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View nftHeaderShimmer;
  public final ImageView logoImage;
  public final ImageView iconImage;
  public final TextView hintText;
  public final TextView captionText;
  public final TextView statusText;
  public final TextView summaryText;
  public final TextView countText;
  public final TextView priceText;
  public final MaterialButton secondaryButton;
  public final TextView subtitleText;
  public final MaterialButton primaryButton;

  private FragmentBraneFenDetailsBinding(ConstraintLayout rootView, View nftHeaderShimmer, ImageView logoImage, ImageView iconImage, TextView hintText, TextView captionText, TextView statusText, TextView summaryText, TextView countText, TextView priceText, MaterialButton secondaryButton, TextView subtitleText, MaterialButton primaryButton) {
    this.rootView = rootView;
    this.nftHeaderShimmer = nftHeaderShimmer;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.captionText = captionText;
    this.statusText = statusText;
    this.summaryText = summaryText;
    this.countText = countText;
    this.priceText = priceText;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBraneFenDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_brane_fen_details, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentBraneFenDetailsBinding bind(View view) {
    ConstraintLayout root = (ConstraintLayout) view;
    return new FragmentBraneFenDetailsBinding(root, (View) root.findViewById(R.id.nftHeaderShimmer), (ImageView) root.findViewById(R.id.logoImage), (ImageView) root.findViewById(R.id.iconImage), (TextView) root.findViewById(R.id.hintText), (TextView) root.findViewById(R.id.captionText), (TextView) root.findViewById(R.id.statusText), (TextView) root.findViewById(R.id.summaryText), (TextView) root.findViewById(R.id.countText), (TextView) root.findViewById(R.id.priceText), (MaterialButton) root.findViewById(R.id.secondaryButton), (TextView) root.findViewById(R.id.subtitleText), (MaterialButton) root.findViewById(R.id.primaryButton));
  }
}
