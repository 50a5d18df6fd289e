/*
 * Binds the list detail layout from ListLayoutIds.listDetail. inflate builds the tree and bind
 * looks up thirteen child views by id, among them a Guideline, a Barrier, a RecyclerView, an inner
 * ConstraintLayout and several text views. actionLayout is not looked up: bind sets it to the root
 * cast to ConstraintLayout, so actionLayout and getRoot return the same object. The first missing
 * id ends bind with a NullPointerException naming its resource.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingViews;
import binding.LayoutBinding;
import listres.ListLayoutIds;
import listres.ListViewIds;

public final class ListDetailBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a child. Any change made through it, such as padding or
   * visibility, applies to the whole layout.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  /**
   * Guideline and Barrier are ConstraintLayout helper views. bind still requires them by id like
   * any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subheadText;

  /**
   * Parameter order mirrors bind's sequence, with actionLayout placed where bind takes the root
   * cast. Many parameters share the TextView type, so a misordered argument compiles but binds the
   * wrong view.
   */
  private ListDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView headlineText, @NonNull TextView subheadText,
      @NonNull ConstraintLayout detailLayout, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView thumbnailImage,
      @NonNull TextView nameText, @NonNull TextView descriptionText, @NonNull Barrier barrier,
      @NonNull TextView priceText, @NonNull ConstraintLayout actionLayout,
      @NonNull TextView actionText, @NonNull TextView footnoteText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.headlineText = headlineText;
    this.subheadText = subheadText;
    this.detailLayout = detailLayout;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.thumbnailImage = thumbnailImage;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.barrier = barrier;
    this.priceText = priceText;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, and the root is added before bind
    // validates its children.
    View root = inflater.inflate(ListLayoutIds.listDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDetailBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // The checks run in the order written, so the reported id is the earliest missing one. For
    // example, with priceText and footnoteText both absent, priceText is named.
    missingId: {
      id = ListViewIds.guideline;
      Guideline guideline = BindingViews.findChildView(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ListViewIds.headlineText;
      TextView headlineText = BindingViews.findChildView(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = ListViewIds.subheadText;
      TextView subheadText = BindingViews.findChildView(rootView, id);
      if (subheadText == null) {
        break missingId;
      }

      id = ListViewIds.detailLayout;
      ConstraintLayout detailLayout = BindingViews.findChildView(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = ListViewIds.dividerView;
      View dividerView = BindingViews.findChildView(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ListViewIds.recyclerView;
      RecyclerView recyclerView = BindingViews.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ListViewIds.thumbnailImage;
      ImageView thumbnailImage = BindingViews.findChildView(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ListViewIds.nameText;
      TextView nameText = BindingViews.findChildView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ListViewIds.descriptionText;
      TextView descriptionText = BindingViews.findChildView(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ListViewIds.barrier;
      Barrier barrier = BindingViews.findChildView(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ListViewIds.priceText;
      TextView priceText = BindingViews.findChildView(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // This view comes from casting the root instead of a findChildView lookup. id is left
      // unchanged here, and this step can never break out of the block. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before actionText is checked.
      ConstraintLayout actionLayout = (ConstraintLayout) rootView;

      id = ListViewIds.actionText;
      TextView actionText = BindingViews.findChildView(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ListViewIds.footnoteText;
      TextView footnoteText = BindingViews.findChildView(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The root passed here is the same object already stored in actionLayout.
      return new ListDetailBinding((ConstraintLayout) rootView, guideline, headlineText, subheadText,
          detailLayout, dividerView, recyclerView, thumbnailImage, nameText, descriptionText, barrier,
          priceText, actionLayout, actionText, footnoteText);
    }
    // The resource name is looked up from id, which holds the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
