package com.obrevik.galbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_parking_successful_stop.xml. */
public final class FragmentParkingSuccessfulStopBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView fifthText;
  public final android.widget.TextView eighteenthText;
  public final android.widget.TextView twentiethText;
  public final android.widget.TextView fourteenthText;
  public final android.widget.TextView seventhText;
  public final android.widget.TextView eleventhText;
  public final android.widget.TextView firstText;
  public final android.widget.TextView thirdText;
  public final android.widget.TextView tenthText;
  public final android.widget.TextView ninthText;
  public final android.widget.TextView seventeenthText;
  public final android.widget.TextView sixteenthText;
  public final android.widget.Button firstButton;
  public final android.widget.Button restart;

  private FragmentParkingSuccessfulStopBinding(android.widget.LinearLayout root) {
    rootView = root;
    fifthText = root.findViewById(R.id.stopPlate);
    eighteenthText = root.findViewById(R.id.stopZoneName);
    twentiethText = root.findViewById(R.id.stopZonePrice);
    fourteenthText = root.findViewById(R.id.stopStartTime);
    seventhText = root.findViewById(R.id.stopEndTime);
    eleventhText = root.findViewById(R.id.stopParkingFee);
    firstText = root.findViewById(R.id.stopComfortFee);
    thirdText = root.findViewById(R.id.stopTotal);
    tenthText = root.findViewById(R.id.stopParkingIdLabel);
    ninthText = root.findViewById(R.id.stopParkingId);
    seventeenthText = root.findViewById(R.id.stopPaymentIdLabel);
    sixteenthText = root.findViewById(R.id.stopPaymentId);
    firstButton = root.findViewById(R.id.stopListButton);
    restart = root.findViewById(R.id.stopRestartButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentParkingSuccessfulStopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_successful_stop, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentParkingSuccessfulStopBinding bind(View root) {
    return new FragmentParkingSuccessfulStopBinding((android.widget.LinearLayout) root);
  }
}
