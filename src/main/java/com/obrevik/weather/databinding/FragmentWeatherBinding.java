package com.obrevik.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.weather.R;

/** Binding of the weather screen; its root is the pull-to-refresh layout. */
public final class FragmentWeatherBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;
  public final SwipeRefreshLayout refresher;
  public final ImageView image;
  public final TextView value, unitInfo, description, city, sunRise, sunSet, humidity, wind, preasure;

  private FragmentWeatherBinding(View root) {
    rootView = (SwipeRefreshLayout) root;
    refresher = rootView;
    image = root.findViewById(R.id.image);
    value = root.findViewById(R.id.value);
    unitInfo = root.findViewById(R.id.unitInfo);
    description = root.findViewById(R.id.description);
    city = root.findViewById(R.id.city);
    sunRise = root.findViewById(R.id.sunRise);
    sunSet = root.findViewById(R.id.sunSet);
    humidity = root.findViewById(R.id.humidity);
    wind = root.findViewById(R.id.wind);
    preasure = root.findViewById(R.id.preasure);
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentWeatherBinding(root);
  }
}
