package com.obrevik.nmfrvignette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the vignette details screen: type, vehicle, validity, prices, number and purchase id. */
public final class FragmentNmfrVignetteDetailsBinding implements ViewBinding {
  private final View rootView;
  public final TextView countText;
  public final TextView dateText;
  public final TextView labelText;
  public final TextView footerText;
  public final TextView badgeText;
  public final TextView subtitle;
  public final TextView detailText;
  public final TextView tagText;
  public final TextView footnoteText;
  public final TextView statusText;
  public final TextView amountText;
  public final MaterialButton actionButton;

  private FragmentNmfrVignetteDetailsBinding(View rootView, TextView countText, TextView dateText, TextView labelText, TextView footerText, TextView badgeText, TextView subtitle, TextView detailText, TextView tagText, TextView footnoteText, TextView statusText, TextView amountText, MaterialButton actionButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.dateText = dateText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.badgeText = badgeText;
    this.subtitle = subtitle;
    this.detailText = detailText;
    this.tagText = tagText;
    this.footnoteText = footnoteText;
    this.statusText = statusText;
    this.amountText = amountText;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNmfrVignetteDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nmfr_vignette_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentNmfrVignetteDetailsBinding(root,
        (TextView) root.findViewById(R.id.vignette_count_text),
        (TextView) root.findViewById(R.id.vignette_date_text),
        (TextView) root.findViewById(R.id.vignette_label_text),
        (TextView) root.findViewById(R.id.vignette_footer_text),
        (TextView) root.findViewById(R.id.vignette_badge_text),
        (TextView) root.findViewById(R.id.vignette_subtitle),
        (TextView) root.findViewById(R.id.vignette_detail_text),
        (TextView) root.findViewById(R.id.vignette_tag_text),
        (TextView) root.findViewById(R.id.vignette_footnote_text),
        (TextView) root.findViewById(R.id.vignette_status_text),
        (TextView) root.findViewById(R.id.vignette_amount_text),
        (MaterialButton) root.findViewById(R.id.vignette_action_button));
  }
}
