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
import androidx.constraintlayout.widget.Group;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** Binding of stemx_ticket_content.xml. */
public final class StemxTicketContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View nftHeaderShimmer;
  public final View nftHeaderSpacing;
  public final TextView categoryText;
  public final TextView descriptionText;
  public final TextView emailText;
  public final TextView phoneText;
  public final TextView ratingText;
  public final Group eventDateGroup;
  public final TextView eventAddressLabel;
  public final TextView eventAddress;
  public final ImageView eventVenueNavigationIcon;
  public final TextView priceText;
  public final Group nftGroup;
  public final TextView closeText;
  public final MaterialButton actionButton;
  public final Group barcodeGroup;
  public final ImageView barcodeImageView;
  public final ChipGroup barcodeTypeChipGroup;
  public final Chip firstChip;
  public final Chip secondChip;

  private StemxTicketContentBinding(ConstraintLayout rootView, View nftHeaderShimmer, View nftHeaderSpacing, TextView categoryText, TextView descriptionText, TextView emailText, TextView phoneText, TextView ratingText, Group eventDateGroup, TextView eventAddressLabel, TextView eventAddress, ImageView eventVenueNavigationIcon, TextView priceText, Group nftGroup, TextView closeText, MaterialButton actionButton, Group barcodeGroup, ImageView barcodeImageView, ChipGroup barcodeTypeChipGroup, Chip firstChip, Chip secondChip) {
    this.rootView = rootView;
    this.nftHeaderShimmer = nftHeaderShimmer;
    this.nftHeaderSpacing = nftHeaderSpacing;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.ratingText = ratingText;
    this.eventDateGroup = eventDateGroup;
    this.eventAddressLabel = eventAddressLabel;
    this.eventAddress = eventAddress;
    this.eventVenueNavigationIcon = eventVenueNavigationIcon;
    this.priceText = priceText;
    this.nftGroup = nftGroup;
    this.closeText = closeText;
    this.actionButton = actionButton;
    this.barcodeGroup = barcodeGroup;
    this.barcodeImageView = barcodeImageView;
    this.barcodeTypeChipGroup = barcodeTypeChipGroup;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StemxTicketContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.stemx_ticket_content, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static StemxTicketContentBinding bind(View view) {
    ConstraintLayout root = (ConstraintLayout) view;
    return new StemxTicketContentBinding(root, (View) root.findViewById(R.id.nftHeaderShimmer), (View) root.findViewById(R.id.nftHeaderSpacing), (TextView) root.findViewById(R.id.categoryText), (TextView) root.findViewById(R.id.descriptionText), (TextView) root.findViewById(R.id.emailText), (TextView) root.findViewById(R.id.phoneText), (TextView) root.findViewById(R.id.ratingText), (Group) root.findViewById(R.id.eventDateGroup), (TextView) root.findViewById(R.id.eventAddressLabel), (TextView) root.findViewById(R.id.eventAddress), (ImageView) root.findViewById(R.id.eventVenueNavigationIcon), (TextView) root.findViewById(R.id.priceText), (Group) root.findViewById(R.id.nftGroup), (TextView) root.findViewById(R.id.closeText), (MaterialButton) root.findViewById(R.id.actionButton), (Group) root.findViewById(R.id.barcodeGroup), (ImageView) root.findViewById(R.id.barcodeImageView), (ChipGroup) root.findViewById(R.id.barcodeTypeChipGroup), (Chip) root.findViewById(R.id.code128Chip), (Chip) root.findViewById(R.id.qrChip));
  }
}
