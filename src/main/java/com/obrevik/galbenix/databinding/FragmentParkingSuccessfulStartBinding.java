package com.obrevik.galbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_parking_successful_start.xml. */
public final class FragmentParkingSuccessfulStartBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView eighthText;
  public final android.widget.TextView nineteenthText;
  public final android.widget.TextView twentyFirstText;
  public final android.widget.TextView firstText;
  public final android.widget.TextView fifteenthText;
  public final android.widget.TextView sixthText;
  public final android.widget.TextView thirteenthText;
  public final android.widget.TextView fourthText;
  public final android.widget.TextView eleventhText;
  public final android.widget.TextView tenthText;
  public final android.widget.TextView eighteenthText;
  public final android.widget.TextView seventeenthText;
  public final android.widget.TextView dailyTicketLabel;
  public final android.widget.Button stopParking;
  public final android.widget.Button firstButton;

  private FragmentParkingSuccessfulStartBinding(android.widget.LinearLayout root) {
    rootView = root;
    eighthText = root.findViewById(R.id.startPlate);
    nineteenthText = root.findViewById(R.id.startZoneName);
    twentyFirstText = root.findViewById(R.id.startZonePrice);
    firstText = root.findViewById(R.id.startPrice);
    fifteenthText = root.findViewById(R.id.startStartTime);
    sixthText = root.findViewById(R.id.startEndTime);
    thirteenthText = root.findViewById(R.id.startLength);
    fourthText = root.findViewById(R.id.startTotal);
    eleventhText = root.findViewById(R.id.startParkingIdLabel);
    tenthText = root.findViewById(R.id.startParkingId);
    eighteenthText = root.findViewById(R.id.startPaymentIdLabel);
    seventeenthText = root.findViewById(R.id.startPaymentId);
    dailyTicketLabel = root.findViewById(R.id.startDailyTicketLabel);
    stopParking = root.findViewById(R.id.startStopParking);
    firstButton = root.findViewById(R.id.startListButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentParkingSuccessfulStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_successful_start, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentParkingSuccessfulStartBinding bind(View root) {
    return new FragmentParkingSuccessfulStartBinding((android.widget.LinearLayout) root);
  }
}
