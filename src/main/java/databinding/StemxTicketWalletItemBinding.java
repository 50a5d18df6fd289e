package databinding;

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

/** Binding of stemx_ticket_wallet_item.xml. */
public final class StemxTicketWalletItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final View rootLayout;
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
  public final ImageView photoThree;
  public final MaterialButton actionButton;
  public final Group barcodeGroup;
  public final ImageView barcodeImageView;
  public final ChipGroup chipGroup;
  public final Chip firstChip;
  public final Chip secondChip;

  private StemxTicketWalletItemBinding(ConstraintLayout rootView, View rootLayout, View nftHeaderShimmer, View nftHeaderSpacing, TextView categoryText, TextView descriptionText, TextView emailText, TextView phoneText, TextView ratingText, Group eventDateGroup, TextView eventAddressLabel, TextView eventAddress, ImageView eventVenueNavigationIcon, TextView priceText, Group nftGroup, ImageView photoThree, MaterialButton actionButton, Group barcodeGroup, ImageView barcodeImageView, ChipGroup chipGroup, Chip firstChip, Chip secondChip) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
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
    this.photoThree = photoThree;
    this.actionButton = actionButton;
    this.barcodeGroup = barcodeGroup;
    this.barcodeImageView = barcodeImageView;
    this.chipGroup = chipGroup;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StemxTicketWalletItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.stemx_ticket_wallet_item, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static StemxTicketWalletItemBinding bind(View view) {
    ConstraintLayout root = (ConstraintLayout) view;
    return new StemxTicketWalletItemBinding(root, (View) root.findViewById(R.id.rootLayout), (View) root.findViewById(R.id.nftHeaderShimmer), (View) root.findViewById(R.id.nftHeaderSpacing), (TextView) root.findViewById(R.id.categoryText), (TextView) root.findViewById(R.id.descriptionText), (TextView) root.findViewById(R.id.emailText), (TextView) root.findViewById(R.id.phoneText), (TextView) root.findViewById(R.id.ratingText), (Group) root.findViewById(R.id.eventDateGroup), (TextView) root.findViewById(R.id.eventAddressLabel), (TextView) root.findViewById(R.id.eventAddress), (ImageView) root.findViewById(R.id.eventVenueNavigationIcon), (TextView) root.findViewById(R.id.priceText), (Group) root.findViewById(R.id.nftGroup), (ImageView) root.findViewById(R.id.photoThree), (MaterialButton) root.findViewById(R.id.actionButton), (Group) root.findViewById(R.id.barcodeGroup), (ImageView) root.findViewById(R.id.barcodeImageView), (ChipGroup) root.findViewById(R.id.chipGroup), (Chip) root.findViewById(R.id.firstChip), (Chip) root.findViewById(R.id.secondChip));
  }
}
