package com.obrevik.nmfrvignette.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of an included selector row (vehicle or vignette type): icon, title, subtitle and a spinner. */
public final class VignetteSelectorBinding implements ViewBinding {
  private final View rootView;
  public final ConstraintLayout container;
  public final ImageView icon;
  public final TextView title;
  public final TextView subtitle;
  public final Spinner spinner;

  private VignetteSelectorBinding(View rootView, ConstraintLayout container, ImageView icon, TextView title, TextView subtitle, Spinner spinner) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.spinner = spinner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static VignetteSelectorBinding bind(View root) {
    return new VignetteSelectorBinding(root, (ConstraintLayout) root.findViewById(R.id.vignette_selector_container),
        (ImageView) root.findViewById(R.id.vignette_selector_icon), (TextView) root.findViewById(R.id.vignette_selector_title),
        (TextView) root.findViewById(R.id.vignette_selector_subtitle), (Spinner) root.findViewById(R.id.vignette_selector_spinner));
  }
}
