package com.obrevik.citycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the city card details screen (layout fragment_city_card_details). */
public final class FragmentCityCardDetailsBinding implements ViewBinding {
  private final android.widget.ScrollView rootView;

  public final android.widget.ImageView badgeImage;
  public final android.widget.TextView cardHolderNameLabel;
  public final android.widget.TextView cardHolderNameTextView;
  public final android.widget.TextView cardNumberTextView;
  public final android.widget.ImageView barcodeTextCopyToClipboardIcon;
  public final android.widget.ImageView requestInProgressImageView;
  public final android.widget.TextView requestInProgressTextView;
  public final android.view.View barrierTop;
  public final com.google.android.material.chip.ChipGroup barcodeTypeChipGroup;
  public final com.google.android.material.chip.Chip barcodeTypeQr;
  public final com.google.android.material.chip.Chip barcodeTypePdf417;
  public final com.google.android.material.chip.Chip barcodeTypeCode128;
  public final android.widget.ImageView barCodeImageView;
  public final android.widget.TextView barcodeNotAvailableLabel;
  public final android.widget.Button discountedParkingButton;

  private FragmentCityCardDetailsBinding(android.widget.ScrollView rootView) {
    this.rootView = rootView;
    this.badgeImage = (android.widget.ImageView) rootView.findViewById(R.id.badgeImage);
    this.cardHolderNameLabel = (android.widget.TextView) rootView.findViewById(R.id.cardHolderNameLabel);
    this.cardHolderNameTextView = (android.widget.TextView) rootView.findViewById(R.id.cardHolderNameTextView);
    this.cardNumberTextView = (android.widget.TextView) rootView.findViewById(R.id.cardNumberTextView);
    this.barcodeTextCopyToClipboardIcon = (android.widget.ImageView) rootView.findViewById(R.id.barcodeTextCopyToClipboardIcon);
    this.requestInProgressImageView = (android.widget.ImageView) rootView.findViewById(R.id.requestInProgressImageView);
    this.requestInProgressTextView = (android.widget.TextView) rootView.findViewById(R.id.requestInProgressTextView);
    this.barrierTop = (android.view.View) rootView.findViewById(R.id.barrierTop);
    this.barcodeTypeChipGroup = (com.google.android.material.chip.ChipGroup) rootView.findViewById(R.id.barcodeTypeChipGroup);
    this.barcodeTypeQr = (com.google.android.material.chip.Chip) rootView.findViewById(R.id.barcodeTypeQr);
    this.barcodeTypePdf417 = (com.google.android.material.chip.Chip) rootView.findViewById(R.id.barcodeTypePdf417);
    this.barcodeTypeCode128 = (com.google.android.material.chip.Chip) rootView.findViewById(R.id.barcodeTypeCode128);
    this.barCodeImageView = (android.widget.ImageView) rootView.findViewById(R.id.barCodeImageView);
    this.barcodeNotAvailableLabel = (android.widget.TextView) rootView.findViewById(R.id.barcodeNotAvailableLabel);
    this.discountedParkingButton = (android.widget.Button) rootView.findViewById(R.id.discountedParkingButton);
  }

  @Override
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  public static FragmentCityCardDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCityCardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_card_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentCityCardDetailsBinding((android.widget.ScrollView) root);
  }
}
