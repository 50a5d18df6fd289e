package com.obrevik.events.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.events.R;

/** View binding for event_ticket_card. */
public final class EventTicketCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout cardBackground;
  public final TextView programName;
  public final TextView venueLabel;
  public final TextView auditorium;
  public final TextView price;
  public final TextView sectorLabel;
  public final TextView sectorName;
  public final TextView rowLabel;
  public final TextView rowName;
  public final TextView seatLabel;
  public final TextView seatName;
  public final TextView eventDateLabel;
  public final TextView eventDate;
  public final TextView eventTimeLabel;
  public final TextView eventTime;
  public final TextView venueLabel2;
  public final ChipGroup barcodeTypeChipGroup;
  public final Chip barcodeTypeQr;
  public final Chip barcodeTypePdf417;
  public final Chip barcodeTypeCode128;
  public final ImageView barCodeImageView;
  public final TextView barcodeNotAvailableLabel;
  public final TextView barcodeText;
  public final ImageView barcodeTextCopyToClipboardIcon;
  public final TextView additionalInfo;

  private EventTicketCardBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.cardBackground = rootView.findViewById(R.id.cardBackground);
    this.programName = rootView.findViewById(R.id.programName);
    this.venueLabel = rootView.findViewById(R.id.venueLabel);
    this.auditorium = rootView.findViewById(R.id.auditorium);
    this.price = rootView.findViewById(R.id.price);
    this.sectorLabel = rootView.findViewById(R.id.sectorLabel);
    this.sectorName = rootView.findViewById(R.id.sectorName);
    this.rowLabel = rootView.findViewById(R.id.rowLabel);
    this.rowName = rootView.findViewById(R.id.rowName);
    this.seatLabel = rootView.findViewById(R.id.seatLabel);
    this.seatName = rootView.findViewById(R.id.seatName);
    this.eventDateLabel = rootView.findViewById(R.id.eventDateLabel);
    this.eventDate = rootView.findViewById(R.id.eventDate);
    this.eventTimeLabel = rootView.findViewById(R.id.eventTimeLabel);
    this.eventTime = rootView.findViewById(R.id.eventTime);
    this.venueLabel2 = rootView.findViewById(R.id.venueLabel2);
    this.barcodeTypeChipGroup = rootView.findViewById(R.id.barcodeTypeChipGroup);
    this.barcodeTypeQr = rootView.findViewById(R.id.barcodeTypeQr);
    this.barcodeTypePdf417 = rootView.findViewById(R.id.barcodeTypePdf417);
    this.barcodeTypeCode128 = rootView.findViewById(R.id.barcodeTypeCode128);
    this.barCodeImageView = rootView.findViewById(R.id.barCodeImageView);
    this.barcodeNotAvailableLabel = rootView.findViewById(R.id.barcodeNotAvailableLabel);
    this.barcodeText = rootView.findViewById(R.id.barcodeText);
    this.barcodeTextCopyToClipboardIcon = rootView.findViewById(R.id.barcodeTextCopyToClipboardIcon);
    this.additionalInfo = rootView.findViewById(R.id.additionalInfo);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EventTicketCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventTicketCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_ticket_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventTicketCardBinding bind(View rootView) {
    return new EventTicketCardBinding((LinearLayout) rootView);
  }
}
